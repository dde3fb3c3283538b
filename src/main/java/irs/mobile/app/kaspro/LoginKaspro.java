/*
 * Prefills the phone field from the intent extra. On the button it checks both fields, shows a
 * progress dialog that can't be cancelled and calls KasproClass.Login, which encrypts the PIN
 * before sending. A successful answer stores the account in SharePref, sets BaseApp.is_Kaspro,
 * keeps the merchant id if one came back, opens the dashboard and closes this screen. Any other
 * outcome shows a failure dialog and leaves the form as it is.
 */
package irs.mobile.app.kaspro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

import irs.mobile.app.BaseApp;
import irs.mobile.app.R;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

/**
 * Links the user's Kaspro wallet: its phone number and PIN, checked by the server. The linked wallet is kept
 * in SharePref and BaseApp.is_Kaspro; then the wallet's dashboard opens.
 */
public class LoginKaspro extends AppCompatActivity {
    /**
     * Intent key for the phone number, read with getStringExtra in onCreate.
     */
    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";

    EditText txtPhone;
    EditText txtPin;
    Button btnLogin;

    /** phone: the wallet's number to offer, or "". */
    public static void navigate(Activity activity, String phone) {
        Intent i = new Intent(activity, LoginKaspro.class);
        i.putExtra(EXTRA_OBJECT, phone);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_kaspro);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Hubungkan Kaspro");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());

        txtPhone = findViewById(R.id.txt_phone);
        txtPin = findViewById(R.id.txt_pin);
        btnLogin = findViewById(R.id.btn_login);
        String phone = getIntent().getStringExtra(EXTRA_OBJECT);
        // Null when the extra is missing; an empty string just leaves the field empty.
        if (phone != null) txtPhone.setText(phone);
        btnLogin.setOnClickListener(v -> login());
    }

    private void login() {
        // The phone is trimmed, while the PIN is taken exactly as typed, spaces included.
        String phone = txtPhone.getText().toString().trim();
        String pin = txtPin.getText().toString();
        if (phone.isEmpty() || pin.isEmpty()) {
            Snackbar.make(findViewById(android.R.id.content), "Isi nomor HP dan PIN Kaspro", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // Not cancelable, so a second login can't be started while one is in flight; both
        // callbacks dismiss it first.
        AlertDialog progress = new SpotsDialog.Builder().setContext(this).setCancelable(false).build();
        progress.setMessage("Mohon tunggu...");
        progress.show();
        KasproClass kasproClass = new KasproClass(this, this);
        kasproClass.Login(phone, pin, resp -> {
            progress.dismiss();
            if (resp.success) {
                // The account is saved before the dashboard opens because the dashboard reads it
                // from SharePref in its onCreate.
                SharePref.getInstance().setKasproAccount(resp.data);
                BaseApp.getInstance().is_Kaspro = true;
                if (resp.merchant != null) BaseApp.getInstance().kaspro_merchant = resp.merchant;
                KasproDashboard.navigate(this);
                // Finishing after navigate takes this screen off the back stack, so back from the
                // dashboard does not return to the form.
                finish();
            } else {
                kasproClass.infoGagal(resp.msg);
            }
        }, t -> {
            progress.dismiss();
            kasproClass.infoGagal(String.valueOf(t.getMessage()));
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
