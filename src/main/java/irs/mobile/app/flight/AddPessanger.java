/*
 * Lets the user fill in or edit one passenger's details and hands the edited Pessager back to the
 * caller as an activity result. A caller starts it through navigateResult, passing the Pessager,
 * its list position and an airline code as extras. onCreate reads those back, fills the form and
 * spinners, then asks the server which optional fields that airline requires so the matching rows
 * can be shown or hidden. When the next button is tapped, next copies the form into the same
 * Pessager, marks it done and returns it with its position under RESULT_OK.
 */
package irs.mobile.app.flight;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseAuth;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackTravelMandatory;
import irs.mobile.app.flight.model.Pessager;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPessanger extends AppCompatActivity {


    /**
     * Keys shared by navigateResult and onCreate; the result built in next uses different keys,
     * "passanger" and "position".
     */
    public static final String EXTRA_OBJECT = "extra.data.PESSANGER";
    public static final String EXTRA_OBJECT_INDEX = "extra.data.PESSANGER_index";
    public static final String EXTRA_OBJECT_airline = "extra.data.airline";


    /**
     * Index of the passenger in the caller's list, sent back unchanged in the result so the caller
     * knows which entry was edited; it is 0 if the extra is missing.
     */
    private int position;
    private DatePickerDialog datePickerDialog;
    /**
     * Formats picked birth dates as yyyy-MM-dd; it is created in onCreate, so it exists before any
     * date picker callback can run.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Passenger being edited; next writes the form values into this object and then puts it into
     * the result intent.
     */
    private Pessager pessager;

    private String airline;



    /**
     * Starts this screen for a result, so the caller receives the edited passenger through
     * onActivityResult with the given requestCode. The object is read back with
     * getSerializableExtra, so it must travel as a Serializable.
     */
    public static void navigateResult(Activity activity, Pessager obj, int position, int requestCode, String airline) {
        Intent intent = new Intent(activity, AddPessanger.class);
        intent.putExtra(EXTRA_OBJECT, obj);
        intent.putExtra(EXTRA_OBJECT_INDEX, position);
        intent.putExtra(EXTRA_OBJECT_airline, airline);
        activity.startActivityForResult(intent, requestCode);
    }


    @BindView(R.id.spinner_title)
    Spinner spinnerTitle;
    @BindView(R.id.txt_firstname)
    EditText txtFirstname;
    @BindView(R.id.txt_lastname)
    EditText txtLastname;
    @BindView(R.id.txt_tgl_lhr)
    EditText txtTglLhr;
    @BindView(R.id.spinner_nasionality)
    Spinner spinnerNasionality;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.lay_tgllhr)
    LinearLayout layTgllhr;
    @BindView(R.id.lay_loyalty)
    LinearLayout layLoyalty;
    @BindView(R.id.lay_negara)
    LinearLayout layNegara;
    @BindView(R.id.lay_gender)
    LinearLayout layGender;
    @BindView(R.id.spinner_gender)
    Spinner spinnerGender;
    @BindView(R.id.txt_loyalty_id)
    EditText txtLoyaltyId;
    @BindView(R.id.loading_av)
    AVLoadingIndicatorView loadingAv;
    @BindView(R.id.lay_utama)
    LinearLayout layUtama;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_pessanger);

        // Binding has to follow setContentView so the annotated views exist; it also wires setdate
        // and next to their click targets.
        ButterKnife.bind(this);


        // get extras
        pessager = (Pessager) getIntent().getSerializableExtra(EXTRA_OBJECT);
        // Falls back to position 0 when the caller passed no index.
        position = getIntent().getIntExtra(EXTRA_OBJECT_INDEX, 0);
        airline = getIntent().getStringExtra(EXTRA_OBJECT_airline);

        initToolbar();

        String[] spinnerArrayTitle;
        // Title options depend on the passenger's age category: 0 and any unknown value get the
        // three adult titles, while 1 and 2 get the same two titles.
        switch (pessager.jenis_usia){
            case 0:
                spinnerArrayTitle =  new String[] {
                        "Mr",
                        "Mrs",
                        "Ms"
                };


                break;
            case 1:
                spinnerArrayTitle =  new String[] {
                        "Mstr",
                        "Miss"
                };
                break;
            case 2:
                spinnerArrayTitle =  new String[] {
                        "Mstr",
                        "Miss"
                };
                break;
            default:
                spinnerArrayTitle =  new String[] {
                        "Mr",
                        "Mrs",
                        "Ms"
                };
                break;
        }


        String[] spinnerArrayGender = new String[] {
                "L",
                "P"
        };

        String[] spinnerArrayNationality = new String[] {
                "ID"
        };

        //setup Data
        if (pessager.done == true){
            // The first name is restored only for a passenger already completed through next;
            // otherwise the field starts blank, while the last name and birth date are always
            // filled from the object.
            txtFirstname.setText(pessager.first_name);
        } else {
            txtFirstname.setText("");
        }

        txtLastname.setText(pessager.last_name);
        txtTglLhr.setText(pessager.date_of_birth);
        // Locale.US keeps the formatted digits ASCII whatever the device locale is.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        ArrayAdapter<String> titleAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerArrayTitle);
        titleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTitle.setAdapter(titleAdapter);
        // Each spinner starts at its first entry; the title, nationality and gender already stored
        // on the passenger are not preselected.
        spinnerTitle.setSelection(0, true);

        ArrayAdapter<String> nationalityAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerArrayNationality);
        nationalityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerNasionality.setAdapter(nationalityAdapter);
        spinnerNasionality.setSelection(0, true);


        ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerArrayGender);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerGender.setAdapter(genderAdapter);
        spinnerGender.setSelection(0, true);

        // The form stays hidden behind the loading indicator until the mandatory-field request
        // ends, whether it succeeds or fails.
        layUtama.setVisibility(View.GONE);
        loadingAv.setVisibility(View.VISIBLE);
        // The request is keyed by the stored server id, the signed-in user's uid and the airline
        // passed in by the caller.
        Call<CallbackTravelMandatory> callbackTravelMandatoryCall = RestAdapter.createAPI().getTravelMandatory(SharePref.getInstance().getServer_id(),
                FirebaseAuth.getInstance().getCurrentUser().getUid(), airline);

        callbackTravelMandatoryCall.enqueue(new Callback<CallbackTravelMandatory>() {
            @Override
            public void onResponse(Call<CallbackTravelMandatory> call, Response<CallbackTravelMandatory> response) {
                // The form is revealed before the body check, so an empty body leaves every
                // optional row with its layout default visibility.
                layUtama.setVisibility(View.VISIBLE);
                loadingAv.setVisibility(View.GONE);
                CallbackTravelMandatory data = response.body();
                if (data == null) {
                    return;
                }

                // For each flag, a value of 1 shows its row and any other value hides it. The
                // adult, child or infant block of the response is chosen by jenis_usia 0, 1 or 2,
                // and any other value leaves the rows untouched. For example, an infant whose
                // response has infant.date_of_birth 1 and infant.loyalty_id 0 sees the birth-date
                // row but not the loyalty row.
                if (pessager.jenis_usia == 0){

                    // date_of_birth
                    if (data.adult.date_of_birth == 1){
                        layTgllhr.setVisibility(View.VISIBLE);
                    } else {
                        layTgllhr.setVisibility(View.GONE);
                    }

                    // loyalty_id
                    if (data.adult.loyalty_id == 1){
                        layLoyalty.setVisibility(View.VISIBLE);
                    } else {
                        layLoyalty.setVisibility(View.GONE);
                    }

                    // nationality
                    if (data.adult.nationality == 1){
                        layNegara.setVisibility(View.VISIBLE);
                    } else {
                        layNegara.setVisibility(View.GONE);
                    }


                    // gender
                    if (data.adult.gender == 1){
                        layGender.setVisibility(View.VISIBLE);
                    } else {
                        layGender.setVisibility(View.GONE);
                    }

                }

                // Same four rules as above, read from the child block.
                if (pessager.jenis_usia == 1){

                    // date_of_birth
                    if (data.child.date_of_birth == 1){
                        layTgllhr.setVisibility(View.VISIBLE);
                    } else {
                        layTgllhr.setVisibility(View.GONE);
                    }

                    // loyalty_id
                    if (data.child.loyalty_id == 1){
                        layLoyalty.setVisibility(View.VISIBLE);
                    } else {
                        layLoyalty.setVisibility(View.GONE);
                    }

                    // nationality
                    if (data.child.nationality == 1){
                        layNegara.setVisibility(View.VISIBLE);
                    } else {
                        layNegara.setVisibility(View.GONE);
                    }


                    // gender
                    if (data.child.gender == 1){
                        layGender.setVisibility(View.VISIBLE);
                    } else {
                        layGender.setVisibility(View.GONE);
                    }
                }

                // Same four rules again, read from the infant block.
                if (pessager.jenis_usia == 2){

                    // date_of_birth
                    if (data.infant.date_of_birth == 1){
                        layTgllhr.setVisibility(View.VISIBLE);
                    } else {
                        layTgllhr.setVisibility(View.GONE);
                    }

                    // loyalty_id
                    if (data.infant.loyalty_id == 1){
                        layLoyalty.setVisibility(View.VISIBLE);
                    } else {
                        layLoyalty.setVisibility(View.GONE);
                    }

                    // nationality
                    if (data.infant.nationality == 1){
                        layNegara.setVisibility(View.VISIBLE);
                    } else {
                        layNegara.setVisibility(View.GONE);
                    }


                    // gender
                    if (data.infant.gender == 1){
                        layGender.setVisibility(View.VISIBLE);
                    } else {
                        layGender.setVisibility(View.GONE);
                    }

                }


            }

            @Override
            public void onFailure(Call<CallbackTravelMandatory> call, Throwable t) {
                // On a failed request the form is shown with no row changed, so every optional row
                // keeps its layout visibility.
                layUtama.setVisibility(View.VISIBLE);
                loadingAv.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Uses the toolbar as the action bar with an up arrow. It colours the toolbar and system bar
     * from the stored primary colour string, which Color.parseColor must be able to parse or it
     * throws.
     */
    private void initToolbar() {
        Toolbar toolbar  = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("Input Penumpang");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());
    }

    /**
     * Tapping the birth-date field opens the picker rather than relying on typed input.
     */
    @OnClick(R.id.txt_tgl_lhr)
    void setdate() {
        showDatePicker();
    }

    private void showDatePicker() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();

        // The picker opens on today's date, not on the passenger's current birth date, and writes
        // the chosen day back as text.
        datePickerDialog = new DatePickerDialog(AddPessanger.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                Calendar cal = Calendar.getInstance();
                // monthOfYear is zero-based, as Calendar.set expects, so year 2000, month 0 and
                // day 15 becomes "2000-01-15". The time fields keep the current time, but the
                // formatter drops them.
                cal.set(year, monthOfYear, dayOfMonth);
                txtTglLhr.setText(dateFormatter.format(cal.getTime()));

            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow behaves like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Leaving this way sets no result, so the caller gets RESULT_CANCELED and keeps the
        // passenger as it was.
        super.onBackPressed();
        finish();
    }


    @OnClick(R.id.btn_next)
    void next() {

        // Names are stored upper-cased. An empty last name falls back to the first name, so
        // entering only "alex" stores "ALEX" as both names.
        pessager.first_name = txtFirstname.getText().toString().toUpperCase();

        if (txtLastname.getText().toString().isEmpty()){
            pessager.last_name = pessager.first_name;
        } else {
            pessager.last_name = txtLastname.getText().toString().toUpperCase();
        }

        // Values from hidden rows are still copied, so a field the airline does not require keeps
        // whatever its widget holds, such as the spinner's first entry.
        pessager.date_of_birth = txtTglLhr.getText().toString();

        pessager.title = spinnerTitle.getSelectedItem().toString();

        pessager.nationality = spinnerNasionality.getSelectedItem().toString();

        pessager.gender = spinnerGender.getSelectedItem().toString();

        pessager.loyalty_id = txtLoyaltyId.getText().toString();
        // done makes onCreate restore the first name the next time this passenger is opened.
        pessager.done = true;


        Intent intent = new Intent();
        // These keys differ from the EXTRA_ constants; the caller must read "passanger" and
        // "position".
        intent.putExtra("passanger", pessager);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();


    }
}
