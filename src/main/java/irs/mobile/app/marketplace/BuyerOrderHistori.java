/*
 * Lists the user's buyer orders from the marketplace server. onResume and the swipe gesture both
 * call loadOrders. Each success builds a fresh adapter with a tap handler and toggles the
 * empty-state panel. Each failure shows an indefinite Snackbar whose retry calls loadOrders again.
 */
package irs.mobile.app.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.marketplace.adapter.AdapterBuyerOrder;
import irs.mobile.app.marketplace.api.Callback.CallbackListOrder;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's marketplace orders as a buyer, newest first, reloaded each time the screen shows; a tap
 * opens the order's detail (ActivityDetailOrder, as the buyer).
 */
public class BuyerOrderHistori extends AppCompatActivity {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private View parent_view;

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, BuyerOrderHistori.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_order);
        // The content root serves as the Snackbar anchor.
        parent_view = findViewById(android.R.id.content);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Pesanan Saya");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // parseColor throws if the stored primary colour string is not in a format it accepts.
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.systemBarLolipop(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(this::loadOrders);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on the detail screen after returning
        // from it.
        loadOrders();
    }

    private void loadOrders() {
        // Turns the spinner on for loads not started by a swipe too, and both callbacks turn it
        // off.
        swipeRefresh.setRefreshing(true);
        RestAdapter.createAPI_Marketplace().getBuyerOrders(
                SharePref.getInstance().getServer_id(),
                FirebaseAuth.getInstance().getCurrentUser().getUid()
        ).enqueue(new Callback<CallbackListOrder>() {
            @Override
            public void onResponse(Call<CallbackListOrder> call, Response<CallbackListOrder> response) {
                swipeRefresh.setRefreshing(false);
                CallbackListOrder resp = response.body();
                if (resp != null && resp.success) {
                    // A null data list becomes an empty one, which then shows the empty-state
                    // panel.
                    AdapterBuyerOrder adapter = new AdapterBuyerOrder(BuyerOrderHistori.this, resp.data == null ? new ArrayList<>() : resp.data);
                    adapter.setOnItemClickListener((v, order) -> ActivityDetailOrder.navigate(BuyerOrderHistori.this, order, false));
                    recyclerView.setAdapter(adapter);
                    // The panel is visible only for zero orders, and its message is set on every
                    // successful load.
                    findViewById(R.id.lyt_no_item).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    ((TextView) findViewById(R.id.no_item_message)).setText("Belum ada pesanan");
                } else {
                    // Uses the server's message when a body arrived, otherwise the generic failure
                    // text.
                    failed(resp == null ? getString(R.string.failed_text) : resp.msg);
                }
            }

            @Override
            public void onFailure(Call<CallbackListOrder> call, Throwable t) {
                swipeRefresh.setRefreshing(false);
                failed(getString(R.string.failed_text));
            }
        });
    }

    private void failed(String message) {
        // The Snackbar stays until dismissed or retried, and the retry runs the full load again.
        Snackbar.make(parent_view, message, Snackbar.LENGTH_INDEFINITE).setAction(R.string.TRY_AGAIN, v -> loadOrders()).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
