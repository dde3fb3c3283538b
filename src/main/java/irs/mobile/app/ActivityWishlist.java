/*
 * Shows the signed-in user's wishlist as a paged list. onCreate sets up the RecyclerView with
 * AdapterWishlist, routes row taps to ActivityProductDetails and loads page 1. The adapter's
 * load-more callback asks for the next page only while count_total, the server's total from the
 * last response, exceeds the rows shown. requestPage appends each page through insertData and
 * shows the empty message when the total is zero.
 */
package irs.mobile.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.adapter.AdapterWishlist;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackWishlist;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The user's wishlist from the server, newest first, Appconfig.WISHLIST_PAGE a page; a row opens its product. */
public class ActivityWishlist extends AppCompatActivity {
    private RecyclerView recyclerView;
    private AdapterWishlist mAdapter;
    /**
     * 0 until the first response arrives, so a load-more before then only marks loading done.
     */
    private int count_total = 0;

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityWishlist.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Tools.setupToolbar(this, "Wishlist");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AdapterWishlist(this, recyclerView, new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        // from_notif is false, so Back from the product returns to this list.
        mAdapter.setOnItemClickListener((view, obj, pos) -> ActivityProductDetails.navigate(this, obj.product_id, false));
        // current_page is the number of whole pages shown; the next one follows while the server has more.
        mAdapter.setOnLoadMoreListener(current_page -> {
            // Example with pages of 10: a total of 25 and 20 rows shown means current_page is 2,
            // so page 3 is requested; at 25 rows shown no request is made.
            if (count_total > mAdapter.getItemCount()) {
                // setLoading marks the adapter busy before the request, and every outcome of
                // requestPage ends with data inserted or setLoaded.
                mAdapter.setLoading();
                requestPage(current_page + 1);
            } else {
                mAdapter.setLoaded();
            }
        });
        requestPage(1);
    }

    private void requestPage(int page) {
        RestAdapter.createAPI_Marketplace().getWishlist(SharePref.getInstance().getServer_id(),
                FirebaseAuth.getInstance().getCurrentUser().getUid(), page, Appconfig.WISHLIST_PAGE).enqueue(new Callback<CallbackWishlist>() {
            @Override
            public void onResponse(Call<CallbackWishlist> call, Response<CallbackWishlist> response) {
                CallbackWishlist resp = response.body();
                // A null body or success false ends loading and leaves the list as it was.
                if (resp == null || !resp.success) {
                    mAdapter.setLoaded();
                    return;
                }
                count_total = resp.count_total;
                mAdapter.insertData(resp.data);
                // A total of 0 shows lyt_no_item; any other total hides it.
                findViewById(R.id.lyt_no_item).setVisibility(count_total == 0 ? View.VISIBLE : View.GONE);
                ((TextView) findViewById(R.id.no_item_message)).setText("Wishlist masih kosong");
            }

            @Override
            public void onFailure(Call<CallbackWishlist> call, Throwable t) {
                // A network failure only ends loading and logs the message; the user sees no
                // error.
                mAdapter.setLoaded();
                Log.v("wishlist", String.valueOf(t.getMessage()));
            }
        });
    }
}
