/*
 * Follows a top-up from the home screen through the amount form to the payment method screen, then
 * each channel from there. The channels are a bank transfer ticket, an OVO request, an Alfamart
 * payment code, the KasPro wallet, nearest outlets and the virtual accounts tab. Before each test
 * the location permission is granted and a GPS fix in central Jakarta is set, which the payment
 * screen reports to the server. page and later are also used by BalanceTransferTest. page waits
 * for a fragment's view, and later moves the main looper's clock past delayed requests.
 */
package irs.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import irs.mobile.app.Activity.ActivityTambahDownlineTest;
import irs.mobile.app.Activity.AlfamartInfo;
import irs.mobile.app.Activity.NearestAlfamart;
import irs.mobile.app.Activity.infotiketdeposit;
import irs.mobile.app.fragment.fragment_tiketdeposit;
import irs.mobile.app.fragment.fragment_virtualaccount;
import irs.mobile.app.kaspro.ActivityTopupSerpul;
import irs.mobile.app.kaspro.LoginKaspro;
import irs.mobile.app.model.KasPro;
import irs.mobile.app.utils.SharePref;

/** Top-up from the home screen: the amount, the payment channels, nearby outlets, virtual accounts. */
@RunWith(RobolectricTestRunner.class)
public class DepositTest extends AppTestBase {

    /** The device stands in central Jakarta, and the app may read the location. */
    @Before
    public void placeDevice() {
        // The permission is granted before the fix is set, so that the app's location read is
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(-6.2);
        l.setLongitude(106.8166);
        l.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }


