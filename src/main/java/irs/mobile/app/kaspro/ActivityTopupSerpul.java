/*
 * Takes a MerchantPaymentRequest from the intent, shows its amount in an editable field and its
 * destination after the server name. On the pay button it encrypts the typed PIN into the request,
 * replaces the amount with the field's text and sends it through KasproClass.TopupSerpul. A
 * progress dialog that can't be cancelled stays up until the call returns. The answer then picks
 * one of three dialogs: success with the response id, a short-balance warning or a plain failure.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

import irs.mobile.app.R;
import irs.mobile.app.kaspro.model.MerchantPaymentRequest;
import irs.mobile.app.utils.AES256EncryptUtil;
import irs.mobile.app.utils.IRS;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

/**
 * Tops up the app balance from the Kaspro wallet: pays the request's amount to its destination (the app's
 * merchant) with the wallet PIN. The amount can be changed here.
 */
public class ActivityTopupSerpul extends AppCompatActivity {
    /**
     * Intent key for the serialized request; navigate and onCreate use the same one.
     */
    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";

    EditText txtJumlah;
    TextView txtTujuan;
    EditText txtPin;
    Button btnBayar;
    /**
     * Filled with pin and amount in bayar; KasproClass adds the app code and uid before sending.
     */
    private MerchantPaymentRequest request;

    public static void navigate(Activity activity, MerchantPaymentRequest request) {
        Intent i = new Intent(activity, ActivityTopupSerpul.class);
        i.putExtra(EXTRA_OBJECT, request);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_serpul);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Isi Saldo dari Kaspro");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());

        // The request travels as a Serializable extra and its amount and destination are read
        // right away, so navigate must be given one.
        request = (MerchantPaymentRequest) getIntent().getSerializableExtra(EXTRA_OBJECT);
        txtJumlah = findViewById(R.id.txt_jumlah);
        txtTujuan = findViewById(R.id.txt_tujuan);
        txtPin = findViewById(R.id.txt_pin);
        btnBayar = findViewById(R.id.btn_bayar);
        // From the dashboard the amount arrives empty, so the user types it here.
        txtJumlah.setText(request.amount);
        txtTujuan.setText(SharePref.getInstance().getServer_name() + " (" + request.destination + ")");
        btnBayar.setOnClickListener(v -> bayar());
    }

    private void bayar() {
        String amount = txtJumlah.getText().toString().trim();
        String pin = txtPin.getText().toString();
        // The amount is trimmed, but the PIN is taken as typed; if either is empty a snackbar
        // shows and nothing is sent.
        if (amount.isEmpty() || pin.isEmpty()) {
            Snackbar.make(findViewById(android.R.id.content), "Isi jumlah dan PIN Kaspro", Snackbar.LENGTH_SHORT).show();
            return;
        }
        KasproClass kasproClass = new KasproClass(this, this);
        // The PIN goes into the request encrypted with KasproClass.PIN_KEY; if encryption throws,
        // the failure dialog shows the exception message and no call is made.
        try {
            request.pin = AES256EncryptUtil.encryptAES256(pin, KasproClass.PIN_KEY);
        } catch (Exception e) {
            kasproClass.infoGagal(String.valueOf(e.getMessage()));
            return;
        }
        request.amount = amount;
        // Not cancelable, so the screen behind it can't be tapped while the call runs; both
        // callbacks dismiss it before anything else.
        AlertDialog progress = new SpotsDialog.Builder().setContext(this).setCancelable(false).build();
        progress.setMessage("Mohon tunggu...");
        progress.show();
        kasproClass.TopupSerpul(request, resp -> {
            progress.dismiss();
            if (resp.success) {
                new IRS(this, this).infosukses(resp.msg + "\nRef: " + resp.data.response_id);
            } else if (resp.msg != null && resp.msg.contains("mencukupi")) {
                kasproClass.infotidakcukup("Dana tidak mencukupi.");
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
