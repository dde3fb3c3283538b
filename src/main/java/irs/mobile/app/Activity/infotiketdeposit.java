/*
 * Shows the transfer instructions from a freshly created top-up ticket. navigate puts the whole
 * server response into the Intent and finishes the calling screen, so closing this one returns to
 * whatever was below the caller. onCreate reads that extra back and fills the message, bank,
 * account number, holder, total, unique code and deadline views.
 */
package irs.mobile.app.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import irs.mobile.app.R;
import irs.mobile.app.connection.callbacks.CallBackCreateTiketdeposit;
import irs.mobile.app.model.TiketDeposit;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

/**
 * The top-up ticket the server created: the bank account to transfer to and the exact amount (the top-up
 * plus its unique code), before the deadline. Opening it finishes the caller, as AlfamartInfo does.
 */
public class infotiketdeposit extends AppCompatActivity {
    /**
     * navigate and onCreate use this same key to put and get the response, so both sides must stay
     * in step.
     */
    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";

    public static void navigate(Activity activity, CallBackCreateTiketdeposit resp) {
        Intent i = new Intent(activity, infotiketdeposit.class);
        // The response travels as a Serializable extra, which is how onCreate reads it back with
        // getSerializableExtra.
        i.putExtra(EXTRA_OBJECT, resp);
        activity.startActivity(i);
        // The caller is finished right after this screen starts, so going back from here does not
        // return to the form that created the ticket.
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_tiket_deposit);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Tiket Deposit");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());

        // navigate is the only place that sets this extra; resp.data carries the ticket fields
        // shown below and resp.msg the server's message.
        CallBackCreateTiketdeposit resp = (CallBackCreateTiketdeposit) getIntent().getSerializableExtra(EXTRA_OBJECT);
        TiketDeposit t = resp.data;
        ((TextView) findViewById(R.id.txt_msg)).setText(resp.msg);
        ((TextView) findViewById(R.id.txt_bank)).setText(t.bank);
        ((TextView) findViewById(R.id.txt_norek)).setText(t.norek);
        ((TextView) findViewById(R.id.txt_atasnama)).setText(t.atasnama);
        ((TextView) findViewById(R.id.txt_total)).setText("Rp " + Tools.getFormattedPrice(t.total, this));
        ((TextView) findViewById(R.id.txt_kode_unik)).setText("Termasuk kode unik " + t.kode_unik);
        ((TextView) findViewById(R.id.txt_batas_waktu)).setText(t.batas_waktu);
        // The done button and the up arrow both just finish, since the caller is already gone.
        findViewById(R.id.btn_selesai).setOnClickListener(v -> finish());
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
