/*
 * Builds the market tab's view once, then on every resume sends two independent requests: one for
 * categories, which fills a four-column grid, and one for the first page of products, which fills
 * a two-column grid. Each response builds a fresh adapter and replaces the old one, so a resume
 * always redraws from server data. Responses that arrive after the fragment has left its activity
 * are dropped.
 */
package irs.mobile.app.marketplace.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.ActivityCategoryDetails;
import irs.mobile.app.ActivityProductDetails;
import irs.mobile.app.ActivityWishlist;
import irs.mobile.app.Appconfig;
import irs.mobile.app.BaseApp;
import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackProduct;
import irs.mobile.app.marketplace.ActivitySemuaCategory;
import irs.mobile.app.marketplace.adapter.AdapterCategoryPasar;
import irs.mobile.app.marketplace.adapter.AdapterSellerPage;
import irs.mobile.app.marketplace.api.Callback.CallbackCategoryList;
import irs.mobile.app.model.SortBy;
import irs.mobile.app.utils.SharePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The hub's "Pasar" tab: the user's wishlist, the market's categories (one opens its products, "Lihat
 * semua" all of them) and its newest products (one opens its details). Reloaded whenever it shows again.
 */
public class Fragment_pasar extends Fragment {
    /**
     * Set in onCreateView and filled later by the request callbacks.
     */
    private RecyclerView rvCategory, rvProducts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pasar, container, false);
        rvCategory = v.findViewById(R.id.rv_category);
        rvProducts = v.findViewById(R.id.recyclerView);
        rvCategory.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // A GridLayoutManager is a LinearLayoutManager, so the product adapter's scroll detector
        // attaches to rvProducts.
        rvProducts.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        v.findViewById(R.id.lyt_wishlist).setOnClickListener(x -> ActivityWishlist.navigate(getActivity()));
        v.findViewById(R.id.showallcategory).setOnClickListener(x -> ActivitySemuaCategory.navigate(getActivity()));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are sent with the server id and the Firebase user id; a signed-in user is
        // required, since getCurrentUser() is used without a check.
        String sid = SharePref.getInstance().getServer_id();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        RestAdapter.createAPI_Marketplace().getCategory(sid, uid).enqueue(new Callback<CallbackCategoryList>() {
            @Override
            public void onResponse(Call<CallbackCategoryList> call, Response<CallbackCategoryList> response) {
                CallbackCategoryList resp = response.body();
                // Drops the response if the fragment is detached, the body is missing or the
                // server reported failure.
                if (getActivity() == null || resp == null || !resp.success) return;
                AdapterCategoryPasar adapter = new AdapterCategoryPasar(getActivity(), resp.data);
                adapter.setOnItemClickListener((view, obj, pos) -> ActivityCategoryDetails.navigate(getActivity(), obj));
                rvCategory.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<CallbackCategoryList> call, Throwable t) {
                // A failed category request only logs; the grid keeps whatever it showed before.
                Log.v("categories", String.valueOf(t.getMessage()));
            }
        });
        // The first entry of the app's sort options decides the column and the order.
        SortBy newest = BaseApp.getInstance().getSorts().get(0);
        // Page 1 at the size set in Appconfig, with an empty query and category 0, which the API
        // treats as all categories.
        RestAdapter.createAPI_Marketplace().getProducts(sid, uid, 1, Appconfig.PRODUCT_PER_REQUEST, "", 0L, newest.column, newest.order)
                .enqueue(new Callback<CallbackProduct>() {
                    @Override
                    public void onResponse(Call<CallbackProduct> call, Response<CallbackProduct> response) {
                        CallbackProduct resp = response.body();
                        if (getActivity() == null || resp == null || !resp.success) return;
                        // No load-more listener is set, so scrolling to the end of this grid
                        // requests no further page.
                        AdapterSellerPage adapter = new AdapterSellerPage(getActivity(), rvProducts, resp.products);
                        adapter.setOnItemClickListener((view, obj, pos) -> ActivityProductDetails.navigate(getActivity(), obj.id, false));
                        rvProducts.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(Call<CallbackProduct> call, Throwable t) {
                        Log.v("products", String.valueOf(t.getMessage()));
                    }
                });
    }
}
