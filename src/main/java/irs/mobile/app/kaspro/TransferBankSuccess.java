/*
 * Reads a TransferBankResult from the intent and shows its fields, with Rp before the amount, fee
 * and total. rows() lists the same ten label-value pairs in one order, and both outputs use it.
 * shareIt writes them as label: value lines under a title, and printStr as fixed-width lines for a
 * 32-column receipt printer. Both hand plain text to a chooser through ACTION_SEND, so the app the
 * user picks does the sharing or printing.
 */
package irs.mobile.app.kaspro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import irs.mobile.app.R;
import irs.mobile.app.kaspro.model.TransferBankResult;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

/**
 * The receipt of a transfer to a bank account, with the server's reference; it can be shared as text or
 * handed, as a receipt-printer rendering, to whatever app prints it.
 */
public class TransferBankSuccess extends AppCompatActivity {
    /**
     * Key shared by navigate and onCreate; the result travels as a Serializable extra.
     */
    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";
    /** Characters per line of a receipt printer's paper. */
    private static final int PRINT_WIDTH = 32;

    /**
     * ButterKnife.bind in onCreate fills these by id; they are null until it runs.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.app_bar) AppBarLayout appBar;
    @BindView(R.id.txt_noreff) TextView txtNoreff;
    @BindView(R.id.txt_waktu) TextView txtWaktu;
    @BindView(R.id.txt_bank) TextView txtBank;
    @BindView(R.id.txt_norek) TextView txtNorek;
    @BindView(R.id.txt_nomor_pengirim) TextView txtNomorPengirim;
    @BindView(R.id.txt_namapengirim) TextView txtNamapengirim;
    @BindView(R.id.txt_jumlah) TextView txtJumlah;
    @BindView(R.id.txt_biaya) TextView txtBiaya;
    @BindView(R.id.txt_total) TextView txtTotal;
    @BindView(R.id.txt_namarek) TextView txtNamarek;
    @BindView(R.id.share_bankresult) Button shareBankresult;
    @BindView(R.id.print_bankresult) Button printBankresult;
    @BindView(R.id.view_share) ScrollView viewShare;

    private TransferBankResult result;

    public static void navigate(Activity activity, TransferBankResult result) {
        Intent i = new Intent(activity, TransferBankSuccess.class);
        i.putExtra(EXTRA_OBJECT, result);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_bank_success);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Transfer Berhasil");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());

        // Read once; every field below is taken from it, so navigate must be passed a result.
        result = (TransferBankResult) getIntent().getSerializableExtra(EXTRA_OBJECT);
        txtNoreff.setText(result.reff);
        txtWaktu.setText(result.waktu);
        txtBank.setText(result.bank);
        txtNorek.setText(result.nomor_rekeking);
        txtNamarek.setText(result.nama_rekening);
        txtNomorPengirim.setText(result.pengirim);
        txtNamapengirim.setText(result.namapengirim);
        txtJumlah.setText("Rp " + result.jumlah);
        txtBiaya.setText("Rp " + result.biaya);
        txtTotal.setText("Rp " + result.total);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The labels and values for both share and print come from here, so a row added here shows up
     * in both. Amounts get the same Rp prefix as on screen.
     */
    private String[][] rows() {
        return new String[][]{
                {"No. Referensi", result.reff}, {"Waktu", result.waktu}, {"Bank", result.bank},
                {"No. Rekening", result.nomor_rekeking}, {"Nama Rekening", result.nama_rekening},
                {"Pengirim", result.pengirim}, {"Nama Pengirim", result.namapengirim},
                {"Jumlah", "Rp " + result.jumlah}, {"Biaya", "Rp " + result.biaya}, {"Total", "Rp " + result.total}};
    }

    /** Shares the receipt as text. */
    void shareIt() {
        StringBuilder sb = new StringBuilder("Bukti Transfer Bank\n");
        // Each row becomes label, colon and value; a null value is appended as the text null.
        for (String[] r : rows()) sb.append(r[0]).append(": ").append(r[1]).append('\n');
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, "Bukti Transfer " + result.reff)
                .putExtra(Intent.EXTRA_TEXT, sb.toString());
        startActivity(Intent.createChooser(send, "Bagikan bukti transfer"));
    }

    /** Renders the receipt for a receipt printer (label left, value right) and hands it to a printing app. */
    void printStr() {
        // A run of PRINT_WIDTH dashes, made by replacing each zero char of a new char array.
        String line = new String(new char[PRINT_WIDTH]).replace('\0', '-');
        StringBuilder sb = new StringBuilder();
        sb.append(center("BUKTI TRANSFER BANK")).append('\n').append(line).append('\n');
        for (String[] r : rows()) {
            // A null value prints as a dash, so the width arithmetic below has a length to use.
            String value = r[1] == null ? "-" : r[1];
            // Padding that pushes the value to the right edge. Example: label Bank (4 characters)
            // and value 12345 (5 characters) give 32 - 4 - 5 = 23 spaces, one line of exactly 32.
            int gap = PRINT_WIDTH - r[0].length() - value.length();
            // At least one space must separate label and value; if together they need 32
            // characters or more, the value goes on its own line under the label, unpadded.
            if (gap >= 1) {
                sb.append(r[0]).append(new String(new char[gap]).replace('\0', ' ')).append(value).append('\n');
            } else {
                sb.append(r[0]).append('\n').append(value).append('\n');
            }
        }
        sb.append(line).append('\n').append(center("Terima kasih")).append('\n');
        Intent print = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, sb.toString());
        startActivity(Intent.createChooser(print, "Cetak struk"));
    }

    private static String center(String s) {
        // Left padding only, half the spare width rounded down: BUKTI TRANSFER BANK has 19
        // characters, so (32 - 19) / 2 = 6 spaces. Text of 32 characters or more gets none,
        // because Math.max turns a negative result into 0.
        int pad = Math.max(0, (PRINT_WIDTH - s.length()) / 2);
        return new String(new char[pad]).replace('\0', ' ') + s;
    }
}
