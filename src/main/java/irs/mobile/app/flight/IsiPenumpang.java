/*
 * Collects passenger and contact details for one chosen flight result and submits the booking.
 * navigate puts a FlightResult and a Flight into the Intent, and onCreate reads them back, fills
 * the flight summary, pre-fills the contact fields and builds one placeholder row per requested
 * adult, child and infant. Tapping a row opens AddPessanger with request code 1010 and the row's
 * position, and onActivityResult puts the returned passenger back into that same slot. book checks
 * that every row has a title, then copies the contact, the passengers and the Flight onto the
 * FlightResult. It saves the contact and posts the result with BookFlight, moving to
 * PaymentBooking on success.
 */
package irs.mobile.app.flight;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseAuth;

import dmax.dialog.SpotsDialog;

import irs.mobile.app.R;
import irs.mobile.app.connection.API;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackFlightBook;
import irs.mobile.app.flight.model.Flight;
import irs.mobile.app.flight.model.FlightContact;
import irs.mobile.app.flight.model.Pessager;
import irs.mobile.app.flight.model.Travellers;
import irs.mobile.app.train.KontakModel;
import irs.mobile.app.utils.CallbackDialog;
import irs.mobile.app.utils.DialogUtils;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IsiPenumpang extends AppCompatActivity {

    /**
     * Intent extra keys written by navigate and read back in onCreate with getSerializableExtra.
     */
    public static final String EXTRA_OBJECT = "extra.data.FLIGHT.result";
    public static final String EXTRA_OBJECT_FLIGHT = "extra.data.FLIGHT.result.flight";
    /**
     * Set from the airline code in initcomponent and used only in the title line.
     */
    String AirlineName;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_kelas)
    TextView txtKelas;
    @BindView(R.id.txt_code_origin)
    TextView txtCodeOrigin;
    @BindView(R.id.txt_code_destination)
    TextView txtCodeDestination;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.txt_depart_time)
    TextView txtDepartTime;
    @BindView(R.id.txt_origin)
    TextView txtOrigin;
    @BindView(R.id.txtwaktuperjalanan)
    TextView txtwaktuperjalanan;
    @BindView(R.id.txttransit)
    TextView txttransit;
    @BindView(R.id.txt_arrive_time)
    TextView txtArriveTime;
    @BindView(R.id.txt_destination)
    TextView txtDestination;
    @BindView(R.id.txt_kontak_name)
    EditText txtKontakName;
    @BindView(R.id.txt_kontak_email)
    EditText txtKontakEmail;
    @BindView(R.id.txt_kontak_phone)
    EditText txtKontakPhone;
    @BindView(R.id.layout_passanger)
    LinearLayout layoutPassanger;
    @BindView(R.id.search_btn)
    Button searchBtn;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.txt_totalharga)
    TextView txtTotalharga;
    @BindView(R.id.btnBook)
    Button btnBook;
    /**
     * Holds the latest warning built by infoGagal; its button callbacks dismiss through this
     * field, so each new warning replaces the reference.
     */
    Dialog dialog_info = null;
    private Context ctx;
    /**
     * Rows are in the order adults, then children, then infants; onActivityResult edits this list
     * in place and notifies the adapter of each change.
     */
    private List<Pessager> pessagerList = new ArrayList<>();
    private AdapterPassanger adapterPassanger;
    /**
     * Search result being booked; book fills its contact, travellers and order_flight before
     * sending it.
     */
    private FlightResult flightResult;
    private Flight flight;

    public static void navigate(Activity activity, FlightResult flightResult, Flight flight) {
        Intent intent = new Intent(activity, IsiPenumpang.class);
        intent.putExtra(EXTRA_OBJECT, flightResult);
        intent.putExtra(EXTRA_OBJECT_FLIGHT, flight);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isi_penumpang);
        ButterKnife.bind(this);
        ctx = this;
        // The extras must be read before initcomponent, which dereferences flightResult straight
        // away.
        flightResult = (FlightResult) getIntent().getSerializableExtra(EXTRA_OBJECT);
        flight = (Flight) getIntent().getSerializableExtra(EXTRA_OBJECT_FLIGHT);
        initToolbar();
        initcomponent();

    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Rincian");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The toolbar and status bar take the primary colour stored in SharePref; Color.parseColor
        // throws IllegalArgumentException if that string is not a valid colour.
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());
    }

    private void initcomponent() {
        // Each of the seven known three-letter codes picks a logo and a display name; any other
        // code leaves the icon as the layout set it and AirlineName unset.
        switch (flightResult.airline) {
            case "GAR": {
                icon.setImageResource(R.drawable.logo_airline_garuda);
                AirlineName = "Garuda";
                break;
            }
            case "NAM": {
                icon.setImageResource(R.drawable.logo_airline_nam);
                AirlineName = "NamAir";
                break;
            }
            case "BAT": {
                icon.setImageResource(R.drawable.logo_airline_batik);
                AirlineName = "Batik Air";
                break;
            }
            case "CIT": {
                icon.setImageResource(R.drawable.logo_airline_citilink);
                AirlineName = "CitiLink";
                break;
            }
            case "SRI": {
                icon.setImageResource(R.drawable.logo_airline_sriw);
                AirlineName = "Sriwijaya";
                break;
            }
            case "LIO": {
                icon.setImageResource(R.drawable.logo_airline_lion);
                AirlineName = "Lion";
                break;
            }
            case "AIR": {
                icon.setImageResource(R.drawable.logo_airline_airasia);
                AirlineName = "Air Asia";
                break;
            }
        }
        // The title joins the display name and the first leg's flight number with a dash, so a
        // name X and number 123 give X-123.
        title.setText(String.format("%s-%s", AirlineName, flightResult.flight.get(0).flight_num));
        // Departure fields come from the first leg and arrival fields from the last, so a transit
        // trip shows its whole span; with one leg both come from the same element.
        txtDepartTime.setText(flightResult.flight.get(0).depart_datetime);
        txtOrigin.setText(flightResult.flight.get(0).depart_city);
        txtCodeOrigin.setText(flightResult.flight.get(0).depart_port);
        txtDestination.setText(flightResult.flight.get(flightResult.flight.size() - 1).arrive_city);
        txtCodeDestination.setText(flightResult.flight.get(flightResult.flight.size() - 1).arrive_port);
        txtArriveTime.setText(flightResult.flight.get(flightResult.flight.size() - 1).arrive_datetime);
        String travelTime;
        // With several legs only the first and last durations are joined, separated by a space, so
        // the middle leg of a three-leg trip is not shown; a single leg shows its own duration.
        if (flightResult.flight.size() > 1) {
            travelTime = flightResult.flight.get(0).flight_duration + " " + flightResult.flight.get(flightResult.flight.size() - 1).flight_duration;
        } else {
            travelTime = flightResult.flight.get(0).flight_duration;
        }
        txtwaktuperjalanan.setText(travelTime);
        txttransit.setText(flightResult.transit);
        txtTotalharga.setText(Tools.getTotalPriceFlight(flightResult, this));
        // Prefers the contact that book saved to SharePref on an earlier booking; otherwise it
        // falls back to the Firebase user's name and email, and the phone field stays empty.
        if (SharePref.getInstance().getKontakTrain() != null) {
            txtKontakName.setText(SharePref.getInstance().getKontakTrain().name);
            txtKontakEmail.setText(SharePref.getInstance().getKontakTrain().email);
            txtKontakPhone.setText(SharePref.getInstance().getKontakTrain().phone);
        } else {
            // getCurrentUser returns null when nobody is signed in, so this branch expects a
            // signed-in user.
            txtKontakName.setText(FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
            txtKontakEmail.setText(FirebaseAuth.getInstance().getCurrentUser().getEmail());
        }
        // first_name shows the age group followed by an asterisk, done starts false and jenis_usia
        // is 0 for adult, 1 for child and 2 for infant; 2 adults and 1 infant give adult rows 0
        // and 1 and an infant row 2.
        for (int i = 0; i < flightResult.adult_request; i++) {
            Pessager pessager = new Pessager();
            pessager.first_name = "Dewasa *";
            pessager.last_name = "";
            pessager.done = false;
            pessager.jenis_usia = 0;
            pessagerList.add(pessager);
        }
        for (int i = 0; i < flightResult.child_request; i++) {
            Pessager pessager = new Pessager();
            pessager.first_name = "Anak *";
            pessager.last_name = "";
            pessager.done = false;
            pessager.jenis_usia = 1;
            pessagerList.add(pessager);
        }
        for (int i = 0; i < flightResult.infant_request; i++) {
            Pessager pessager = new Pessager();
            pessager.first_name = "Bayi *";
            pessager.last_name = "";
            pessager.done = false;
            pessager.jenis_usia = 2;
            pessagerList.add(pessager);
        }
        adapterPassanger = new AdapterPassanger(this, pessagerList);
        adapterPassanger.setOnItemClickListener(new AdapterPassanger.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Pessager obj, int pos) {
                // The position and request code 1010 travel with the passenger and the airline
                // code; onActivityResult needs both to put the edited passenger back.
                AddPessanger.navigateResult(IsiPenumpang.this, obj, pos, 1010, flightResult.airline);
            }
        });
        recyclerview.setAdapter(adapterPassanger);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list moves with the surrounding scrolling layout
        // rather than scrolling on its own.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts like the back button, and the call still falls through to
        // the superclass.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the passenger editor (code 1010) with RESULT_OK and data is applied,
        // so a cancelled edit leaves the row unchanged.
        if (requestCode == 1010) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Replace the edited passenger at its original position
                    int pos = data.getIntExtra("position", 0);
                    Pessager obj = (Pessager) data.getSerializableExtra("passanger");
                    // Removing and then inserting at the same index keeps the list's length and
                    // order; a missing position extra defaults to 0 and replaces the first row.
                    pessagerList.remove(pos);
                    adapterPassanger.notifyItemRemoved(pos);
                    pessagerList.add(pos, obj);
                    adapterPassanger.notifyItemInserted(pos);
                }
            }
        }
    }

    /**
     * Called through the debounced click listener set on btnBook.
     */
    @OnClick(R.id.btnBook)
    void book() {
        // Every row must be filled in: the first one left unfilled is named and nothing is sent.
        for (int i = 0; i < pessagerList.size(); i++) {
            // A row counts as filled only when its title is not empty; the message counts rows
            // from 1, so index 2 reads as passenger 3.
            if (pessagerList.get(i).title.isEmpty()) {
                infoGagal("Lengkapi data penumpang " + (i + 1));
                return;
            }
        }
        // After the loop every title is non-empty, so this check passes whenever the list has
        // rows.
        if (!pessagerList.get(0).title.isEmpty()) {
            // The progress dialog cannot be cancelled and blocks the screen until the response or
            // the failure callback dismisses it.
            AlertDialog dialog = new SpotsDialog.Builder().setContext(this).setCancelable(false).build();
            dialog.setMessage("Proses Booking...");
            dialog.show();
            API apiInterface = RestAdapter.createAPI();
            // The contact is read from the fields as typed when the button is tapped, not as they
            // were pre-filled.
            flightResult.contact = new FlightContact(txtKontakName.getText().toString(), txtKontakEmail.getText().toString(), txtKontakPhone.getText().toString(), 1);
            Travellers travellers = new Travellers();
            // Every row, children and infants included, goes into the adult list; each row still
            // carries its own jenis_usia.
            travellers.adult = pessagerList;
            flightResult.travellers = travellers;
            flightResult.order_flight = flight;
            KontakModel kontakModel = new KontakModel(txtKontakName.getText().toString(), txtKontakEmail.getText().toString(), txtKontakPhone.getText().toString());
            // The contact is saved before the request is sent, so the next booking screen
            // pre-fills it even if this request fails.
            SharePref.getInstance().setKontakTrain(kontakModel);
            // enqueue runs the request in the background, and Retrofit on Android delivers these
            // callbacks on the main thread, so they may touch views.
            apiInterface.BookFlight(flightResult).enqueue(new Callback<CallbackFlightBook>() {
                @Override
                public void onResponse(Call<CallbackFlightBook> call, Response<CallbackFlightBook> response) {
                    dialog.dismiss();
                    // Retrofit gives a null body for non-2xx responses, which shows the generic
                    // Error text; a body with success false shows the server's msg instead.
                    CallbackFlightBook jsonResponse = response.body();
                    if (jsonResponse != null) {
                            if (jsonResponse.success) {
                                // The booking data from the response goes to PaymentBooking, and
                                // this screen stays on the back stack.
                                PaymentBooking.navigate(IsiPenumpang.this, jsonResponse.data);
                            }else {
                                infoGagal(jsonResponse.msg);
                            }
                    }else{
                        infoGagal("Error");
                    }
                }

                @Override
                public void onFailure(Call<CallbackFlightBook> call, Throwable t) {
                    dialog.dismiss();
                }
            });
        }
    }
    /**
     * Shows msg in a warning dialog with only an OK button; both callbacks close it through
     * dialog_info, and its window gets the dialog_animation style and a transparent background
     * before show.
     */
    private void infoGagal(String msg) {
        DialogUtils dialogUtils = new DialogUtils(IsiPenumpang.this, this);
        dialog_info = dialogUtils.buildDialogWarning("Informasi", msg, "OK", null, R.drawable.img_about, new CallbackDialog() {
            @Override
            public void onPositiveClick(Dialog dialog) {
                dialog_info.dismiss();
            }

            @Override
            public void onNegativeClick(Dialog dialog) {
                dialog_info.dismiss();
            }

        });
        dialog_info.getWindow().setWindowAnimations(R.style.dialog_animation);
        dialog_info.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_info.show();
    }
}
