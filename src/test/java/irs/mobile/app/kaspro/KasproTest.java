/*
 * Robolectric tests drive the Kaspro wallet screens and the bank-transfer screens through their
 * views, against the test server whose JSON records they edit for setup and read back to check
 * money movements. The helpers give each test its setup and gestures. wallet and saldo read
 * balances from the server records. linkWallet sets the state a linked login leaves. transferForm
 * walks the bank picker and the transfer form of either tab. The tests type input and click, then
 * wait for a dialog text or a started activity before asserting numbers. The amounts chain: the
 * wallet starts at 750,000, the app balance at 1,500,000, and a bank transfer adds a 6,500 fee.
 */
package irs.mobile.app.kaspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import irs.mobile.app.AppTestBase;
import irs.mobile.app.BaseApp;
import irs.mobile.app.MainActivity;
import irs.mobile.app.R;
import irs.mobile.app.fragment.fragment_kirimuang_kebank;
import irs.mobile.app.kaspro.fragment.Fragment_Dialog_Banks;
import irs.mobile.app.kaspro.fragment.fragment_kaspro_toBank;
import irs.mobile.app.model.KasPro;
import irs.mobile.app.utils.SharePref;

/** The Kaspro wallet (link, balance, top-up, history) and the transfers to a bank with their receipt. */
@RunWith(RobolectricTestRunner.class)
public class KasproTest extends AppTestBase {

