/*
 * Drives the insurance screen from its launcher entry through a full application against the test
 * server. It picks a policy type, fills the holder's form and region pickers, and checks the
 * confirmation, including a round trip back to the form. It then pays with a PIN and checks the
 * screen, the server's stored policy and the user's balance. View lookups, waits and clicks come
 * from the inherited AppTestBase helpers, with a local finder for tappable list entries.
 */
package irs.mobile.app.asuransi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import irs.mobile.app.AppTestBase;
import irs.mobile.app.MainActivity;
import irs.mobile.app.R;
import irs.mobile.app.fragment.RegionPickersTest;

/** Applying for an insurance policy and paying its premium. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAsuransiTest extends AppTestBase {

    @Test
    public void choosesATypeFillsTheFormConfirmsGoesBackAndPaysThePolicy() throws Exception {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The insurance screen is built from the intent the launcher produces for its "Asuransi"
        // service, so it gets the same extras as a real tap.
        ActivityAsuransi a = Robolectric.buildActivity(ActivityAsuransi.class, openService(m, "Asuransi")).setup().get();
        waitFor(() -> a.findViewById(R.id.lay_loading).getVisibility() == View.GONE);

        click(a.findViewById(R.id.txt_jenis_asuransi));
        // The type chooser opens as a dialog, so the entry is looked up in the newest dialog's
        // view tree rather than in the activity.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Santunan Rawat Inap"));
        assertEquals("Premi Rp 75.000 / tahun", text(a, R.id.txt_premi));
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_nama_rekening).getVisibility());
        type(a, R.id.txt_nama_polis, "Budi Santoso");
        type(a, R.id.txt_nama_rekening, "Budi Santoso");
        type(a, R.id.txt_ktp, "3171010101900001");
        type(a, R.id.txt_tanggal_lahir, "1990-01-01");
        type(a, R.id.txt_nohp, "081234567890");
        type(a, R.id.txt_email, "budi@example.com");
        type(a, R.id.txt_alamat, "Jl. Melati 7");
        // Province, city and district are chosen through the shared picker helper, each from the
        // list its predecessor narrows.
        RegionPickersTest.pick(a, R.id.txt_provinsi, "DKI Jakarta", R.id.txt_kota, "Jakarta Selatan", R.id.txt_kecamatan, "Tebet");

        click(a.findViewById(R.id.btnlanjut));
        waitFor(() -> a.findViewById(R.id.lay_konfm).getVisibility() == View.VISIBLE);
        assertEquals("Terbit setelah premi dibayar", text(a, R.id.txt_konfm_nopolis));
        // Going back must keep the typed form, so pressing Lanjut again reaches the confirmation
        // without retyping.
        click(a.findViewById(R.id.btnkembali));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_form).getVisibility());
        click(a.findViewById(R.id.btnlanjut));
        waitFor(() -> a.findViewById(R.id.lay_konfm).getVisibility() == View.VISIBLE);
        assertEquals("Rp 75.000", text(a, R.id.txt_konfm_harga_premi));

        click(a.findViewById(R.id.btnbayar));
        AlertDialog pin = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.txtpindialog)).setText("123456");
        click(pin.getButton(DialogInterface.BUTTON_POSITIVE));
        // Before payment the policy field shows a placeholder; the wait ends only once a number
        // starting with "PL" replaces it.
        waitFor(() -> text(a, R.id.txt_konfm_nopolis).startsWith("PL"));
        String nopolis = text(a, R.id.txt_konfm_nopolis);
        TextView answer = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(answer.getText().toString(), answer.getText().toString().contains("Nomor polis: " + nopolis));
        assertEquals(1, server.db().getAsJsonArray("asuransi_polis").size());
        assertEquals("AKTIF", server.db().getAsJsonArray("asuransi_polis").get(0).getAsJsonObject().get("status").getAsString());
        // The seeded balance of 1,500,000 less the 75,000 premium leaves 1,425,000.
        assertEquals(1425000, server.user("IRS", "u1001").get("saldo").getAsInt());
    }

    private static void type(ActivityAsuransi a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The clickable view that shows the text (the text view's nearest clickable parent). */
    private static View find(View v, String text) {
        // Matches only the exact full text, so a label that merely contains the wanted words is
        // passed over.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            View p = v;
            while (!p.isClickable()) p = (View) p.getParent();
            return p;
        }
        // Searches depth first and returns the first match, or null when no view in the tree
        // carries the text.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
