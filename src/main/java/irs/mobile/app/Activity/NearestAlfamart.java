/*
 * Lists nearby Alfamart stores around the device. iniComponent reads the device location once,
 * builds an empty adapter and calls requestAction. requestAction waits 500 ms and then queries
 * getAlfaLocatoin with the formatted coordinates. Results fill the list, and tapping a row opens a
 * geo: URI in a map app. A failed call or null body stops the loader and shows an indefinite
 * snackbar whose retry repeats the same request. startAnim and stopAnim swap the loader and the
 * list around each request.
 */
package irs.mobile.app.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.BaseApp;
import irs.mobile.app.R;
import irs.mobile.app.adapter.AdapterNearestAlfamart;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackAlfaLocationn;
import irs.mobile.app.model.AlfamartLocation;
import irs.mobile.app.model.DeviceLocation;
import irs.mobile.app.utils.GPSLocation;
import irs.mobile.app.utils.NetworkCheck;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearestAlfamart extends AppCompatActivity {

    private String TAG = NearestAlfamart.class.getName();

    private View parent_view;
    private Snackbar failed_snackbar = null;

    private AdapterNearestAlfamart mAdapter;
    private RecyclerView recyclerView;
    AVLoadingIndicatorView avLoadingIndicatorView;

    // activity transition
    public static void navigate(Activity activity) {
        Intent i = new Intent(activity, NearestAlfamart.class);
        activity.startActivity(i);
    }

    //start anim
    private void startAnim() {
        recyclerView.setVisibility(View.GONE);
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
    }

    //end anim
    private void stopAnim() {
        avLoadingIndicatorView.hide();
        avLoadingIndicatorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    // components
    DeviceLocation deviceLocation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearest_alfamart);
        initToolbar();
        iniComponent();
        BaseApp.getInstance().saveCustomLogEvent("VIEW_NEAREST_ALFA","","");
        // Runs after iniComponent has only posted the delayed request, so the loader is already
        // visible during the 500 ms wait and the network call.
        startAnim();

    }

    private void initToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle("Alfamart Terdekat");
        }

        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this,SharePref.getInstance().getColorPrimary());
    }

    private void iniComponent() {

        avLoadingIndicatorView = findViewById(R.id.loadingav);
        parent_view = findViewById(android.R.id.content);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Location is read once here; every retry reuses this same deviceLocation instead of
        // reading it again.
        GPSLocation gpsLocation = new GPSLocation(this);
        deviceLocation = gpsLocation.getLocation();

        //set data and list adapter
        mAdapter = new AdapterNearestAlfamart(this, recyclerView, new ArrayList<AlfamartLocation>());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // on item list clicked
        mAdapter.setOnItemClickListener(new AdapterNearestAlfamart.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AlfamartLocation obj, int position) {

                // Builds e.g. geo:-6.2,106.8?q=<name> <address> from lat -6.2 and lng 106.8, so
                // the map app centres on the point and searches for the store.
                String url = "geo:" + obj.geometry.location.lat + "," + obj.geometry.location.lng
                        + "?q=" + obj.name + " " + obj.formatted_address;
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(it);
            }
        });


        requestAction();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Refreshes the rows each time the screen returns to the foreground; mAdapter exists by
        // then because onCreate creates it.
        mAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Looks up the empty-state layout on every call and sets it to the opposite visibility of the
     * list.
     */
    private void showNoItemView(Boolean show) {
        View lyt_no_item = findViewById(R.id.lyt_no_item);
        if (show) {
            recyclerView.setVisibility(View.GONE);
            lyt_no_item.setVisibility(View.VISIBLE);
            return;
        }

        recyclerView.setVisibility(View.VISIBLE);
        lyt_no_item.setVisibility(View.GONE);
    }

    private void displayApiResult(final List<AlfamartLocation> result) {
        mAdapter.insertData(result);

        // stopAnim makes the list visible, so the empty check must come after it for the
        // empty-state view to stay on top.
        stopAnim();

        if (result.size() == 0) {
            showNoItemView(true);
        }
    }

    private void hideFailedView() {
        // Dismisses failed_snackbar only when it is set and showing or queued.
        if (failed_snackbar != null && failed_snackbar.isShownOrQueued()) {
            failed_snackbar.dismiss();
        }
    }

    private void showFailedView(String message) {
        // LENGTH_INDEFINITE keeps the message up until the user taps the retry action or it is
        // dismissed.
        Snackbar snackbar = Snackbar.make(parent_view, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.TRY_AGAIN, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the whole request, including the 500 ms delay, using the location
                // captured at startup.
                requestAction();
                recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        });
        snackbar.show();
    }

    /**
     * Clears any failure state first so the list area is visible while the next request is
     * pending; the Handler is created on the main thread, so the delayed call runs there.
     */
    private void requestAction() {
        hideFailedView();
        showNoItemView(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               getNearestAlfamart(Tools.getFormatKoordinat(deviceLocation));
            }
        }, 500);
    }

    private void getNearestAlfamart(String location) {
        // Queries with the keyword alfamart, the formatted device coordinates and the string 500
        // as the three API arguments.
        Call<CallbackAlfaLocationn> callbackCall = RestAdapter.createAPI().getAlfaLocatoin("alfamart",location,"500");
        callbackCall.enqueue(new Callback<CallbackAlfaLocationn>() {
            @Override
            public void onResponse(Call<CallbackAlfaLocationn> call, Response<CallbackAlfaLocationn> response) {
                CallbackAlfaLocationn resp = response.body();
                // A null body, like a failure, stops the loader and shows the failed view with
                // its retry.
                if (resp != null ) {
                    displayApiResult(resp.results);
                } else {
                    stopAnim();
                    onFailRequest(0);
                }
            }

            @Override
            public void onFailure(Call<CallbackAlfaLocationn> call, Throwable t) {
                stopAnim();
                onFailRequest(0);
            }
        });
    }

    private void onFailRequest(int STATE_GET_DETAIL) {
        mAdapter.setLoaded();
        // Picks the message by connectivity: a connected device gets the generic failure text,
        // otherwise the no-internet text.
        if (NetworkCheck.isConnect(this)) {
            showFailedView(getString(R.string.failed_text));
        } else {
            showFailedView(getString(R.string.no_internet_text));
        }
    }


}
