/*
 * Robolectric tests of the downline registration screen against the test server. One run starts
 * from the home screen's service entry, fills the form, picks a region, and checks the server's
 * message, the stored downline, and that confirming the message closes the screen. The other walks
 * through the refusals in order: an incomplete form, a missing province, a province change
 * clearing the lower levels, and an already registered number that leaves nothing stored.
 */
package irs.mobile.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import irs.mobile.app.AppTestBase;
import irs.mobile.app.MainActivity;
import irs.mobile.app.R;
import irs.mobile.app.fragment.RegionPickersTest;

/** Registering a downline. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTambahDownlineTest extends AppTestBase {

    @Test
    public void registersADownlineFromTheHomeServices() throws Exception {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityTambahDownline a = Robolectric.buildActivity(ActivityTambahDownline.class, openService(m, "Daftarkan Downline")).setup().get();
        fill(a, "Rina Wijaya", "Jl. Mawar 5", "085711112222", "250");
        RegionPickersTest.pick(a, R.id.tv_propinsi, "Jawa Barat", R.id.tv_kota, "Kota Bandung", R.id.tv_kecamatan, "Coblong");

        String answer = register(a);
        assertEquals("Downline Rina Wijaya terdaftar dengan ID D1001 (Coblong, Kota Bandung), selisih harga Rp 250.", answer);
        // Checks the record the server kept, not just the message shown.
        JsonObject d = server.db().getAsJsonArray("downlines").get(0).getAsJsonObject();
        assertEquals("u1001", d.get("upline").getAsString());
        // Dismissing the answer with its own button must close the registration screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive));
        assertTrue(a.isFinishing());
    }

    @Test
    public void incompleteFormMissingProvinceAndATakenPhoneAreRefused() throws Exception {
        ActivityTambahDownline a = Robolectric.buildActivity(ActivityTambahDownline.class).setup().get();
        // A nine-digit number is refused with a snackbar, checked without confirming any dialog.
        fill(a, "Rina Wijaya", "Jl. Mawar 5", "085711112", "250");
        click(a.findViewById(R.id.btn_daftarkan));
        assertEquals("data belum lengkap", snackbar(a));

        fill(a, "Rina Wijaya", "Jl. Mawar 5", "081234567890", "250");
        click(a.findViewById(R.id.btn_daftarkan));
        // With the form complete but no province, the refusal only comes after the user confirms.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Provinsi belum diisi", snackbar(a));

        RegionPickersTest.pick(a, R.id.tv_propinsi, "Jawa Barat", R.id.tv_kota, "Kota Bandung", R.id.tv_kecamatan, "Coblong");
        // Choosing another province must empty the city and district already chosen.
        click(row(RegionPickersTest.open(a, R.id.tv_propinsi, 0), "Bali"));
        assertEquals("", text(a, R.id.tv_kota) + text(a, R.id.tv_kecamatan));
        RegionPickersTest.pick(a, R.id.tv_propinsi, "Bali", R.id.tv_kota, "Kota Denpasar", R.id.tv_kecamatan, "Denpasar Selatan");
        assertEquals("Nomor 081234567890 sudah terdaftar", register(a));
        // The refused number must leave the server with no downlines array at all.
        assertFalse(server.db().has("downlines"));
    }

    private static void fill(ActivityTambahDownline a, String nama, String alamat, String nohp, String selisih) {
        ((EditText) a.findViewById(R.id.txt_nama)).setText(nama);
        ((EditText) a.findViewById(R.id.txt_alamat)).setText(alamat);
        ((EditText) a.findViewById(R.id.txt_nohp)).setText(nohp);
        ((EditText) a.findViewById(R.id.txt_selisih)).setText(selisih);
    }

    /** Taps "daftarkan" and confirms; the message of the server's answer dialog. */
    private static String register(ActivityTambahDownline a) throws Exception {
        click(a.findViewById(R.id.btn_daftarkan));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits for a new dialog, different from the confirm one, whose layout has a content view,
        // since the answer arrives asynchronously.
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        Dialog info = ShadowDialog.getLatestDialog();
        return ((TextView) info.findViewById(R.id.content)).getText().toString();
    }

    /** The text of the latest snackbar shown on the activity ("" when none). */
    public static String snackbar(android.app.Activity a) {
        return snackbar(a.findViewById(android.R.id.content));
    }

    /**
     * Walks the whole view tree depth first; a later match overrides an earlier one, so the last
     * snackbar in tree order wins, and "" is returned when none is found.
     */
    private static String snackbar(View v) {
        String found = "";
        if (v.getId() == com.google.android.material.R.id.snackbar_text) found = ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            String s = snackbar(((ViewGroup) v).getChildAt(i));
            if (!s.isEmpty()) found = s;
        }
        return found;
    }
}
