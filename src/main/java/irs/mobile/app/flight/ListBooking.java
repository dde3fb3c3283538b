/*
 * Lists the signed-in user's flight bookings and opens the one that is tapped. onCreate binds the
 * views, styles the toolbar and starts getListFlightBook with the server id from SharePref and the
 * Firebase user id. On a successful response an adapter is built from its data and attached;
 * tapping a row opens FlightBookResult for status "1" and PaymentBooking for any other status.
 * showNoItemView runs after every response and after a failure, and switches between the list and
 * the empty-state layout.
 */
package irs.mobile.app.flight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.R;
import irs.mobile.app.connection.API;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackListflightBooking;
import irs.mobile.app.flight.model.FlightBooking;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListBooking extends AppCompatActivity {


    /**
     * Stays null until a response with success true arrives; showNoItemView treats null as an
     * empty list.
     */
    FlightBookingListAdapter mAdapter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    public static void navigate(Activity activity) {
        Intent i = new Intent(activity, ListBooking.class);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_booking);
        ButterKnife.bind(this);
        initToolbar();
        initcomponent();
    }

    private void initcomponent() {
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        API apiService = RestAdapter.createAPI();
        // getCurrentUser must not be null here, so this screen expects a signed-in user.
        Call<CallbackListflightBooking> call = apiService.getListFlightBook(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid());
        call.enqueue(new Callback<CallbackListflightBooking>() {
            @Override
            public void onResponse(Call<CallbackListflightBooking> call, Response<CallbackListflightBooking> response) {
                // The body is null for non-2xx responses, and then no adapter is made.
                CallbackListflightBooking resp = response.body();
                if (resp != null) {
                    if (resp.success) {
                        mAdapter = new FlightBookingListAdapter(ListBooking.this, resp.data);
                        recyclerview.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(new FlightBookingListAdapter.OnItemClickListener() {

                            @Override
                            public void onItemClick(View view, FlightBooking obj, int pos) {
                                // Status "1" means the booking is already paid
                                if (obj.status.equals("1")) {
                                    FlightBookResult.navigate(ListBooking.this, obj);
                                } else {
                                    // Any other status opens PaymentBooking with the same booking
                                    // object.
                                    PaymentBooking.navigate(ListBooking.this, obj);
                                }
                            }
                        });

                    }
                }
                // Runs whether or not the body was usable; when no adapter was made, the empty
                // layout is shown.
                showNoItemView();
            }

            @Override
            public void onFailure(Call<CallbackListflightBooking> call, Throwable t) {
                showNoItemView();
            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Daftar Pesanan Tiket");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());
    }

    /**
     * No adapter, or an adapter with zero items, shows lyt_no_item and hides the list; one or more
     * items show the list and hide lyt_no_item.
     */
    private void showNoItemView() {
        View lyt_no_item = findViewById(R.id.lyt_no_item);
        if (mAdapter != null) {
            if (mAdapter.getItemCount() == 0) {
                lyt_no_item.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
            } else {
                lyt_no_item.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
            }
        } else {
            lyt_no_item.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
