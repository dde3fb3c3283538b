/*
 * Shows a payment code, the payee name and the amount from a serialized PaymentCodeAlfa passed in
 * by navigate, which also finishes the calling activity. onCreate reads the extra and fills the
 * three text views, and both the continue button and the up arrow close the screen.
 */
package irs.mobile.app.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import irs.mobile.app.R;
import irs.mobile.app.model.PaymentCodeAlfa;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.text.DecimalFormat;

public class AlfamartInfo extends AppCompatActivity {
    @BindView(R.id.btn_lanjut)
    Button btnLanjut;
    @BindView(R.id.txtkodebayar)
    TextView txtkodebayar;
    String kodebayar;

    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";
    private PaymentCodeAlfa codeAlfa;

    @BindView(R.id.nama)
    TextView nama;
    @BindView(R.id.jumlahbayar)
    TextView jumlahbayar;

    public static void navigate(Activity activity, PaymentCodeAlfa obj) {
        Intent i = new Intent(activity, AlfamartInfo.class);
        i.putExtra(EXTRA_OBJECT, obj);
        activity.startActivity(i);
        // Because the caller is finished, leaving this screen goes back past it.
        activity.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alfamart_info);
        ButterKnife.bind(this);
        initToolbar();

        // The extra must be present; with no extra, codeAlfa is null and the next line throws.
        codeAlfa = (PaymentCodeAlfa) getIntent().getSerializableExtra(EXTRA_OBJECT);

        kodebayar = codeAlfa.payment_code;
        txtkodebayar.setText(kodebayar);
        nama.setText(codeAlfa.name);

        // The pattern has no decimals, so fractions are rounded, and the commas are swapped for
        // dots. For example, 1500000 becomes 1,500,000 and then 1.500.000. In a locale whose
        // grouping separator is already a dot, the replace changes nothing.
        DecimalFormat df = new DecimalFormat("#,###,###");
        String hasil = df.format(Double.valueOf(codeAlfa.transfer_amount));
        hasil = hasil.replace(",", ".");
        jumlahbayar.setText(hasil);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow runs Back handling directly, then the event still falls through to the
            // superclass handler.
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.btn_lanjut)
    void klikbtn() {
        finish();

    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Relies on setSupportActionBar having just installed the toolbar, so getSupportActionBar
        // is not null here.
        getSupportActionBar().setTitle("Pembayaran melalui Alfamart");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());

    }
}
