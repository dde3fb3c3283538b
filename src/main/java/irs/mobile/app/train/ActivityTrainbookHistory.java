/*
 * Lists the signed-in user's train bookings fetched from the train API, using the server id kept
 * in SharePref and the Firebase user's uid. onCreate only sets up the toolbar, the theme colour
 * and an empty RecyclerView. onResume starts the fetch, so coming back from the e-ticket or
 * payment screen fetches again and builds a new adapter. A good reply fills an AdapterTrainBooking
 * whose taps are routed by status; any other outcome hands a message to showNoItem, which swaps
 * the list for the message layout.
 */
package irs.mobile.app.train;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.train.api.CallbackTrain.CallbackTrainBookHistory;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's train bookings, newest first, reloaded each time the screen shows. A paid one opens its
 * e-ticket, one waiting for payment the payment screen.
 */
public class ActivityTrainbookHistory extends AppCompatActivity {

    /**
     * Gets a new adapter on each successful load; the old adapter's items are never replaced in
     * place.
     */
    private RecyclerView recyclerView;
    private AVLoadingIndicatorView loading;

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityTrainbookHistory.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainbook_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("Pesanan Tiket Kereta");
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // The toolbar and the status bar both take the colour string kept in SharePref, parsed
        // with Color.parseColor.
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());
        loading = findViewById(R.id.loadingav);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means each return to the screen, such as back from
        // paying, shows the status the server holds now.
        getBookings();
    }

    private void getBookings() {
        // The indicator is hidden again in both onResponse and onFailure, so every finished call
        // clears it.
        loading.setVisibility(View.VISIBLE);
        RestAdapter.createAPI_Train().getTrainBookHistory(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid())
                .enqueue(new Callback<CallbackTrainBookHistory>() {
                    @Override
                    public void onResponse(Call<CallbackTrainBookHistory> call, Response<CallbackTrainBookHistory> response) {
                        loading.setVisibility(View.GONE);
                        CallbackTrainBookHistory resp = response.body();
                        if (resp != null && resp.success) {
                            AdapterTrainBooking adapter = new AdapterTrainBooking(ActivityTrainbookHistory.this, resp.data);
                            // Status "2", or any other value, matches neither branch, so tapping
                            // such a booking opens nothing.
                            adapter.setOnItemClickListener((view, obj, pos) -> {
                                if ("1".equals(obj.status)) {
                                    EtiketTrain.navigate(ActivityTrainbookHistory.this, obj);
                                } else if ("0".equals(obj.status)) {
                                    PaymentKAI.navigate(ActivityTrainbookHistory.this, obj);
                                }
                            });
                            recyclerView.setAdapter(adapter);
                            // An empty list still gets its adapter, and then the message covers
                            // it; a non-empty list passes null, which shows the list and hides the
                            // message.
                            showNoItem(resp.data.isEmpty() ? "Belum ada pesanan tiket kereta" : null);
                        } else {
                            // A parsed body that reports failure shows the server's own msg; a
                            // missing body, as Retrofit gives for a non-2xx reply, shows the fixed
                            // text.
                            showNoItem(resp != null ? resp.msg : "Pesanan gagal dimuat");
                        }
                    }

                    @Override
                    public void onFailure(Call<CallbackTrainBookHistory> call, Throwable t) {
                        loading.setVisibility(View.GONE);
                        // String.valueOf keeps a null message from Throwable.getMessage from
                        // reaching Log.v as null.
                        Log.v("TRAIN_HISTORY", String.valueOf(t.getMessage()));
                        showNoItem("Pesanan gagal dimuat");
                    }
                });
    }

    /** The list, or the message instead of it (null: the list). */
    private void showNoItem(String message) {
        // The two views are always toggled opposite each other; the text is written only when
        // there is a message, so the old text stays in the hidden layout.
        findViewById(R.id.lyt_no_item).setVisibility(message == null ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(message == null ? View.VISIBLE : View.GONE);
        if (message != null) ((TextView) findViewById(R.id.no_item_message)).setText(message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow acts as back, and the super call still runs and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
