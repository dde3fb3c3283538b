/*
 * The pickers on this screen fill in one Flight object step by step, and search then hands it to
 * ActivitySearchFlightResult. onCreate sets the user fields and a default date, wires each label
 * to its picker and starts loadAirports. Every picker writes its choice into flight and calls
 * showFlight, which redraws all form labels from flight, so those labels only mirror it. The
 * airport pickers read the airports list, which stays empty until the server answers. search
 * checks the route before moving on.
 */
package irs.mobile.app.flight;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackAirport;
import irs.mobile.app.flight.model.Flight;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Flight search form: origin and destination (from the server's airports), departure date,
 * passengers (bottom sheet) and cabin class. Search opens the results for the Flight it builds.
 */
public class SearchFlight extends AppCompatActivity {
    /**
     * The dialog lists these, and the chosen string is stored unchanged in flight.seat_class.
     */
    public static final String[] SEAT_CLASSES = {"Ekonomi", "Bisnis", "First"};

    TextView tv_origin;
    TextView tv_destination;
    TextView tv_date;
    TextView tv_passenger;
    TextView tv_seat;
    Button btSearch;
    FrameLayout bottom_sheet;

    /**
     * The single search built on this screen; every picker changes it and search passes it on.
     */
    private final Flight flight = new Flight();
    /**
     * Empty until loadAirports succeeds; showFlight and pickAirport both read it.
     */
    private final List<Flight.Airport> airports = new ArrayList<>();
    private BottomSheetBehavior<FrameLayout> mBehavior;
    private BottomSheetDialog mBottomSheetDialog;

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, SearchFlight.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_flight);
        ButterKnife.bind(this);
        initToolbar();

        flight.app_code = SharePref.getInstance().getServer_id();
        // A signed-in user is required: if getCurrentUser returned null, this line would throw.
        flight.uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Departure defaults to two days ahead, as the train search does.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 2);
        flight.date = c.getTime();

        // Used only to collapse the sheet before the passenger dialog opens.
        mBehavior = BottomSheetBehavior.from(bottom_sheet);
        tv_origin.setOnClickListener(v -> pickAirport(true));
        tv_destination.setOnClickListener(v -> pickAirport(false));
        tv_date.setOnClickListener(v -> pickDate());
        tv_passenger.setOnClickListener(v -> showBottomSheetPassenger());
        tv_seat.setOnClickListener(v -> new AlertDialog.Builder(this).setTitle("Kelas Kabin")
                .setItems(SEAT_CLASSES, (d, which) -> {
                    flight.seat_class = SEAT_CLASSES[which];
                    showFlight();
                }).show());
        btSearch.setOnClickListener(v -> search());
        // This first draw runs before any airports arrive, so both airport labels show the loading
        // text until the success callback redraws them.
        showFlight();
        loadAirports();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("Tiket Pesawat");
            ab.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());
    }

    private void showFlight() {
        // With no airports loaded, both empty labels read "Memuat bandara...". Once the list is
        // loaded, an unset origin reads "Pilih bandara asal", which works because none ends in a
        // space.
        String none = airports.isEmpty() ? "Memuat bandara..." : "Pilih bandara ";
        tv_origin.setText(flight.origin == null ? (airports.isEmpty() ? none : none + "asal") : airportText(flight.origin));
        tv_destination.setText(flight.destination == null ? (airports.isEmpty() ? none : none + "tujuan") : airportText(flight.destination));
        tv_date.setText(Tools.getFormattedDateIndonesia(flight.date));
        tv_passenger.setText(String.format("%d Dewasa, %d Anak, %d Bayi", flight.adult, flight.child, flight.infant));
        tv_seat.setText(flight.seat_class);
    }

    private static String airportText(Flight.Airport a) {
        return String.format("%s (%s) - %s", a.city, a.code, a.name);
    }

    private void loadAirports() {
        // On success the list is cleared before it is filled, so a second load would not duplicate
        // entries. A failure only shows a snackbar and nothing retries.
        RestAdapter.createAPI().getAirports(flight.app_code, flight.uuid).enqueue(new Callback<CallbackAirport>() {
            @Override
            public void onResponse(Call<CallbackAirport> call, Response<CallbackAirport> response) {
                CallbackAirport resp = response.body();
                if (resp != null && resp.success) {
                    airports.clear();
                    airports.addAll(resp.data);
                    showFlight();
                } else {
                    // A null body, as Retrofit gives on an error status, shows the fixed text; a
                    // body with success false shows the server's msg.
                    Snackbar.make(bottom_sheet, resp != null ? resp.msg : "Daftar bandara tidak tersedia", Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CallbackAirport> call, Throwable t) {
                Snackbar.make(bottom_sheet, R.string.no_internet_text, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private void pickAirport(boolean origin) {
        String[] names = new String[airports.size()];
        // Names are built from airports at the moment of the tap, so the index which in the
        // listener points at the same entry. An empty list opens a dialog with no items.
        for (int i = 0; i < names.length; i++) names[i] = airportText(airports.get(i));
        new AlertDialog.Builder(this).setTitle(origin ? "Bandara Asal" : "Bandara Tujuan")
                .setItems(names, (d, which) -> {
                    // The same airport may be picked for both ends; search rejects that by
                    // comparing codes.
                    if (origin) flight.origin = airports.get(which);
                    else flight.destination = airports.get(which);
                    showFlight();
                }).show();
    }

    private void pickDate() {
        Calendar c = Calendar.getInstance();
        // The picker opens on the date already chosen, not on today.
        c.setTime(flight.date);
        DatePickerDialog picker = new DatePickerDialog(this, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // Calendar and DatePicker both count months from 0, so month passes straight through.
            // Only the date fields are set, so the time of day stays that of the moment of
            // picking.
            picked.set(year, month, day);
            flight.date = picked.getTime();
            showFlight();
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Days before today cannot be picked.
        picker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        picker.show();
    }

    /**
     * Counts are edited on the labels and written to the Flight on done. Adults 1 to 5, children
     * 0 to 5, infants no more than adults.
     */
    private void showBottomSheetPassenger() {
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        View view = getLayoutInflater().inflate(R.layout.bottomsheet_passenger_flight, null);
        TextView tv_adult = view.findViewById(R.id.tv_adult);
        TextView tv_child = view.findViewById(R.id.tv_child);
        TextView tv_infant = view.findViewById(R.id.tv_infant);
        // The sheet edits only these labels, and flight changes only on done, so closing the sheet
        // discards the edits.
        tv_adult.setText(String.valueOf(flight.adult));
        tv_child.setText(String.valueOf(flight.child));
        tv_infant.setText(String.valueOf(flight.infant));

        view.findViewById(R.id.img_dec_adult).setOnClickListener(v -> {
            Tools.decrementPassenger(tv_adult, true);
            // Keeps infants no more than adults: with 3 adults and 3 infants, a decrement leaves 2
            // adults and 2 infants.
            if (count(tv_infant) > count(tv_adult)) tv_infant.setText(tv_adult.getText());
        });
        view.findViewById(R.id.img_inc_adult).setOnClickListener(v -> {
            // The upper limit of 5 is checked here, before Tools.incrementPassenger is called.
            if (count(tv_adult) < 5) Tools.incrementPassenger(tv_adult);
        });
        view.findViewById(R.id.img_dec_child).setOnClickListener(v -> Tools.decrementPassenger(tv_child, false));
        view.findViewById(R.id.img_inc_child).setOnClickListener(v -> {
            if (count(tv_child) < 5) Tools.incrementPassenger(tv_child);
        });
        view.findViewById(R.id.img_dec_infant).setOnClickListener(v -> Tools.decrementPassenger(tv_infant, false));
        view.findViewById(R.id.img_inc_infant).setOnClickListener(v -> {
            // Infants may rise only up to the adult count.
            if (count(tv_infant) < count(tv_adult)) Tools.incrementPassenger(tv_infant);
        });
        view.findViewById(R.id.img_close).setOnClickListener(v -> mBottomSheetDialog.dismiss());
        view.findViewById(R.id.img_done).setOnClickListener(v -> {
            flight.adult = count(tv_adult);
            flight.child = count(tv_child);
            flight.infant = count(tv_infant);
            showFlight();
            mBottomSheetDialog.dismiss();
        });

        // A new dialog is built each time the sheet opens; this field is what the close and done
        // listeners dismiss.
        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mBottomSheetDialog.show();
        // Setting this after show is early enough, because dismissal only comes later from the
        // user. Clearing the field drops the closed dialog.
        mBottomSheetDialog.setOnDismissListener(dialog -> mBottomSheetDialog = null);
    }

    private static int count(TextView t) {
        // The label must hold an integer; any other text throws NumberFormatException.
        return Integer.parseInt(t.getText().toString());
    }

    private void search() {
        // The checks run in order: both airports chosen, then different codes. Only after both
        // pass is the results screen opened.
        if (flight.origin == null || flight.destination == null) {
            Snackbar.make(bottom_sheet, "Pilih bandara asal dan tujuan", Snackbar.LENGTH_SHORT).show();
        } else if (flight.origin.code.equals(flight.destination.code)) {
            Snackbar.make(bottom_sheet, "Bandara asal dan tujuan harus berbeda", Snackbar.LENGTH_SHORT).show();
        } else {
            // The date string is derived here, just before leaving, so it matches the final date
            // chosen.
            flight.datestring = Tools.getFormattedSimpleDateTrain(flight.date);
            ActivitySearchFlightResult.navigate(this, flight);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