    /**
     * Scans the kaspro wallets array for the first record whose phone matches and returns that
     * Gson object itself, so addProperty on the result changes what the server sees (the balance
     * edit further down relies on this); with no match it throws an AssertionError carrying the
     * phone.
     */
    private static JsonObject wallet(String phone) {
        for (com.google.gson.JsonElement e : server.db().getAsJsonObject("kaspro").getAsJsonArray("wallets"))
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) return e.getAsJsonObject();
        throw new AssertionError(phone);
    }

    private static double saldo() {
        // Reads the app user's balance on the server as a double, so assertions compare with a 0
        // delta.
        return server.user("IRS", "u1001").get("saldo").getAsDouble();
    }

    /** The user's wallet linked, as LoginKaspro leaves it. */
    private static void linkWallet() {
        // Sets the link in three places (server user record, SharePref account, BaseApp flags);
        // the phone must equal the wallet record's phone so the server and wallet() find the same
        // wallet, and the merchant code shows up later in the history row text.
        server.user("IRS", "u1001").addProperty("kaspro_phone", "081234567890");
        KasPro kp = new KasPro();
        kp.phone = "081234567890";
        kp.accountname = "Budi Santoso";
        SharePref.getInstance().setKasproAccount(kp);
        BaseApp.getInstance().is_Kaspro = true;
        BaseApp.getInstance().kaspro_merchant = "KSP-IRS-0001";
    }


    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void pinDialog(String pin) {
        // Assumes the latest dialog is the PIN AlertDialog, so callers first wait for the
        // confirmation text to appear; the positive button submits the PIN.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.txtpindialog)).setText(pin);
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** The transfer form of the tab: picks the bank by typing in the picker, then account and amount, and sends. */
    private static View transferForm(ActivityTransferBank a, Class<? extends Fragment> tab, String bank, String account, String amount) throws Exception {
        // The form's two tab fragments must exist first; the picker opened by the click is then
        // the third fragment, which the index 2 lookup below depends on.
        waitFor(() -> a.getSupportFragmentManager().getFragments().size() == 2);
        View form = a.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst().get().getView();
        click(form.findViewById(R.id.txt_bank));
        Fragment_Dialog_Banks picker = (Fragment_Dialog_Banks) a.getSupportFragmentManager().getFragments().get(2);
        RecyclerView banks = picker.getView().findViewById(R.id.recyclerView);
        // Waits until all 4 banks are loaded, so the search filters the loaded list rather than an
        // empty one.
        waitFor(() -> banks.getAdapter().getItemCount() == 4);
        ((EditText) picker.getView().findViewById(R.id.et_search)).setText(bank.toLowerCase());
        // Both the adapter count and the laid-out child count must be 1, otherwise getChildAt(0)
        // could be missing or stale; the lowercase search still matches, and the field gets the
        // bank's original case.
        waitFor(() -> banks.getAdapter().getItemCount() == 1 && banks.getChildCount() == 1);
        click(banks.getChildAt(0));
        assertEquals(bank, ((EditText) form.findViewById(R.id.txt_bank)).getText().toString());
        // Picking a bank detaches the picker, so the form is reachable again for the next inputs.
        assertTrue(picker.isDetached());
        type(form, R.id.txt_norek, account);
        type(form, R.id.txt_jumlah, amount);
        click(form.findViewById(R.id.btn_trf));
        return form;
    }

    @Test
    public void linksWalletFromHomeAndShowsItsBalance() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The merchant code is filled in once home has finished its startup requests; before that
        // the Kaspro panel state is not settled.
        waitFor(() -> !BaseApp.getInstance().kaspro_merchant.isEmpty());
        assertEquals(View.GONE, home.get().findViewById(R.id.panel_kaspro).getVisibility());
        click(home.get().findViewById(R.id.btn_act_kaspro));
        LoginKaspro login = next(home.get(), LoginKaspro.class);

        type(login.getWindow().getDecorView(), R.id.txt_phone, "081234567890");
        type(login.getWindow().getDecorView(), R.id.txt_pin, "999999");
        click(login.findViewById(R.id.btn_login));
        // 999999 is refused with a dialog and the login screen stays open; 112233 is the PIN the
        // wallet accepts.
        waitFor(() -> dialogText().contains("PIN Kaspro salah"));
        type(login.getWindow().getDecorView(), R.id.txt_pin, "112233");
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(login.isFinishing());
        assertTrue(BaseApp.getInstance().is_Kaspro);
        assertEquals("Budi Santoso", SharePref.getInstance().getKasproAccount().accountname);

        KasproDashboard dash = next(login, KasproDashboard.class);
        // The balance uses dot thousands separators: 750000 shows as "Rp 750.000", while home
        // shows it without the "Rp" prefix.
        waitFor(() -> text(dash, R.id.txt_saldo_kaspro).equals("Rp 750.000"));
        // Pausing and resuming makes home re-read the link state, which reveals the Kaspro panel.
        home.pause().resume();
        waitFor(() -> home.get().findViewById(R.id.panel_kaspro).getVisibility() == View.VISIBLE);
        assertEquals("750.000", text(home.get(), R.id.tvsaldokaspro));
        click(home.get().findViewById(R.id.panel_kaspro));
        next(home.get(), KasproDashboard.class);
    }

    @Test
    public void topsUpAppBalanceFromWalletAndListsHistory() throws Exception {
        linkWallet();
        KasproDashboard dash = Robolectric.buildActivity(KasproDashboard.class).setup().get();
        waitFor(() -> text(dash, R.id.txt_saldo_kaspro).equals("Rp 750.000"));
        RecyclerView menu = dash.findViewById(R.id.recyclerView);
        click((View) withText(menu, "Isi Saldo").getParent());
        ActivityTopupSerpul topup = next(dash, ActivityTopupSerpul.class);

        // 900,000 exceeds the 750,000 wallet balance, so the first attempt fails and nothing
        // moves.
        type(topup.getWindow().getDecorView(), R.id.txt_jumlah, "900000");
        type(topup.getWindow().getDecorView(), R.id.txt_pin, "112233");
        click(topup.findViewById(R.id.btn_bayar));
        waitFor(() -> dialogText().contains("Dana tidak mencukupi."));
        type(topup.getWindow().getDecorView(), R.id.txt_jumlah, "300000");
        click(topup.findViewById(R.id.btn_bayar));
        waitFor(() -> dialogText().contains("Isi saldo Rp 300.000 berhasil"));
        // A 300,000 top-up moves money both ways: app balance 1,500,000 + 300,000 = 1,800,000,
        // wallet 750,000 − 300,000 = 450,000.
        assertEquals(1800000, saldo(), 0);
        assertEquals(450000, wallet("081234567890").get("balance").getAsDouble(), 0);

        click((View) withText(menu, "Riwayat").getParent());
        KasproHistori histori = next(dash, KasproHistori.class);
        RecyclerView rows = histori.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 3);
        // The newest entry, the top-up, is the first row; its text joins the account name, the
        // merchant code from linkWallet and the amount.
        assertTrue(allText(rows.getChildAt(0)).contains("TOPUP SALDO - Budi Santoso (KSP-IRS-0001)\n300.000"));
    }

    @Test
    public void transfersFromWalletToBankEndingOnReceiptThatSharesAndPrints() throws Exception {
        linkWallet();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityTransferBank.class);
        ActivityTransferBank a = Robolectric.buildActivity(ActivityTransferBank.class, i).setup().get();
        transferForm(a, fragment_kaspro_toBank.class, "MANDIRI", "9876543210", "100000");
        // The confirmation dialog carries the account holder's name returned by the account
        // lookup, before any money moves.
        waitFor(() -> dialogText().contains("RINA KARTIKA"));
        assertTrue(dialogText().contains("Biaya:\nRp. 6.500\nTotal:\nRp. 106.500"));
        pinDialog("112233");
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(a.isFinishing());
        // 750,000 − (100,000 + 6,500 fee) = 643,500, so the fee is charged to the wallet too.
        assertEquals(643500, wallet("081234567890").get("balance").getAsDouble(), 0);

        TransferBankSuccess receipt = next(a, TransferBankSuccess.class);
        assertEquals("KP1001", text(receipt, R.id.txt_noreff));
        assertEquals("081234567890", text(receipt, R.id.txt_nomor_pengirim));
        assertEquals("Rp 106.500", text(receipt, R.id.txt_total));
        click(receipt.findViewById(R.id.share_bankresult));
        // Share and print each start a chooser; the intent they wrap is read from EXTRA_INTENT to
        // check its text.
        Intent share = shadowOf(receipt).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("No. Referensi: KP1001"));
        click(receipt.findViewById(R.id.print_bankresult));
        Intent print = shadowOf(receipt).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The print text pads the label into a fixed column before the value and ends the line
        // with a newline.
        assertTrue(print.getStringExtra(Intent.EXTRA_TEXT).contains("No. Referensi             KP1001\n"));
    }

    @Test
    public void walletTransferRefusesUnknownAccountWrongPinAndShortBalance() throws Exception {
        linkWallet();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityTransferBank.class);
        ActivityTransferBank a = Robolectric.buildActivity(ActivityTransferBank.class, i).setup().get();
        View form = transferForm(a, fragment_kaspro_toBank.class, "BCA", "5555", "100000");
        // Account 5555 is unknown, so the lookup fails before any PIN is asked.
        waitFor(() -> dialogText().contains("Nomor rekening yg anda masukkan salah"));

        type(form, R.id.txt_norek, "1234567890");
        click(form.findViewById(R.id.btn_trf));
        waitFor(() -> dialogText().contains("ANDI WIJAYA"));
        pinDialog("000000");
        waitFor(() -> dialogText().contains("PIN Kaspro salah"));
        assertTrue(dialogText().contains("Transfer Dana Gagal"));

        // 100,000 is below the 106,500 total, so the correct PIN must still be refused and the
        // balance left as it is.
        wallet("081234567890").addProperty("balance", 100000);
        click(form.findViewById(R.id.btn_trf));
        waitFor(() -> dialogText().contains("ANDI WIJAYA"));
        pinDialog("112233");
        waitFor(() -> dialogText().contains("Dana tidak mencukupi."));
        assertEquals(100000, wallet("081234567890").get("balance").getAsDouble(), 0);

        click(form.findViewById(R.id.btn_trf));
        waitFor(() -> dialogText().contains("ANDI WIJAYA"));
        // Points irs.server.url at port 1 on localhost, where the connection cannot succeed, so
        // the last attempt fails on the network and shows the generic "Gagal" dialog.
        System.setProperty("irs.server.url", "http://localhost:1/");
        pinDialog("112233");
        waitFor(() -> dialogText().startsWith("Gagal\n"));
    }

    /** Opens "Kirim Uang ke Bank" from the home screen's services. */
    private static ActivityTransferBank kirimUangFromHome() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // openService returns the intent home's service entry starts, and a fresh transfer
        // activity is built from it.
        return Robolectric.buildActivity(ActivityTransferBank.class, openService(home, "Kirim Uang ke Bank")).setup().get();
    }

    @Test
    public void sendsMoneyFromAppBalanceToBankEndingOnReceipt() throws Exception {
        ActivityTransferBank a = kirimUangFromHome();
        transferForm(a, fragment_kirimuang_kebank.class, "BCA", "1234567890", "200000");
        waitFor(() -> dialogText().contains("ANDI WIJAYA"));
        assertTrue(dialogText().contains("Biaya:\nRp. 6.500\nTotal:\nRp. 206.500"));
        // 123456 is the app PIN, which differs from the wallet PIN used in the wallet transfer
        // tests.
        pinDialog("123456");
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // 1,500,000 − (200,000 + 6,500) = 1,293,500 from the app balance.
        assertEquals(1293500, saldo(), 0);

        TransferBankSuccess receipt = next(a, TransferBankSuccess.class);
        assertEquals("TRF1001", text(receipt, R.id.txt_noreff));
        assertEquals("Budi Santoso", text(receipt, R.id.txt_namapengirim));
        assertEquals("Rp 206.500", text(receipt, R.id.txt_total));
    }

    @Test
    public void leavingSendMoneyWhileItsRequestsRunIsSafe() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<ActivityTransferBank> a = Robolectric.buildActivity(ActivityTransferBank.class, openService(home, "Kirim Uang ke Bank")).setup();
        transferForm(a.get(), fragment_kirimuang_kebank.class, "BCA", "1234567890", "200000");
        // The activity is destroyed while the lookup started by transferForm may still be running.
        a.pause().stop().destroy();
        // About 500 ms of real time lets late responses arrive after the destroy; the test passes
        // if nothing throws.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void sendMoneyRefusesUnknownAccountAndShortAppBalance() throws Exception {
        ActivityTransferBank a = kirimUangFromHome();
        View form = transferForm(a, fragment_kirimuang_kebank.class, "BRI", "777", "200000");
        waitFor(() -> dialogText().contains("Nomor rekening yg anda masukkan salah"));

        // A balance of 150,000 is below the 206,500 total, so the known account passes the lookup
        // and the PIN step fails with "Saldo tidak cukup".
        server.user("IRS", "u1001").addProperty("saldo", 150000);
        type(form, R.id.txt_norek, "002101000123");
        click(form.findViewById(R.id.btn_trf));
        waitFor(() -> dialogText().contains("DEWI LESTARI"));
        pinDialog("123456");
        waitFor(() -> dialogText().contains("Saldo tidak cukup"));
        assertEquals(150000, saldo(), 0);
    }
}
