/*
 * Shows the shopping cart saved in the local database as a list with a total price, and lets the
 * user change quantities, remove all items or go to checkout. displayData() is the single refresh
 * path: it reads the active cart rows, builds a new adapter with plus, minus and item-click
 * callbacks, toggles the empty-state and total views, and recomputes the total. Every change first
 * writes to the DatabaseHandler and then calls displayData(), so the list is always rebuilt from
 * stored rows and never patched in place. The database handler and the parent view used for
 * Snackbars are created in initcomponent(), which must run before any of these methods.
 */
package irs.mobile.app.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import irs.mobile.app.ActivityCheckout;
import irs.mobile.app.ActivityProductDetails;
import irs.mobile.app.R;
import irs.mobile.app.adapter.AdapterShoppingCart;
import irs.mobile.app.data.DatabaseHandler;
import irs.mobile.app.model.Cart;
import irs.mobile.app.model.Info;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.List;

public class fragment_keranjang extends Fragment {
    /**
     * Root view inflated in onCreateView; displayData() looks up the empty-state layout through it
     * on each refresh.
     */
    private View Fview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_item_message)
    TextView noItemMessage;
    @BindView(R.id.price_total)
    TextView priceTotal;

    @BindView(R.id.view_total)
    LinearLayout viewTotal;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.btncheckout)
    Button btncheckout;
    /**
     * Returned by the bind call and released in onDestroyView, after which the bound view fields
     * are not to be used.
     */
    Unbinder unbinder;
    /**
     * Replaced by a new instance on every displayData() call; checkout and delete read its item
     * count, so it must have been set once before any menu or button action.
     */
    private AdapterShoppingCart adapter;
    private DatabaseHandler db;
    private View parent_view;
    private SharePref sharedPref;
    private Info info;


    public fragment_keranjang() {

        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: the views must be bound before initToolbar() uses the toolbar, and
        // initcomponent() must create the database before displayData() reads from it.
        Fview = inflater.inflate(R.layout.fragment_keranjang, container, false);
        // This first value is replaced in initcomponent() by the activity's content view, which is
        // the one Snackbars actually attach to.
        parent_view = Fview.findViewById(android.R.id.content);
        unbinder = ButterKnife.bind(this, Fview);
        // Without this call the options menu with checkout and delete is never created for this
        // fragment.
        setHasOptionsMenu(true);
        initToolbar();
        initcomponent();
        displayData();

        return Fview;
    }

    /**
     * Rereads the cart so changes made elsewhere, such as on the checkout or product screen,
     * appear on return; on first creation this repeats the load already done in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        displayData();
    }


    private void initcomponent() {
        // The database handler and preferences use the fragment's context, so this must run while
        // the fragment is attached.
        db = new DatabaseHandler(getContext());
        sharedPref = new SharePref(getContext());
        info = sharedPref.getInfoData();

        parent_view = getActivity().findViewById(android.R.id.content);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    /**
     * The checkout button checks the cart just as the menu item does: an empty cart shows a
     * Snackbar instead of opening checkout.
     */
    @OnClick(R.id.btncheckout)
    void chkout() {
        if (adapter.getItemCount() > 0) {
            ActivityCheckout.navigate(getActivity(), "");
        } else {
            Snackbar.make(parent_view, R.string.msg_cart_empty, Snackbar.LENGTH_SHORT).show();
        }
    }

    private void initToolbar() {

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Keranjang Belanja");
        }
        // The primary color string comes from the shared preferences singleton; Color.parseColor
        // throws IllegalArgumentException if the stored value is not a valid color.
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(getActivity(), SharePref.getInstance().getColorPrimary());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already added by the host activity, so only the cart menu
        // is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_activity_shopping_cart, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Checkout and delete both refuse an empty cart; only the empty-cart delete case returns true
     * early, while every other path still passes through the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_checkout) {
            if (adapter.getItemCount() > 0) {
                ActivityCheckout.navigate(getActivity(), "");
            } else {
                Snackbar.make(parent_view, R.string.msg_cart_empty, Snackbar.LENGTH_SHORT).show();
            }
        } else if (id == R.id.action_delete) {
            if (adapter.getItemCount() == 0) {
                Snackbar.make(parent_view, R.string.msg_cart_empty, Snackbar.LENGTH_SHORT).show();
                return true;
            }
            dialogDeleteConfirmation();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Edits one cart row in a full-width dialog; save writes the edited model and remove deletes
     * that product, and both refresh the list before the dialog closes.
     */
    private void dialogCartAction(final Cart model) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_cart_option);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ((TextView) dialog.findViewById(R.id.title)).setText(model.product_name);
        ((TextView) dialog.findViewById(R.id.stock)).setText(getString(R.string.stock) + model.stock);
        final TextView qty = dialog.findViewById(R.id.quantity);
        qty.setText("" + model.amount);
        dialog.findViewById(R.id.img_decrease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int berat = model.berat;
                model.amount -= 1;
                model.berat = berat * model.amount;
                qty.setText("" + model.amount);

            }
        });

        dialog.findViewById(R.id.img_increase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int berat = model.berat;
                model.amount += 1;
                model.berat = berat * model.amount;
                qty.setText("" + model.amount);
            }
        });

        dialog.findViewById(R.id.bt_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db.saveCart(model);
                displayData();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.bt_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db.deleteActiveCart(model.product_id);
                displayData();
                dialog.dismiss();
            }
        });
        // The size parameters are applied after show() so they take effect on the window that is
        // already displayed.
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Asks before deleting the whole active cart, with the message built by joining two string
     * resources.
     */
    public void dialogDeleteConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.title_delete_confirm);
        builder.setMessage(getString(R.string.content_delete_confirm) + getString(R.string.title_activity_cart));
        builder.setPositiveButton(R.string.YES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                db.deleteActiveCart();
                displayData();
                // Removing every item also resets the stored seller id and name, so the next item
                // added is not tied to the seller of the cleared cart.
                SharePref.getInstance().setSellerId("");
                SharePref.getInstance().setSellerName("");
                Snackbar.make(parent_view, R.string.delete_success, Snackbar.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton(R.string.CANCEL, null);
        builder.show();
    }

    /**
     * Reloads the rows from the database into a new adapter each time; since the callbacks below
     * call this method again, every click ends with a full rebuild from stored data.
     */
    private void displayData() {
        List<Cart> items = db.getActiveCartList();
        adapter = new AdapterShoppingCart(getActivity(), true, items);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);


        adapter.setOnItemClickListener(new AdapterShoppingCart.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Cart obj) {
                ActivityProductDetails.navigate(getActivity(), obj.product_id, false);
            }
        });
        adapter.setOnPLusClick(new AdapterShoppingCart.OnPLusClick() {
            @Override
            public void onItemClick(View view, Cart obj) {
                // Total weight is divided back to a per-unit weight before the quantity changes;
                // for example berat 600 with amount 3 gives 200 per unit, and after the increase
                // amount 4 gives berat 800. Integer division drops any remainder.
                int berat = obj.berat / obj.amount;
                obj.amount += 1;
                obj.berat = berat * obj.amount;
                db.saveCart(obj);
                displayData();
            }
        });

        adapter.setOnMinusClick(new AdapterShoppingCart.OnMinusClick() {
            @Override
            public void onItemClick(View view, Cart obj) {
                // Minus does nothing at quantity 1, so it never lowers an item below one unit;
                // removing an item takes the delete action instead.
                if (obj.amount > 1) {
                    int berat = obj.berat / obj.amount;
                    obj.amount -= 1;
                    obj.berat = berat * obj.amount;
                    db.saveCart(obj);
                    displayData();
                }
            }
        });

        // An empty cart shows the no-item layout and hides the total bar; otherwise the reverse.
        View lyt_no_item = Fview.findViewById(R.id.lyt_no_item);
        if (adapter.getItemCount() == 0) {
            lyt_no_item.setVisibility(View.VISIBLE);
            viewTotal.setVisibility(View.GONE);
        } else {
            lyt_no_item.setVisibility(View.GONE);
            viewTotal.setVisibility(View.VISIBLE);
        }
        setTotalPrice();
    }

    /**
     * Sums quantity times unit price over the adapter's items; for example two items at 15000 and
     * one at 5000 give 35000, which is formatted and prefixed with "Rp ". An empty list gives 0.
     */
    private void setTotalPrice() {
        List<Cart> items = adapter.getItem();
        Double total = 0.0;
        for (Cart c : items) {
            total += c.amount * c.price_item;
        }
        String totalStr = Tools.getFormattedPrice(total, getActivity());
        priceTotal.setText(String.format("Rp %s", totalStr));
    }

    /**
     * Releases the bound views when the fragment's view is destroyed, while the fragment object
     * itself may remain.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
