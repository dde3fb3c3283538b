/*
 * Subclasses supply the layout, the query text, the category id and the empty message. onCreate
 * binds the views and builds an empty adapter but requests nothing itself, so a subclass must call
 * requestAction(1) to load the first page. Later pages come through the adapter's load-more
 * callback while the server's total exceeds the items shown. The sort is always the first entry of
 * BaseApp's sorts.
 */
package irs.mobile.app;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackProduct;
import irs.mobile.app.marketplace.adapter.AdapterSellerPage;
import irs.mobile.app.model.Product;
import irs.mobile.app.model.SortBy;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Products of every shop, newest first, a page at a time as the list is scrolled; tapping one opens its
 * details. ActivityCategoryDetails lists one category's, ActivitySearch those whose name holds the typed text.
 */
public abstract class ProductListActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingav)
    AVLoadingIndicatorView loadingav;
    @BindView(R.id.lyt_no_item)
    LinearLayout lytNoItem;
    @BindView(R.id.no_item_message)
    TextView noItemMessage;
    @BindView(R.id.parent_view)
    LinearLayout parentView;

    /**
     * Owns the shown products; it starts with an empty list and grows through insertData.
     */
    AdapterSellerPage mAdapter;
    /**
     * The total the server reported with the last successful page. It is 0 until the first answer,
     * so load-more stops before then.
     */
    private int product_total = 0;
    /**
     * Only the latest request is held, so onDestroy cancels only that one.
     */
    Call<CallbackProduct> callbackCall = null;

    /** The screen's layout: a toolbar, the list, its loader and its empty view. */
    abstract int layout();

    /** The text the products' names hold; "" for any. */
    abstract String query();

    /** The category the products are of; 0 for any. */
    abstract long categoryId();

    /** What the list says when nothing matches. */
    abstract String emptyMessage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        ButterKnife.bind(this);
        initToolbar();
        initComponent();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(null);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Tools.systemBarLolipop(this);
    }

    private void initComponent() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AdapterSellerPage(this, recyclerView, new ArrayList<Product>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AdapterSellerPage.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Product obj, int pos) {
                // The false argument is passed to the details screen as it stands.
                ActivityProductDetails.navigate(ProductListActivity.this, obj.id, false);
            }
        });
        mAdapter.setOnLoadMoreListener(new AdapterSellerPage.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int current_page) {
                // Example: with product_total 25, if the adapter passes 2 while showing 20 items,
                // page 3 is requested; once 25 are shown, 25 > 25 fails and loading ends. A
                // current_page of 0 also ends loading.
                if (product_total > mAdapter.getItemCount() && current_page != 0) {
                    requestAction(current_page + 1);
                } else {
                    mAdapter.setLoaded();
                }
            }
        });
    }

    /** Page 1 shows the loader over the list; later pages a loading row below it. */
    void requestAction(final int page_no) {
        // The empty view is hidden on every request, so a retry clears an earlier empty state.
        lytNoItem.setVisibility(View.GONE);
        if (page_no == 1) {
            loadingav.show();
        } else {
            mAdapter.setLoading();
        }
        // Element 0 is always used, giving created_at DESC; the other sorts are not used here.
        SortBy sort = BaseApp.getInstance().getSorts().get(0);
        // Requires a signed-in user, since getCurrentUser is dereferenced without a check.
        callbackCall = RestAdapter.createAPI_Marketplace().getProducts(
                SharePref.getInstance().getServer_id(),
                FirebaseAuth.getInstance().getCurrentUser().getUid(),
                page_no,
                Appconfig.PRODUCT_PER_REQUEST,
                query(),
                categoryId(),
                sort.column,
                sort.order);
        callbackCall.enqueue(new Callback<CallbackProduct>() {
            @Override
            public void onResponse(Call<CallbackProduct> call, Response<CallbackProduct> response) {
                CallbackProduct resp = response.body();
                loadingav.hide();
                if (resp != null && resp.success) {
                    // Refreshed on every page, so a change in the server's count is followed.
                    product_total = resp.count_total;
                    mAdapter.insertData(resp.products);
                    // The empty message appears only when nothing is loaded at all; an empty later
                    // page leaves the list unchanged.
                    if (mAdapter.getItemCount() == 0) {
                        noItemMessage.setText(emptyMessage());
                        lytNoItem.setVisibility(View.VISIBLE);
                    }
                } else {
                    onFailRequest(page_no, resp != null ? resp.msg : null);
                }
            }

            @Override
            public void onFailure(Call<CallbackProduct> call, Throwable t) {
                // Calls cancelled in onDestroy are skipped so the destroyed screen is not touched.
                if (!call.isCanceled()) onFailRequest(page_no, null);
            }
        });
    }

    private void onFailRequest(final int page_no, String msg) {
        loadingav.hide();
        // Ends the adapter's loading state for both page 1 and later pages, whichever one failed.
        mAdapter.setLoaded();
        Snackbar.make(parentView, msg != null ? msg : "Gagal memuat barang", Snackbar.LENGTH_INDEFINITE)
                .setAction("Coba lagi", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry asks again for the page that failed, not page 1.
                        requestAction(page_no);
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cancelled call reaches onFailure with isCanceled true and is ignored there.
        if (callbackCall != null && callbackCall.isExecuted()) {
            callbackCall.cancel();
        }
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
