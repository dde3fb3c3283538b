/*
 * Edits one passenger that a caller opens through navigateResult. onCreate reads the Passenger and
 * its list position from the Intent and shows either the id-number fields or the birth-date field,
 * depending on is_infant. It prefills the form only when the passenger was saved before. save
 * checks the required fields, writes them into the received Passenger and marks it done. It then
 * returns the passenger with its unchanged position as an OK result and closes.
 */
package irs.mobile.app.train;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import irs.mobile.app.R;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.Calendar;
import java.util.Locale;

/**
 * Form for one train passenger: name, id number (KTP) and phone for an adult, name and date of birth
 * for an infant. It hands the passenger and its list index back as the activity result ("passanger",
 * "position").
 */
public class ActivityPassanger extends AppCompatActivity {

    /**
     * Keys for the incoming extras; the result uses the different keys "passanger" and "position".
     */
    public static final String EXTRA_OBJECT = "extra.data.PASSANGER";
    public static final String EXTRA_OBJECT_INDEX = "extra.data.PASSANGER_index";

    /**
     * txtTglLhr is filled by pickDate when tapped.
     */
    private EditText txtName, txtNoktp, txtTglLhr, txtNohp;

    /**
     * Received from the caller, updated in save and sent back as the result.
     */
    private Passenger passenger;
    private int position;

    /**
     * requestCode lets the caller route the result; ActivityFillDetail expects 1010 for this form.
     */
    public static void navigateResult(Activity activity, Passenger obj, int position, int requestCode) {
        Intent intent = new Intent(activity, ActivityPassanger.class);
        intent.putExtra(EXTRA_OBJECT, obj);
        intent.putExtra(EXTRA_OBJECT_INDEX, position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passanger);
        Toolbar toolbar = findViewById(R.id.toolbar);
        txtName = findViewById(R.id.txt_name);
        txtNoktp = findViewById(R.id.txt_noktp);
        txtTglLhr = findViewById(R.id.txt_tgl_lhr);
        txtNohp = findViewById(R.id.txt_nohp);
        passenger = (Passenger) getIntent().getSerializableExtra(EXTRA_OBJECT);
        // Defaults to 0 when absent; it is returned unchanged so the caller knows which list entry
        // to replace.
        position = getIntent().getIntExtra(EXTRA_OBJECT_INDEX, 0);

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(passenger.is_infant ? "Penumpang Bayi" : "Penumpang Dewasa");
            ab.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());

        // An adult needs an identity number, and an infant needs a date of birth instead, so only
        // one of the two blocks is visible.
        findViewById(R.id.lay_ktp).setVisibility(passenger.is_infant ? View.GONE : View.VISIBLE);
        findViewById(R.id.lay_tgllhr).setVisibility(passenger.is_infant ? View.VISIBLE : View.GONE);
        txtTglLhr.setOnClickListener(v -> pickDate());
        findViewById(R.id.btn_next).setOnClickListener(v -> save());
        // Only a passenger already saved (done) is prefilled; a new one opens with empty fields.
        if (passenger.done) {
            txtName.setText(passenger.name);
            txtNoktp.setText(passenger.no_ktp);
            txtNohp.setText(passenger.nohp);
            txtTglLhr.setText(passenger.infant_date_of_birth);
        }
    }

    /** An infant's date of birth, yyyy-MM-dd, from a date picker. */
    private void pickDate() {
        // The picker always opens on today's date, even when a birth date is already set.
        Calendar c = Calendar.getInstance();
        // The picker's month is 0-based, so month 2, day 5 becomes "-03-05"; Locale.US keeps the
        // digits ASCII.
        new DatePickerDialog(this, (view, year, month, day) ->
                txtTglLhr.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void save() {
        String name = txtName.getText().toString().trim();
        // An empty name keeps the form open with a toast and returns nothing.
        if (name.isEmpty()) {
            Toast.makeText(this, "Nama penumpang belum diisi", Toast.LENGTH_SHORT).show();
            return;
        }
        // Infants need a birth date and adults need an id number; the phone number is never
        // required.
        if (passenger.is_infant ? txtTglLhr.getText().toString().isEmpty() : txtNoktp.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, passenger.is_infant ? "Tanggal lahir bayi belum diisi" : "Nomor identitas belum diisi", Toast.LENGTH_SHORT).show();
            return;
        }
        // Locale.US makes the uppercase result independent of the device language, for example
        // Turkish dotted i.
        passenger.name = name.toUpperCase(Locale.US);
        // Only the fields for this passenger type are written; the others keep their previous
        // values.
        if (passenger.is_infant) {
            passenger.infant_date_of_birth = txtTglLhr.getText().toString();
        } else {
            passenger.no_ktp = txtNoktp.getText().toString().trim();
            passenger.nohp = txtNohp.getText().toString().trim();
        }
        // done makes the next opening of this passenger prefill the form.
        passenger.done = true;
        Intent intent = new Intent();
        intent.putExtra("passanger", passenger);
        intent.putExtra("position", position);
        // ActivityFillDetail ignores anything other than RESULT_OK with data, so both are
        // required.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow leaves without a result, the same as back.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
