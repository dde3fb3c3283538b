/*
 * These tests buy digital products the way a user does: from the home menu to operator detection
 * by phone number, then the operator's product list, then a confirmation dialog that takes the
 * PIN. Each purchase is checked against the test server, whose balance and transaction list show
 * whether the payment went through, while refused purchases leave both unchanged. The helper buy()
 * waits for a new confirmation dialog and returns the text of the answer dialog that replaces it,
 * and ok() closes that answer.
 */
package irs.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import irs.mobile.app.Activity.CategoryByNomor;
import irs.mobile.app.Activity.CategoryByNomorTest;
import irs.mobile.app.adapter.Adapterpulsa;

@RunWith(RobolectricTestRunner.class)
public class PembelianDigitalProdukTest extends AppTestBase {

    @Test
    public void buysCreditFromHomeAndTheHomeBalanceShowsThePriceTakenOff() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = home.get();
        RecyclerView menu = m.findViewById(R.id.rvvppobmenu);
        waitFor(() -> menu.getAdapter().getItemCount() == 4 && text(m, R.id.tvsaldo).equals("1.500.000"));
        click(row(menu, "Pulsa"));
        // The home screen is paused while the purchase screens run and resumed afterwards, before
        // its balance is read again.
        home.pause();

        CategoryByNomor c = Robolectric.buildActivity(CategoryByNomor.class, shadowOf(m).getNextStartedActivity()).setup().get();
        RecyclerView operators = c.findViewById(R.id.recyclerView);
        waitFor(() -> operators.getAdapter().getItemCount() == 4);
        CategoryByNomorTest.type(c, "081234567890");
        // Typing the number narrows the four operators down to the one it belongs to.
        waitFor(() -> operators.getAdapter().getItemCount() == 1);
        click(row(operators, "Telkomsel"));

        PembelianDigitalProduk p = Robolectric.buildActivity(PembelianDigitalProduk.class, shadowOf(c).getNextStartedActivity()).setup().get();
        RecyclerView products = p.findViewById(R.id.recyclerView);
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 3);
        // Products that are out of order or out of stock are still listed, marked by these labels.
        row(products, "Gangguan");
        row(products, "Stok Kosong");
        Adapterpulsa adapter = (Adapterpulsa) products.getAdapter();
        // One holder is bound first to position 2 and then to position 1, the in-stock item, to
        // check that a recycled row drops the grey background it had before.
        Adapterpulsa.ViewHolder holder = adapter.onCreateViewHolder(products, 0);
        adapter.onBindViewHolder(holder, 2);
        adapter.onBindViewHolder(holder, 1);
        assertNull("a recycled row of an item in stock is not greyed", holder.rmain.getBackground());
        String answer = buy(products, "Telkomsel 10.000", "123456");
        assertTrue(answer, answer.startsWith("Pembelian Telkomsel 10.000 ke 081234567890 berhasil"));
        ok();
        // After a credit purchase, OK closes the product screen.
        assertTrue(p.isFinishing());

        home.resume();
        // 1.500.000 - 1.489.500 = 10.500 taken off for the 10.000 credit.
        waitFor(() -> text(m, R.id.tvsaldo).equals("1.489.500"));
        assertEquals(1, server.db().getAsJsonArray("transactions").size());
    }

    @Test
    public void wrongPinAndShortBalanceAreRefused() throws Exception {
        PembelianDigitalProduk p = open("TSEL");
        RecyclerView products = p.findViewById(R.id.recyclerView);
        waitFor(() -> products.getAdapter() != null);

        assertEquals("PIN salah", buy(products, "Telkomsel 10.000", "111111"));
        server.user("IRS", "u1001").addProperty("saldo", 5000);
        // The balance is set below the price; the refusal leaves it at 5.000 and creates no
        // transaction list on the server.
        assertEquals("Saldo tidak cukup", buy(products, "Telkomsel 10.000", "123456"));
        assertEquals(5000, server.user("IRS", "u1001").get("saldo").getAsInt());
        assertFalse(server.db().has("transactions"));
    }

    @Test
    public void aPhysicalVoucherIssuesItsCodeAndListsIt() throws Exception {
        PembelianDigitalProduk p = open("VFTSEL");
        RecyclerView products = p.findViewById(R.id.recyclerView);
        waitFor(() -> products.getAdapter() != null);

        String answer = buy(products, "Voucher Telkomsel 10.000", "123456");
        assertTrue(answer, answer.endsWith("Kode voucher: 4821 0931 5567 1001"));
        RecyclerView codes = p.findViewById(R.id.rv_voucher_code);
        waitFor(() -> codes.getAdapter().getItemCount() == 1);
        // The code's image is given as a URL on the test server and is kept in the view's tag
        // under R.id.image_url.
        assertEquals(server.url() + "img/vftsel.png", row(codes, "4821 0931 5567 1001").findViewById(R.id.image).getTag(R.id.image_url));
        ok();
        // For a voucher, OK leaves the screen open so the issued codes stay listed.
        assertFalse(p.isFinishing());
    }

    private static PembelianDigitalProduk open(String idoperator) {
        // The operator id is also used as the title, and the number is fixed at the one the
        // answers in these tests expect.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PembelianDigitalProduk.class)
                .putExtra("EXTRA_TITLE", idoperator).putExtra("EXTRA_TUJUAN", "081234567890").putExtra("EXTRA_IDOPERATOR", idoperator);
        return Robolectric.buildActivity(PembelianDigitalProduk.class, i).setup().get();
    }

    /** Taps the product, checks the inquiry's confirmation, pays with the PIN; the answer's message. */
    private static String buy(RecyclerView products, String name, String pin) throws Exception {
        // The dialog showing before the tap is kept, so the wait needs a new dialog and does not
        // read the previous answer.
        Dialog before = ShadowDialog.getLatestDialog();
        click(row(products, name));
        waitFor(() -> ShadowDialog.getLatestDialog() != before && message().startsWith("Yakin akan bayar?\n" + name));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.txtpindialog)).setText(pin);
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm);
        return message();
    }

    /** Taps OK on the answer's dialog. */
    private static void ok() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static String message() {
        View m = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Gives "" when there is no dialog or the dialog has no message view.
        return m == null ? "" : ((TextView) m).getText().toString();
    }
}
