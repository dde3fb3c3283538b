/*
 * Tests balance transfers between two users on the replacement server, and the balance history
 * screen. transfer fills the form in the fragment's page and types the PIN into the confirmation
 * dialog when one is given. It then waits for the answer dialog's text, and saldo reads a user's
 * balance straight from the server. The tests cover a transfer seen on both users' home screens,
 * refusals that leave both balances as they were, leaving the recap screen during a request, and
 * the date-range recap and rewards tabs.
 */
package irs.mobile.app;

import static irs.mobile.app.DepositTest.later;
import static irs.mobile.app.DepositTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import irs.mobile.app.fragment.Fragment_rekap_trfsaldo;
import irs.mobile.app.fragment.Fragment_reward_histori;
import irs.mobile.app.fragment.fragment_transfersaldoserpul;

/** Balance transfer to another reseller and the balance history: transfer recap by date range, rewards. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTransferTest extends AppTestBase {

    private static double saldo(String uid) {
        // Users are looked up under the IRS app code; the balance comes back as a double, so the
        // asserts compare with delta 0.
        return server.user("IRS", uid).get("saldo").getAsDouble();
    }

    /** Sends the form, then the PIN in the confirmation, and waits for the answer's dialog. */
    private static void transfer(View form, String to, String amount, String pin, String answer) throws Exception {
        ((EditText) form.findViewById(R.id.txt_norek)).setText(to);
        ((EditText) form.findViewById(R.id.txt_jumlah)).setText(amount);
        click(form.findViewById(R.id.btn_trf));
        // A null pin means no confirmation is expected: the unreachable server and the unknown
        // receiver are refused before the PIN step.
        if (pin != null) {
            // The confirmation names the receiver, so this helper fits only transfers to the
            // seeded user Siti Aminah.
            waitFor(() -> dialogText().contains("Transfer Saldo ke Siti Aminah"));
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) confirm.findViewById(R.id.txtpindialog)).setText(pin);
            click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        }
        waitFor(() -> dialogText().contains(answer));
    }

    @Test
    public void transfersBalanceAndBothBalancesShowIt() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The balance is shown with dots as thousands separators: 1.500.000.
        waitFor(() -> text(home.get(), R.id.tvsaldo).equals("1.500.000"));
        deposit d = Robolectric.buildActivity(deposit.class, openService(home.get(), "Transfer Saldo")).setup().get();
        View form = page(d, fragment_transfersaldoserpul.class);

        transfer(form, "081298765432", "100000", "123456", "Transfer saldo Rp 100.000 ke Siti Aminah berhasil");
        // 1.500.000 minus 100.000 leaves 1.400.000 for the sender; the receiver's 250.000, as the
        // refusal test asserts, plus 100.000 gives 350.000.
        assertEquals(1400000, saldo("u1001"), 0);
        assertEquals(350000, saldo("u1002"), 0);
        ShadowDialog.getLatestDialog().dismiss();
        // later(0) runs what is already due on the main looper, letting the dismissal finish the
        // top-up screen.
        later(0);
        assertTrue(d.isFinishing());
        // The home shows the new balance only after this pause and resume, so the refresh is tied
        // to resuming.
        home.pause().resume();
        waitFor(() -> text(home.get(), R.id.tvsaldo).equals("1.400.000"));

        // Switching the uid property opens the home as the receiver; the finally block restores
        // u1001 so later steps run as the sender.
        System.setProperty("firebase.uid", "u1002");
        try {
            MainActivity receiver = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> text(receiver, R.id.tvsaldo).equals("350.000"));
        } finally {
            System.setProperty("firebase.uid", "u1001");
        }
    }

    @Test
    public void transferRefusesUnknownReceiverWrongPinAndShortBalance() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View form = page(Robolectric.buildActivity(deposit.class, openService(home, "Transfer Saldo")).setup().get(), fragment_transfersaldoserpul.class);

        System.setProperty("irs.server.url", "http://localhost:1/");
        transfer(form, "081298765432", "100000", null, "Gagal");
        System.setProperty("irs.server.url", server.url());
        transfer(form, "0811000", "100000", null, "Reseller 0811000 tidak ditemukan");
        transfer(form, "081298765432", "100000", "111111", "PIN salah");
        // 1.600.000 is 100.000 more than the sender's 1.500.000.
        transfer(form, "081298765432", "1600000", "123456", "Saldo tidak cukup");
        // None of the four attempts moves any money.
        assertEquals(1500000, saldo("u1001"), 0);
        assertEquals(250000, saldo("u1002"), 0);
    }

    @Test
    public void leavingTheRecapWhileItsRequestWaitsOrRunsIsSafe() throws Exception {
        // With 0 ms the screen goes before the delayed request starts; 600 ms passes the 500 ms
        // delay, so the request is under way when it goes.
        for (long wait : new long[] {0, 600}) {
            ActivityController<histori> h = Robolectric.buildActivity(histori.class).setup();
            page(h.get(), Fragment_rekap_trfsaldo.class);
            click(h.get().findViewById(R.id.btn_filter));
            later(wait);
            h.pause().stop().destroy();
            long end = System.currentTimeMillis() + 300;
            // until keeps the looper and clock moving for 300 ms, so a late answer lands after
            // destroy; the test passes if nothing throws.
            until(() -> System.currentTimeMillis() > end);
        }
    }

    private static void pickDate(histori h, int field, int year, int month, int day) {
        click(h.findViewById(field));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero: 4 is May, 0 is January.
        picker.updateDate(year, month, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void historyShowsTransfersOfTheDateRangeAndRewards() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        histori h = Robolectric.buildActivity(histori.class, openService(home, "Riwayat Saldo")).setup().get();
        View recap = page(h, Fragment_rekap_trfsaldo.class);
        RecyclerView rows = recap.findViewById(R.id.recyclerview_rekaptrx);

        pickDate(h, R.id.txt_tanggal_awal, 2024, 4, 1);
        pickDate(h, R.id.txt_tanggal_akhir, 2024, 4, 31);
        // Month 4, day 31 shows as 2024-05-31 in yyyy-MM-dd form.
        assertEquals("2024-05-31", text(h, R.id.txt_tanggal_akhir));
        click(h.findViewById(R.id.btn_filter));
        // The filter's request starts after a delay, so the clock moves 600 ms first.
        later(600);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("125.000", text(h, R.id.total));
        // A row shows the receiver's name with the number in parentheses, the timestamp and the
        // amount, one text per line.
        assertEquals("Siti Aminah (081298765432)\n2024-05-20 14:00:00\n75.000\n", allText(rows.getChildAt(0)));

        pickDate(h, R.id.txt_tanggal_awal, 2023, 0, 1);
        pickDate(h, R.id.txt_tanggal_akhir, 2023, 0, 31);
        click(h.findViewById(R.id.btn_filter));
        later(600);
        // January 2023 has no transfers, so the empty view shows and the total is "0".
        waitFor(() -> recap.findViewById(R.id.lyt_no_item).getVisibility() == View.VISIBLE);
        assertEquals("No Data", text(h, R.id.no_item_message));
        assertEquals("0", text(h, R.id.total));

        ((TabLayout) h.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView rewards = page(h, Fragment_reward_histori.class).findViewById(R.id.recyclerView);
        // Waiting also for a child view means getChildAt(0) below is a laid-out row, not null.
        waitFor(() -> rewards.getAdapter().getItemCount() == 3 && rewards.getChildCount() > 0);
        assertEquals("Bonus downline baru\n2024-05-28 09:45:00\n+200 poin\n", allText(rewards.getChildAt(0)));
    }
}
