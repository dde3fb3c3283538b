package irs.mobile.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackProductDetails;
import irs.mobile.app.data.DatabaseHandler;
import irs.mobile.app.marketplace.SellerPage;
import irs.mobile.app.model.Cart;
import irs.mobile.app.model.Product;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One product, as the server has it now: its images (tap for the full-screen viewer), name, price,
 * stock, weight, description and shop (tap for the shop's page), and adding it to the cart. The cart
 * holds the products of one shop at a time: the shop's id and name are kept in SharePref for the cart
 * and checkout.
 */
public class ActivityProductDetails extends AppCompatActivity {

    private static final String EXTRA_OBJECT_ID = "key.EXTRA_OBJECT_ID";
    private static final String EXTRA_FROM_NOTIF = "key.EXTRA_FROM_NOTIF";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.nested_content)
    NestedScrollView nestedContent;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.txt_images)
    TextView txtImages;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.stock)
    TextView stock;
    @BindView(R.id.weight)
    TextView weight;
    @BindView(R.id.lyt_seller)
    LinearLayout lytSeller;
    @BindView(R.id.seller_name)
    TextView sellerName;
    @BindView(R.id.seller_city)
    TextView sellerCity;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.btn_add_cart)
    Button btnAddCart;
    @BindView(R.id.loadingav)
    AVLoadingIndicatorView loadingav;
    @BindView(R.id.parent_view)
    LinearLayout parentView;

    private Long product_id;
    private boolean from_notif;
    private Product product;
    private DatabaseHandler db;
    private Call<CallbackProductDetails> callbackCall = null;

    /** from_notif: opened from a notification, so Back goes to the app's start when nothing is below. */
    public static void navigate(Activity activity, Long id, boolean from_notif) {
        Intent i = new Intent(activity, ActivityProductDetails.class);
        i.putExtra(EXTRA_OBJECT_ID, id);
        i.putExtra(EXTRA_FROM_NOTIF, from_notif);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        ButterKnife.bind(this);
        product_id = getIntent().getLongExtra(EXTRA_OBJECT_ID, -1L);
        from_notif = getIntent().getBooleanExtra(EXTRA_FROM_NOTIF, false);
        db = new DatabaseHandler(this);
        initToolbar();
        requestProduct();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(null);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbartext.setText("Detail Barang");
        Tools.systemBarLolipop(this);
    }

    private void requestProduct() {
        loadingav.show();
        nestedContent.setVisibility(View.GONE);
        btnAddCart.setEnabled(false);
        callbackCall = RestAdapter.createAPI_Marketplace().getProductDetails(
                SharePref.getInstance().getServer_id(),
                FirebaseAuth.getInstance().getCurrentUser().getUid(),
                product_id);
        callbackCall.enqueue(new Callback<CallbackProductDetails>() {
            @Override
            public void onResponse(Call<CallbackProductDetails> call, Response<CallbackProductDetails> response) {
                CallbackProductDetails resp = response.body();
                loadingav.hide();
                if (resp != null && resp.success) {
                    displayData(resp.data);
                } else {
                    onFailRequest(resp != null ? resp.msg : null);
                }
            }

            @Override
            public void onFailure(Call<CallbackProductDetails> call, Throwable t) {
                if (!call.isCanceled()) onFailRequest(null);
            }
        });
    }

    private void displayData(Product p) {
        product = p;
        nestedContent.setVisibility(View.VISIBLE);
        Tools.displayImageOriginal(this, image, p.image);
        txtImages.setText(p.images.size() + " foto");
        title.setText(p.name);
        price.setText("Rp " + Tools.getFormattedPrice(p.price, this));
        stock.setText("Stok: " + p.stock);
        weight.setText("Berat: " + p.weight + " gram");
        sellerName.setText(p.seller_name);
        sellerCity.setText(p.city_name);
        description.setText(p.description);
        btnAddCart.setEnabled(p.stock > 0);
        btnAddCart.setText(p.stock > 0 ? "Tambah ke Keranjang" : "Stok Habis");
    }

    private void onFailRequest(String msg) {
        loadingav.hide();
        Snackbar.make(parentView, msg != null ? msg : "Gagal memuat barang", Snackbar.LENGTH_INDEFINITE)
                .setAction("Coba lagi", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestProduct();
                    }
                }).show();
    }

    @OnClick(R.id.image)
    void showImages() {
        if (product == null || product.images.isEmpty()) return;
        Intent i = new Intent(this, ActivityFullScreenImage.class);
        i.putStringArrayListExtra(ActivityFullScreenImage.EXTRA_IMGS, new ArrayList<>(product.images));
        i.putExtra(ActivityFullScreenImage.EXTRA_POS, 0);
        startActivity(i);
    }

    @OnClick(R.id.lyt_seller)
    void showSeller() {
        if (product == null) return;
        SellerPage.navigate(this, String.valueOf(product.seller_id), product.seller_name);
    }

    /**
     * One more of the product in the cart, up to its stock. A cart that holds another shop's products
     * takes none until it is checked out or emptied.
     */
    @OnClick(R.id.btn_add_cart)
    void addToCart() {
        if (product == null) return;
        String seller_id = String.valueOf(product.seller_id);
        String cart_seller = SharePref.getInstance().getSellerId();
        if (db.getActiveCartSize() > 0 && !cart_seller.isEmpty() && !cart_seller.equals(seller_id)) {
            Snackbar.make(parentView, "Keranjang berisi barang dari " + SharePref.getInstance().getSellerName()
                    + ". Selesaikan atau kosongkan dulu keranjang.", Snackbar.LENGTH_LONG).show();
            return;
        }
        Cart cart = null;
        for (Cart c : db.getActiveCartList()) {
            if (c.product_id.equals(product.id)) cart = c;
        }
        int amount = cart == null ? 1 : cart.amount + 1;
        if (amount > product.stock) {
            Snackbar.make(parentView, "Stok tidak cukup", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (cart == null) {
            cart = new Cart(product.id, product.name, product.weight, product.image, 1, product.stock, product.price, System.currentTimeMillis());
        } else {
            cart.amount = amount;
            cart.berat = product.weight * amount;
            cart.stock = product.stock;
            cart.price_item = product.price;
        }
        db.saveCart(cart);
        SharePref.getInstance().setSellerId(seller_id);
        SharePref.getInstance().setSellerName(product.seller_name);
        Snackbar.make(parentView, product.name + " (" + amount + ") di keranjang", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        if (from_notif && isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callbackCall != null && callbackCall.isExecuted()) {
            callbackCall.cancel();
        }
        db.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
