package irs.mobile.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
 * Product search over every shop: the products whose name contains the typed text, newest first, a
 * page at a time as the list is scrolled; tapping one opens its details.
 */
public class ActivitySearch extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_search)
    EditText etSearch;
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

    private AdapterSellerPage mAdapter;
    private String query = "";
    private int product_total = 0;
    private Call<CallbackProduct> callbackCall = null;

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, ActivitySearch.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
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
                ActivityProductDetails.navigate(ActivitySearch.this, obj.id, false);
            }
        });
        mAdapter.setOnLoadMoreListener(new AdapterSellerPage.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int current_page) {
                if (product_total > mAdapter.getItemCount() && current_page != 0) {
                    requestAction(current_page + 1);
                } else {
                    mAdapter.setLoaded();
                }
            }
        });
        // The keyboard's search key starts a search.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    searchAction();
                    return true;
                }
                return false;
            }
        });
    }

    /** A new search drops the last one's rows and any answer still on its way. */
    private void searchAction() {
        query = etSearch.getText().toString().trim();
        if (query.isEmpty()) {
            Snackbar.make(parentView, "Ketik nama barang yang dicari", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (callbackCall != null && callbackCall.isExecuted()) {
            callbackCall.cancel();
        }
        mAdapter.resetListData();
        requestAction(1);
    }

    private void requestAction(final int page_no) {
        lytNoItem.setVisibility(View.GONE);
        if (page_no == 1) {
            loadingav.show();
        } else {
            mAdapter.setLoading();
        }
        SortBy sort = BaseApp.getInstance().getSorts().get(0);
        callbackCall = RestAdapter.createAPI_Marketplace().getProducts(
                SharePref.getInstance().getServer_id(),
                FirebaseAuth.getInstance().getCurrentUser().getUid(),
                page_no,
                Appconfig.PRODUCT_PER_REQUEST,
                query,
                0L,
                sort.column,
                sort.order);
        callbackCall.enqueue(new Callback<CallbackProduct>() {
            @Override
            public void onResponse(Call<CallbackProduct> call, Response<CallbackProduct> response) {
                CallbackProduct resp = response.body();
                loadingav.hide();
                if (resp != null && resp.success) {
                    product_total = resp.count_total;
                    mAdapter.insertData(resp.products);
                    if (mAdapter.getItemCount() == 0) {
                        noItemMessage.setText("Barang \"" + query + "\" tidak ditemukan");
                        lytNoItem.setVisibility(View.VISIBLE);
                    }
                } else {
                    onFailRequest(page_no, resp != null ? resp.msg : null);
                }
            }

            @Override
            public void onFailure(Call<CallbackProduct> call, Throwable t) {
                if (!call.isCanceled()) onFailRequest(page_no, null);
            }
        });
    }

    private void onFailRequest(final int page_no, String msg) {
        loadingav.hide();
        mAdapter.setLoaded();
        Snackbar.make(parentView, msg != null ? msg : "Gagal memuat barang", Snackbar.LENGTH_INDEFINITE)
                .setAction("Coba lagi", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestAction(page_no);
                    }
                }).show();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
