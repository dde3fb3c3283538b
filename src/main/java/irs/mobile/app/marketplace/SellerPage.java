/*
 * Store page for one seller: shows a header with the store's city, tagline, online time and open
 * or closed status, plus a paged list of that seller's products loaded through Retrofit.
 * requestListProduct is the one network path; on success it fills the header from resp.seller and
 * appends products to the adapter. Pull-to-refresh and load-more reach it through requestAction
 * after a 100 ms delay, while search submit and the retry snackbar call it directly. The shared
 * state is callbackCall, product_total and search_query: the latest call, the server's total count
 * that limits paging, and the query reused for later pages.
 */
package irs.mobile.app.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.ActivityProductDetails;
import irs.mobile.app.Appconfig;
import irs.mobile.app.BaseApp;
import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackProduct;
import irs.mobile.app.marketplace.adapter.AdapterSellerPage;
import irs.mobile.app.model.Product;
import irs.mobile.app.model.SortBy;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellerPage extends AppCompatActivity {

    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";
    private static final String EXTRA_NAMA_SELLER = "key.EXTRA_OBJECT_sel";

    // activity extras
    private String id_seller = "";
    private String nama_seller = "";

    // extra for search and pagging
    private MenuItem mSearchAction;
    /**
     * Index into BaseApp's sort list. Nothing here changes it, so the first entry is used.
     */
    private int sort_selected = 0;
    /**
     * Total product count from the last successful response. Load-more keeps asking for pages only
     * while this exceeds the adapter's item count.
     */
    private int product_total = 0;
    /**
     * Query from the most recent request. requestAction reuses it for every page after the first.
     */
    private String search_query = "";
    private SortBy sort;

    private int failed_page = 0;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.loadingav)
    AVLoadingIndicatorView loadingav;
    @BindView(R.id.lay_loading)
    LinearLayout layLoading;
    @BindView(R.id.no_item_message)
    TextView noItemMessage;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.parent_view)
    LinearLayout parentView;
    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.image_toko)
    RoundedImageView imageToko;
    @BindView(R.id.txtnamatoko)
    TextView txtnamatoko;
    @BindView(R.id.txttagline)
    TextView txttagline;
    @BindView(R.id.txt_kota)
    TextView txtKota;
    @BindView(R.id.txtstatustoko)
    TextView txtstatustoko;
    @BindView(R.id.nested_content)
    NestedScrollView nestedContent;
    @BindView(R.id.txtwaktuonline)
    TextView txtwaktuonline;
    /**
     * Kept so that hideFailedView can dismiss it before a new request starts.
     */
    private Snackbar failed_snackbar = null;
    /**
     * The most recent call. A refresh cancels it if it has already been enqueued.
     */
    private Call<CallbackProduct> callbackCall = null;
    private AdapterSellerPage mAdapter;

    public static void navigate(Activity activity, String id_seller, String nama_seller) {
        Intent i = new Intent(activity, SellerPage.class);
        i.putExtra(EXTRA_OBJECT, id_seller);
        i.putExtra(EXTRA_NAMA_SELLER, nama_seller);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_page);
        ButterKnife.bind(this);
        // Must hold a number as text, because requestListProduct passes it through
        // Integer.valueOf. Null or non-numeric text throws there.
        id_seller = getIntent().getStringExtra(EXTRA_OBJECT);
        // Must not be null, because initToolbar calls length() on it.
        nama_seller = getIntent().getStringExtra(EXTRA_NAMA_SELLER);
        initToolbar();
        initcomponent();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        String title = nama_seller;
        if (title.length() > 10) {
            title = title.substring(0, 10);
        }
        toolbartext.setText("");
        Tools.systemBarLolipop(this);
    }

    private void initcomponent() {
        // The chosen SortBy supplies the column and the order sent with every request.
        sort = BaseApp.getInstance().getSorts().get(sort_selected);
        txtnamatoko.setText(nama_seller);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);

        //set data and list adapter
        mAdapter = new AdapterSellerPage(this, recyclerview, new ArrayList<Product>());
        recyclerview.setAdapter(mAdapter);
        // Nested scrolling is turned off on the list, which sits inside nestedContent, so
        // scrolling is handled by the outer NestedScrollView.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        ViewCompat.setNestedScrollingEnabled(recyclerview, false);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cancelling stops a pending response from appending an old page to the list that
                // resetListData is about to empty. onFailure sees the call as cancelled and stays
                // silent.
                if (callbackCall != null && callbackCall.isExecuted()) {
                    callbackCall.cancel();
                }
                mAdapter.resetListData();
                requestAction(1);
            }
        });

        // on load more
        mAdapter.setOnLoadMoreListener(new AdapterSellerPage.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int current_page) {
                // Example: product_total is 25, the adapter holds 10 items and current_page is 1,
                // so page 2 is requested. Once the count stops being lower, or current_page is 0,
                // setLoaded ends the loading state instead.
                if (product_total > mAdapter.getItemCount() && current_page != 0) {
                    int next_page = current_page + 1;
                    requestAction(next_page);
                } else {
                    mAdapter.setLoaded();
                }
            }
        });
        // set the adapter event listener
        mAdapter.setOnItemClickListener(new AdapterSellerPage.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Product obj, int pos) {
                ActivityProductDetails.navigate(SellerPage.this, obj.id, false);
            }
        });
        // On opening, loads the first page with no search text.
        requestListProduct(1, "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_seller_page, menu);
        mSearchAction = menu.findItem(R.id.action_cari);
        // The menu must declare a SearchView as the action view of action_cari; otherwise the cast
        // fails or searchView is null.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(mSearchAction);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted search clears the list and starts again at page 1 with the new
                // query. Returning false leaves SearchView's own default handling in place.
                mAdapter.resetListData();
                requestListProduct(1, query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void requestListProduct(final int page_no, final String query) {
        // Stored here so that requestAction can page through the same search.
        search_query = query;
        swipeProgress(true);
        callbackCall = RestAdapter.createAPI_Marketplace().getSellerProductPage(
                SharePref.getInstance().getServer_id(),
                FirebaseAuth.getInstance().getCurrentUser().getUid(),
                Integer.valueOf(id_seller),
                page_no,
                Appconfig.PRODUCT_PER_REQUEST,
                query,
                0L,
                sort.column,
                sort.order
        );
        callbackCall.enqueue(new Callback<CallbackProduct>() {
            public void onResponse(Call<CallbackProduct> call, Response<CallbackProduct> response) {
                CallbackProduct resp = response.body();
                swipeProgress(false);
                // When the body is null, as with a non-2xx reply, or success is false, the spinner
                // stops and nothing else is shown. On success, resp.seller is read without a null
                // check.
                if (resp != null && resp.success) {
                    product_total = resp.count_total;
                    txtKota.setText(resp.seller.city_name);
                    txttagline.setText(resp.seller.toko_tagline);
                    txtwaktuonline.setText(resp.seller.waktu);
                    // Only status 1 counts as open; any other value is shown as closed, with a red
                    // background.
                    if (resp.seller.toko_status == 1) {
                        txtstatustoko.setText("Toko Buka");
                        txtstatustoko.setBackground(ContextCompat.getDrawable(SellerPage.this, R.drawable.shape_rectange_green));
                    } else {
                        txtstatustoko.setText("Toko Tutup");
                        txtstatustoko.setBackground(ContextCompat.getDrawable(SellerPage.this, R.drawable.shape_rectange_red));
                    }

                    displayApiResult(resp.products);
                }
            }

            public void onFailure(Call<CallbackProduct> call, Throwable t) {
                Log.v("OKE12", String.valueOf(t.getMessage()));
                // A cancelled call (a refresh) shows nothing; any other failure stops the spinner
                // and offers to send the same request again.
                if (!call.isCanceled()) {
                    swipeProgress(false);
                    failed_snackbar = Snackbar.make(parentView, R.string.failed_text, Snackbar.LENGTH_INDEFINITE);
                    // Retry sends the same page and the same query as the call that failed.
                    failed_snackbar.setAction(R.string.TRY_AGAIN, v -> requestListProduct(page_no, query));
                    failed_snackbar.show();
                }
            }
        });
    }

    private void refreshdata() {
        mAdapter.resetListData();
        requestAction(1);
    }

    private void requestAction(final int page_no) {
        hideFailedView();
        showNoItemView(false);
        // The first page uses the full-screen loading layout, while later pages use the adapter's
        // loading row at the end of the list.
        if (page_no == 1) {
            swipeProgress(true);
        } else {
            mAdapter.setLoading();
        }
        // The request goes out 100 ms later, through a Handler on the thread that calls
        // requestAction.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Page 1 always sends an empty query, so a refresh drops any active search. Later
                // pages keep the stored search_query.
                requestListProduct(page_no, page_no == 1 ? "" : search_query);
            }
        }, 100);
    }

    private void displayApiResult(final List<Product> products) {
        mAdapter.insertData(products);
        swipeProgress(false);
        // This is checked for every page, not only the first, so any page that comes back empty
        // swaps the list for the no-item layout.
        if (products.size() == 0) {
            showNoItemView(true);
        }
    }

    private void hideFailedView() {
        if (failed_snackbar != null && failed_snackbar.isShownOrQueued()) {
            failed_snackbar.dismiss();
        }
    }

    private void swipeProgress(final boolean show) {
        // Hiding happens right away: the spinner stops, the loading layout is removed and the list
        // is shown again.
        if (!show) {
            swipeRefreshLayout.setRefreshing(show);
            layLoading.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            return;
        }
        layLoading.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        // Posted to the layout's message queue rather than called directly, so it runs after
        // pending view work, including when swipeProgress is first reached from onCreate.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(show);
            }
        });
    }

    /**
     * When show is true, the list is hidden and lyt_no_item is shown; when false, the reverse.
     * lyt_no_item is looked up by id on every call, not bound.
     */
    private void showNoItemView(boolean show) {
        recyclerview.setVisibility(View.VISIBLE);
        View lyt_no_item = findViewById(R.id.lyt_no_item);
        if (show) {
            recyclerview.setVisibility(View.GONE);
            lyt_no_item.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            lyt_no_item.setVisibility(View.GONE);
        }
    }
}
