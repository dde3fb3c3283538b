/*
 * Shows the marketplace categories in a three-column grid and opens a category's detail screen
 * when one is tapped. onCreate sets the layout, binds the annotated fields, sets up the toolbar
 * and then starts one asynchronous request; toolbartext must be bound before initToolbar uses it.
 * The loading layout stays visible until the request answers. The callback then swaps it for the
 * grid and fills the grid only when the body reports success.
 */
package irs.mobile.app.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.ActivityCategoryDetails;
import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.marketplace.adapter.AdapterCategoryPasar;
import irs.mobile.app.marketplace.api.Callback.CallbackCategoryList;
import irs.mobile.app.marketplace.model.Category;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySemuaCategory extends AppCompatActivity {


    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingav)
    AVLoadingIndicatorView loadingav;
    @BindView(R.id.lay_loading)
    LinearLayout layLoading;
    /**
     * Built afresh in each successful response; stays null until one arrives.
     */
    AdapterCategoryPasar adapterCategoryPasar;

    /**
     * Starts this screen from the given activity, passing no extras.
     */
    public static void navigate(Activity mActivity) {
        Intent intent = new Intent(mActivity, ActivitySemuaCategory.class);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_semua_category);
        // Must follow setContentView, since binding searches the window's views and fails on any
        // missing id.
        ButterKnife.bind(this);
        initToolbar();
        popupateCategory();
    }


    private void initToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            // The title is cleared because the text is shown in toolbartext instead.
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbartext.setText(R.string.semua_kategori_barang);
        Tools.systemBarLolipop(this);
    }

    /**
     * Shows exactly one of the loading layout and the grid. The parameter is a boxed Boolean, so a
     * null argument would throw when unboxed.
     */
    private void setloading(Boolean loading) {
        if (loading) {
            layLoading.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            layLoading.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up arrow follows the same path as the back key.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void popupateCategory() {
        setloading(true);
        // The request sends the signed-in user's uid with the stored server id, so it is made only
        // when a Firebase user exists.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            Call<CallbackCategoryList> call = RestAdapter.createAPI_Marketplace().getCategory(SharePref.getInstance().getServer_id(),FirebaseAuth.getInstance().getCurrentUser().getUid());
            call.enqueue(new Callback<CallbackCategoryList>() {
                @Override
                public void onResponse(Call<CallbackCategoryList> call, Response<CallbackCategoryList> response) {
                    // Retrofit gives a null body for non-2xx replies, which the check below treats
                    // like success being false.
                    CallbackCategoryList resp = response.body();
                    // Loading is hidden before the check, so a rejected reply leaves an empty grid
                    // showing instead of the loading layout.
                    setloading(false);
                    if (resp != null && resp.success) {
                        adapterCategoryPasar = new AdapterCategoryPasar(ActivitySemuaCategory.this, resp.data);
                        adapterCategoryPasar.setOnItemClickListener(new AdapterCategoryPasar.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, Category obj, int pos) {
                                ActivityCategoryDetails.navigate(ActivitySemuaCategory.this, obj);
                            }
                        });

                        // Each row holds three cells and the grid scrolls vertically, so twelve
                        // categories fill four rows.
                        recyclerView.setLayoutManager(new GridLayoutManager(ActivitySemuaCategory.this, 3, RecyclerView.VERTICAL, false));
                        recyclerView.setAdapter(adapterCategoryPasar);
                    }
                }

                @Override
                public void onFailure(Call<CallbackCategoryList> call, Throwable t) {
                    setloading(false);
                    // String.valueOf turns a null message into the text null, since Log rejects a
                    // null message.
                    Log.v("category error", String.valueOf(t.getMessage()));
                }
            });
        }
    }

}