    static View page(androidx.fragment.app.FragmentActivity a, Class<? extends Fragment> cls) throws Exception {
        // Both checks are needed: a fragment can be listed before it has a view, and getView would
        // then return null.
        waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> cls.isInstance(f) && f.getView() != null));
        // findFirst cannot be empty here, because waitFor returned only once a matching fragment
        // existed.
        return a.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get().getView();
    }

    /** Lets the screens' delayed requests (500 ms, 1 s) start. */
    static void later(long ms) {
        // idleFor moves the clock by ms and runs every task due by then; with 0 it runs only what
        // is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static deposit depositFromHome() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Top-up is tapped only once BaseApp's kaspro_merchant has been filled.
        waitFor(() -> !BaseApp.getInstance().kaspro_merchant.isEmpty());
        click(home.findViewById(R.id.btntopup));
        return next(home, deposit.class);
    }

    /** Home → top-up → the typed amount → the payment channels. */
    private static ActivityPaymentMethod payAmount(String amount) throws Exception {
        deposit d = depositFromHome();
        View form = page(d, fragment_tiketdeposit.class);
        ((EditText) form.findViewById(R.id.txtnominal)).setText(amount);
        click(form.findViewById(R.id.btnnext_tiket));
        // The form finishes itself as it opens the payment screen.
        assertTrue(d.isFinishing());
        return next(d, ActivityPaymentMethod.class);
    }

    @Test
    public void topUpAmountLeadsToChannelsAndABankTransferTicket() throws Exception {
        deposit d = depositFromHome();
        View form = page(d, fragment_tiketdeposit.class);
        ((EditText) form.findViewById(R.id.txtnominal)).setText("45000");
        click(form.findViewById(R.id.btnnext_tiket));
        // 45.000 is below the 50.000 minimum, so only a toast shows; the 200rb button then sets
        // the amount that reaches the next screen.
        assertEquals("Topup Minimal Rp. 50.000", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.btn200rb));
        click(form.findViewById(R.id.btnnext_tiket));
        ActivityPaymentMethod pm = next(d, ActivityPaymentMethod.class);

        assertEquals("200.000", text(pm, R.id.txtjumlah));
        waitFor(() -> text(pm, R.id.txtalamatalfamart).equals("Jl. Jend. Sudirman Kav. 2"));
        RecyclerView va = pm.findViewById(R.id.rvva);
        waitFor(() -> va.getChildCount() == 3);
        // The payment screen stored the fix's latitude on the user record under
        // lokasi.deviceLocation.
        assertEquals("-6.2", server.user("IRS", "u1001").getAsJsonObject("lokasi").getAsJsonObject("deviceLocation").get("latitude").getAsString());

        click(pm.findViewById(R.id.lyt_trfbank));
        waitFor(() -> shadowOf(pm).peekNextStartedActivity() != null);
        infotiketdeposit ticket = next(pm, infotiketdeposit.class);
        // The ticket's total, 200.101, is 101 above the 200.000 asked.
        assertEquals("Rp 200.101", text(ticket, R.id.txt_total));
        assertEquals("BCA", text(ticket, R.id.txt_bank));
        assertEquals("8730012345", text(ticket, R.id.txt_norek));
    }

    @Test
    public void ovoRefusesOver200000AndSendsTheRequest() throws Exception {
        ActivityPaymentMethod pm = payAmount("250000");
        click(pm.findViewById(R.id.lyt_ovo));
        // 250.000 is over OVO's 200.000 cap, so a refusal dialog shows instead of the phone form.
        assertTrue(dialogText().contains("Topup Via OVO Maximal 200rb, Gunakan Ewallet Kaspro untuk topup lebih besar"));

        ActivityPaymentMethod pm2 = payAmount("150000");
        click(pm2.findViewById(R.id.lyt_ovo));
        AlertDialog ovo = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ovo.findViewById(R.id.txtnohpovo)).setText("081311112222");
        click(ovo.getButton(AlertDialog.BUTTON_POSITIVE));
        // The OVO request goes out after a delay; the screen finishes once it is sent.
        later(600);
        waitFor(pm2::isFinishing);
        assertEquals("081311112222", server.db().getAsJsonArray("ovo_requests").get(0).getAsJsonObject().get("nohpovo").getAsString());
    }

    @Test
    public void alfamartGivesAPaymentCode() throws Exception {
        ActivityPaymentMethod pm = payAmount("150000");
        click(pm.findViewById(R.id.lyt_alfa));
        waitFor(() -> shadowOf(pm).peekNextStartedActivity() != null);
        AlfamartInfo info = next(pm, AlfamartInfo.class);
        assertEquals("IRS000100001", text(info, R.id.txtkodebayar));
        assertEquals("150.000", text(info, R.id.jumlahbayar));
    }

    @Test
    public void kasproChannelLinksTheWalletOrPaysFromIt() throws Exception {
        ActivityPaymentMethod pm = payAmount("300000");
        assertEquals(View.VISIBLE, pm.findViewById(R.id.lyt_kaspro).getVisibility());
        click(pm.findViewById(R.id.lyt_kaspro));
        // With no linked wallet the tap opens LoginKaspro.
        next(pm, LoginKaspro.class);

        KasPro kp = new KasPro();
        kp.phone = "081234567890";
        SharePref.getInstance().setKasproAccount(kp);
        // Once an account is saved in SharePref and is_Kaspro is set, the same tap opens the
        // top-up screen instead.
        BaseApp.getInstance().is_Kaspro = true;
        click(pm.findViewById(R.id.lyt_kaspro));
        ActivityTopupSerpul topup = next(pm, ActivityTopupSerpul.class);
        assertEquals("300000", text(topup, R.id.txt_jumlah));
        // The destination field carries the KasPro merchant code.
        assertTrue(text(topup, R.id.txt_tujuan).contains("KSP-IRS-0001"));
    }

    @Test
    public void nearestAlfamartListsOutletsNearestFirstAndOpensTheMap() throws Exception {
        ActivityPaymentMethod pm = payAmount("100000");
        click(pm.findViewById(R.id.txtview_all_alfa));
        NearestAlfamart near = next(pm, NearestAlfamart.class);
        // The outlet lookup starts after a delay, so the clock moves first.
        later(600);
        RecyclerView list = near.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3);
        // Nearest first: the two closest outlets lead in order, and the third only needs to be
        // present.
        assertTrue(allText(list).startsWith("Alfamart Sudirman Kav 21\nJl. Jend. Sudirman Kav. 21, Jakarta Selatan\nAlfamart Karet Sudirman\n"));
        assertTrue(allText(list).contains("Alfamart Setiabudi Tengah"));
        click(list.getChildAt(0));
        Intent map = shadowOf(near).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The row opens a geo: URI with the outlet's coordinates and its name as the query.
        assertTrue(map.getData().toString().startsWith("geo:-6.201,106.817?q=Alfamart Sudirman Kav 21"));
    }

    @Test
    public void nearestAlfamartSaysWhenTheLookupFails() throws Exception {
        System.setProperty("irs.server.url", "http://localhost:1/");
        NearestAlfamart near = Robolectric.buildActivity(NearestAlfamart.class).setup().get();
        later(600);
        waitFor(() -> ActivityTambahDownlineTest.snackbar(near).equals("Gagal memuat data"));
        assertEquals(View.GONE, near.findViewById(R.id.loadingav).getVisibility());
    }

    @Test
    public void virtualAccountsTabListsTheUsersAccounts() throws Exception {
        deposit d = depositFromHome();
        RecyclerView va = page(d, fragment_virtualaccount.class).findViewById(R.id.rvva);
        waitFor(() -> va.getChildCount() == 3);
        // The first account row shows the bank, the account number and the holder, one per line.
        assertEquals("BCA\n3935881234567890\nIRS Budi Santoso\n", allText(va.getChildAt(0)));
        assertNotNull(va.getChildAt(2));
    }
}
