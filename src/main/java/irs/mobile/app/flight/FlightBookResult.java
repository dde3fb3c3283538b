/*
 * Renders a flight booking passed in the intent, then asks the server for all of the user's flight
 * bookings. It re-renders with the one whose order_id matches. show() reads only the booking
 * field, so it can run again after refresh replaces it. It clears the segment list first, so a
 * second pass does not duplicate rows. Network failures and unsuccessful answers leave the first
 * rendering in place.
 */
package irs.mobile.app.flight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackListflightBooking;
import irs.mobile.app.flight.model.FlightBooking;
import irs.mobile.app.flight.model.FlightSegment;
import irs.mobile.app.flight.model.Pessager;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The flight ticket of a booking: booking code, segments, passengers, total and status. It shows
 * the booking it is given, then the server's current record of it (the status changes on payment).
 */
public class FlightBookResult extends AppCompatActivity {
    /**
     * navigate puts the booking under this key, and onCreate reads it back as a Serializable.
     */
    public static final String EXTRA_OBJECT = "extra.data.FLIGHT_BOOKING";

    private FlightBooking booking;

    public static void navigate(Activity activity, FlightBooking booking) {
        Intent i = new Intent(activity, FlightBookResult.class);
        i.putExtra(EXTRA_OBJECT, booking);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_book_result);
        // There is no null check, so the screen must be opened through navigate with a booking.
        booking = (FlightBooking) getIntent().getSerializableExtra(EXTRA_OBJECT);
        initToolbar();
        // show() gives an immediate view from the passed data, and refresh() then updates it
        // asynchronously.
        show();
        refresh();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("E-Tiket Pesawat");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());
    }

    private void show() {
        ((TextView) findViewById(R.id.tv_booking_code)).setText(booking.ref_number);
        ((TextView) findViewById(R.id.tv_order_id)).setText(String.format("Booking ID %s", booking.order_id));
        ((TextView) findViewById(R.id.tv_status)).setText("1".equals(booking.status) ? "Tiket Terbit" : "Menunggu Pembayaran");
        int logo = FlightResultListAdapter.airlineLogo(booking.airline);
        // A logo of 0 means there is none, so the layout's own image is left in place.
        if (logo != 0) ((ImageView) findViewById(R.id.icon)).setImageResource(logo);
        ((TextView) findViewById(R.id.title)).setText(String.format("%s \u2022 %s", FlightResultListAdapter.airlineName(booking.airline), booking.seat_class));

        LinearLayout segments = findViewById(R.id.lay_segments);
        // The list is cleared first because show() runs again after refresh.
        segments.removeAllViews();
        for (FlightSegment s : booking.flight) {
            TextView t = new TextView(this);
            t.setPadding(0, 8, 0, 8);
            t.setText(String.format("%s  %s (%s) %s \u2192 %s (%s) %s  %s", s.flight_num, s.depart_city, s.depart_port, s.depart_time,
                    s.arrive_city, s.arrive_port, s.arrive_time, s.flight_duration));
            segments.addView(t);
        }

        // Passengers are listed adults first, then children, then infants.
        List<Pessager> passengers = new ArrayList<>(booking.travellers.adult);
        passengers.addAll(booking.travellers.child);
        passengers.addAll(booking.travellers.infant);
        RecyclerView list = findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(new AdapterPassanger(this, passengers));

        ((TextView) findViewById(R.id.txt_harga_total)).setText(String.format("Rp %s", Tools.getFormattedPrice(booking.total_fare, this)));
    }

    /** Replaces the booking by the server's record of it. */
    private void refresh() {
        // This needs a signed-in Firebase user, because getCurrentUser() is null otherwise. The
        // request returns every flight booking of the user, and the matching one is picked here.
        RestAdapter.createAPI().getListFlightBook(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid())
                .enqueue(new Callback<CallbackListflightBooking>() {
                    @Override
                    public void onResponse(Call<CallbackListflightBooking> call, Response<CallbackListflightBooking> response) {
                        CallbackListflightBooking resp = response.body();
                        // Callbacks run on the main thread through RestAdapter's executor, so
                        // show() may touch views. isFinishing stops updates to a closing screen.
                        if (resp == null || !resp.success || isFinishing()) return;
                        for (FlightBooking b : resp.data) {
                            // Bookings are matched by order_id. For example, once payment has gone
                            // through, the fresh record carries status "1" and the status line
                            // changes to the issued text.
                            if (b.order_id.equals(booking.order_id)) {
                                booking = b;
                                show();
                            }
                        }
                    }

                    // Failures are ignored, and the booking passed in stays shown.
                    @Override
                    public void onFailure(Call<CallbackListflightBooking> call, Throwable t) {
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves the same as the Back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
