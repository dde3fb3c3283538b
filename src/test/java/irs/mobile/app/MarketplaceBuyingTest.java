/*
 * These tests drive the buyer's side of the marketplace through real activities under Robolectric:
 * the product page fills the local cart database, and checkout reads that cart together with the
 * balance, receiver, courier and service the buyer picks, then pays with a PIN against the test
 * server. Afterwards the buyer's order list, order detail and tracking screens read back what the
 * server stored, and the receipt confirmation moves the payment to the shop. Cart lines and the
 * seller id are shared through DatabaseHandler and SharePref, so the helper cart() can seed a
 * checkout without going through the product page.
 */
package irs.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.data.DatabaseHandler;
import irs.mobile.app.fragment.RegionPickersTest;
import irs.mobile.app.marketplace.ActivityDetailOrder;
import irs.mobile.app.marketplace.ActivityTrackResult;
import irs.mobile.app.marketplace.AlamatPengiriman;
import irs.mobile.app.marketplace.BuyerOrderHistori;
import irs.mobile.app.marketplace.SelectSellerKurir;
import irs.mobile.app.model.BuyerProfile;
import irs.mobile.app.model.Cart;
import irs.mobile.app.utils.SharePref;

/** The buyer's side of the marketplace: cart, receiver's address, checkout and WARTO payment, orders and tracking. */
@RunWith(RobolectricTestRunner.class)
public class MarketplaceBuyingTest extends AppTestBase {

    @Test
    public void productToCartThenAddressCourierServiceAndPinPayment() throws Exception {
        // The home screen loads the balance and the featured products asynchronously, so each is
        // waited for before it is read.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> text(home, R.id.tvsaldo).equals("1.500.000"));
        RecyclerView featured = home.findViewById(R.id.recyclerViewfeaturedproduct);
        until(() -> count(featured) > 0);
        click(row(featured, "Keripik Singkong Pedas"));
        ActivityProductDetails details = next(home, ActivityProductDetails.class);
        until(() -> details.findViewById(R.id.btn_add_cart).isEnabled());
        // Tapping twice puts two of the product in the cart: 2 x 12.000 makes the 24.000 checked
        // on the cart tab.
        click(details.findViewById(R.id.btn_add_cart));
        click(details.findViewById(R.id.btn_add_cart));

        // The launcher's cart tab.
        tab(home, R.id.nav_keranjang);
        // A later line's weight grows with its amount, so this total follows the cart database
        // rather than the product page.
        assertEquals("Rp 24.000", text(home, R.id.price_total));
        click(home.findViewById(R.id.btncheckout));
        ActivityCheckout checkout = next(home, ActivityCheckout.class);
        waitFor(() -> text(checkout, R.id.txtsaldo).equals("1.500.000"));
        // The admin fee is added to the goods before any courier is picked: 24.000 + 2.500 =
        // 26.500.
        assertEquals("2.500", text(checkout, R.id.biaya_admin));
        assertEquals("26.500", text(checkout, R.id.total_fees));

        // The receiver, with province, city and district.
        click(checkout.findViewById(R.id.ly_delivery));
        // The receiver form is started for a result; its intent is taken here so the result can be
        // delivered back to the same request.
        Intent request = shadowOf(checkout).getNextStartedActivity();
        AlamatPengiriman form = Robolectric.buildActivity(AlamatPengiriman.class, request).setup().get();
        ((EditText) form.findViewById(R.id.txt_alamat_lengkap)).setText("Jl. Kertajaya 5");
        ((EditText) form.findViewById(R.id.txt_penerima)).setText("Budi Santoso");
        ((EditText) form.findViewById(R.id.txt_telp_penerima)).setText("081234567890");
        RegionPickersTest.pick(form, R.id.txt_provinsi, "Jawa Timur", R.id.txt_kota, "Kota Surabaya", R.id.txt_kecamatan, "Gubeng");
        click(form.findViewById(R.id.btn_save));
        // The form's result code and intent are handed to checkout as if the form had returned,
        // which is how the receiver's name reaches the checkout screen.
        shadowOf(checkout).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("Budi Santoso", text(checkout, R.id.txt_nama_penerima));

        // The shop's couriers, then the courier's services for 500 g from Bandung to Surabaya.
        click(checkout.findViewById(R.id.kurir));
        // The courier list opens in a dialog and is filled from the server, so its two rows are
        // waited for.
        RecyclerView couriers = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewSellerKurir);
        waitFor(() -> count(couriers) == 2);
        click(row(couriers, "JNE"));
        click(checkout.findViewById(R.id.layanankurir));
        RecyclerView services = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewshipping);
        waitFor(() -> count(services) == 2);
        click(row(services, "REG"));
        // The REG fee of 18.000 raises the total from 26.500 to 44.500.
        assertEquals("Layanan Reguler - 18,000  3-5 Hari", text(checkout, R.id.layanankurir));
        assertEquals("44.500", text(checkout, R.id.total_fees));

        click(checkout.findViewById(R.id.tv_add_cart));
        // The confirmation dialog comes first; the PIN dialog only appears after it, hence the
        // wait before casting the latest dialog.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtpindialog) != null);
        AlertDialog pin = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.txtpindialog)).setText("123456");
        click(pin.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> dialogText().contains("Pembayaran Order Berhasil"));
        // A successful payment empties the active cart.
        assertEquals(0, new DatabaseHandler(checkout).getActiveCartSize());

        // The balance on the home screen shows the payment; the order is in the buyer's orders, paid.
        tab(home, R.id.nav_home);
        // 1.500.000 - 44.500 = 1.455.500.
        waitFor(() -> text(home, R.id.tvsaldo).equals("1.455.500"));
        ActivityDetailOrder order = openOrder(home, "WRT5003");
        assertEquals("Dibayar", text(order, R.id.txt_status_order));
        assertEquals("JNE REG Layanan Reguler", text(order, R.id.txt_kurir));
        assertEquals("Gubeng", text(order, R.id.txt_kecamatan));
        row(order.findViewById(R.id.recyclerView), "Keripik Singkong Pedas");
        // The order is paid but not yet shipped, so the receipt button stays hidden.
        assertEquals(View.GONE, order.findViewById(R.id.btnterimabarang).getVisibility());
    }

    @Test
    public void cartEmptySnackbarPlusMinusAndDeleteAll() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(home, R.id.nav_keranjang);
        click(home.findViewById(R.id.btncheckout));
        // With an empty cart, checkout shows a message in the window instead of opening the
        // checkout screen.
        assertTrue(withText(home.getWindow().getDecorView(), "Keranjang belanja masih kosong") != null);

        cart(home);
        // A separate cart screen reads the same cart database and lists the seeded line too.
        ActivityShoppingCart screen = Robolectric.buildActivity(ActivityShoppingCart.class).setup().get();
        row(screen.findViewById(R.id.recyclerView), "Rengginang Terasi");
        tab(home, R.id.nav_keranjang);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        click(row(list, "Rengginang Terasi").findViewById(R.id.bt_plus));
        click(row(list, "Rengginang Terasi").findViewById(R.id.bt_plus));
        click(row(list, "Rengginang Terasi").findViewById(R.id.bt_minus));
        // The Rengginang line goes 1 -> 3 -> 2, so 2 x 12.000 + 2 x 18.000 = 60.000.
        assertEquals("Rp 60.000", text(home, R.id.price_total));
        // Index 1 is the Rengginang line, the second one saved by cart().
        Cart line = new DatabaseHandler(home).getActiveCartList().get(1);
        assertEquals(2, line.amount);
        // The line's weight follows its amount: 2 x 300 g = 600 g.
        assertEquals(600, line.berat);

        shadowOf(home).clickMenuItem(R.id.action_delete);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.lyt_no_item).getVisibility());
        // Deleting the whole cart also clears the stored seller, so the next product may come from
        // any shop.
        assertEquals("", SharePref.getInstance().getSellerId());
    }

    @Test
    public void checkoutWeightCourierChangeAndShippingCostRetry() throws Exception {
        // The buyer profile is put straight into the preferences, so checkout opens with a
        // receiver and the address form is skipped.
        cart(Robolectric.buildActivity(MainActivity.class).setup().get());
        SharePref.getInstance().setBuyerProfile(new Gson().fromJson("{name:'Budi Santoso',address:'Jl. Kertajaya 5',phone:'0812',"
                + "province:{province_id:'35'},city:{city_id:'3578'},district:{subdistrict_id:'357801'}}", BuyerProfile.class));
        ActivityCheckout checkout = Robolectric.buildActivity(ActivityCheckout.class).setup().get();
        waitFor(() -> text(checkout, R.id.txtsaldo).equals("1.500.000"));
        // 3 more Rengginang Terasi: 4 x 300 g, with the Keripik's 500 g 1.700 g, charged as 2 kg.
        for (int n = 0; n < 3; n++) click(row(checkout.findViewById(R.id.recyclerView), "Rengginang Terasi").findViewById(R.id.bt_plus));
        // Four units of 300 g make 1.200 g on the Rengginang line.
        assertEquals(1200, new DatabaseHandler(checkout).getActiveCartList().get(1).berat);
        click(checkout.findViewById(R.id.kurir));
        RecyclerView couriers = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewSellerKurir);
        waitFor(() -> count(couriers) == 2);
        click(row(couriers, "JNE"));

        // The shipping costs fail: the retry asks for them again.
        System.setProperty("irs.server.url", "http://localhost:1/");
        click(checkout.findViewById(R.id.layanankurir));
        waitFor(() -> dialogText().contains("Order gagal dikirim"));
        // The error dialog is now the latest one and covers the service list, so the list is
        // looked up among all shown dialogs.
        RecyclerView services = ShadowDialog.getShownDialogs().stream().map(d -> (RecyclerView) d.findViewById(R.id.recyclerViewshipping))
                .filter(v -> v != null).findFirst().get();
        System.setProperty("irs.server.url", server.url());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> count(services) == 2);
        click(row(services, "REG"));
        // The 2 kg charged at the REG rate of 18.000 per kilogram gives 36.000.
        assertEquals("36.000", text(checkout, R.id.biaya_kirim));

        // Another courier drops the service and fee of JNE.
        click(checkout.findViewById(R.id.kurir));
        RecyclerView others = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewSellerKurir);
        waitFor(() -> count(others) == 2);
        click(row(others, "POS"));
        // 24.000 + 4 x 18.000 of goods + 2.500 admin = 98.500; with the courier changed, the JNE
        // fee is no longer counted.
        assertEquals("98.500", text(checkout, R.id.total_fees));
        // Paying now is refused because the new courier has no service yet.
        payExpecting(checkout, "Mohon diisi detail kurir yg dipakai");
        click(checkout.findViewById(R.id.layanankurir));
        RecyclerView kilat = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewshipping);
        waitFor(() -> count(kilat) == 1);
        click(row(kilat, "Kilat"));
        click(checkout.findViewById(R.id.tv_add_cart));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The orders held by the server grow from two to three, and the new one is read back as
        // 5003.
        until(() -> server.db().getAsJsonArray("orders").size() == 3);
        assertEquals(32000, order(5003).get("ongkir").getAsDouble(), 0.001);
    }

    @Test
    public void addressFormChecksEachFieldInOrder() throws Exception {
        AlamatPengiriman form = Robolectric.buildActivity(AlamatPengiriman.class).setup().get();
        // The form checks its fields one at a time and stops at the first empty one, so each step
        // fills only the field the previous toast named.
        saveExpecting(form, "Alamat belum diisi");
        ((EditText) form.findViewById(R.id.txt_alamat_lengkap)).setText("Jl. Kertajaya 5");
        ((EditText) form.findViewById(R.id.txt_penerima)).setText("");
        saveExpecting(form, "Nama Penerima belum diisi");
        ((EditText) form.findViewById(R.id.txt_penerima)).setText("Budi Santoso");
        saveExpecting(form, "Provinsi belum diisi");
        // Back closes a picker, not the form.
        RegionPickersTest.open(form, R.id.txt_provinsi, 5);
        // While a picker is open, back only removes its fragment and the form keeps running.
        form.onBackPressed();
        assertFalse(form.isFinishing());
        assertTrue(form.getSupportFragmentManager().getFragments().isEmpty());
        // A new province drops the city and district picked before it; a new city, the district.
        RegionPickersTest.pick(form, R.id.txt_provinsi, "Bali", R.id.txt_kota, "Kota Denpasar", R.id.txt_kecamatan, "Denpasar Selatan");
        // Choosing a different province clears the city and district picked for Bali, so the next
        // save stops at the city.
        click(row(RegionPickersTest.open(form, R.id.txt_provinsi, 5), "Jawa Timur"));
        saveExpecting(form, "Kabupaten/Kota belum diisi");
        click(row(RegionPickersTest.open(form, R.id.txt_kota, 2), "Kota Surabaya"));
        click(row(RegionPickersTest.open(form, R.id.txt_kecamatan, 2), "Gubeng"));
        // Changing the city after Gubeng clears the district, so saving stops at the district
        // again.
        click(row(RegionPickersTest.open(form, R.id.txt_kota, 2), "Kota Malang"));
        saveExpecting(form, "Kecamatan belum diisi");
        click(row(RegionPickersTest.open(form, R.id.txt_kecamatan, 1), "Klojen"));
        saveExpecting(form, "Nomor telepon belum diisi");
        ((EditText) form.findViewById(R.id.txt_telp_penerima)).setText("0812");
        click(form.findViewById(R.id.btn_save));
        // The saved receiver is returned as a serializable extra named "buyer" with RESULT_OK.
        BuyerProfile buyer = (BuyerProfile) shadowOf(form).getResultIntent().getSerializableExtra("buyer");
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Only the last city and district picked are kept.
        assertEquals("Kota Malang/357301", buyer.city.city_name + "/" + buyer.district.subdistrict_id);
    }

    @Test
    public void checkoutNeedsReceiverCourierAndEnoughBalance() throws Exception {
        cart(Robolectric.buildActivity(MainActivity.class).setup().get());
        ActivityCheckout checkout = Robolectric.buildActivity(ActivityCheckout.class).setup().get();
        waitFor(() -> text(checkout, R.id.txtsaldo).equals("1.500.000"));
        // Without a receiver, checkout refuses before it looks at the courier.
        payExpecting(checkout, "Mohon diisi data penerima barang");
        BuyerProfile buyer = new BuyerProfile();
        buyer.name = "Budi Santoso";
        click(checkout.findViewById(R.id.ly_delivery));
        // A receiver with only a name is enough to pass the receiver check.
        shadowOf(checkout).receiveResult(shadowOf(checkout).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("buyer", buyer));
        payExpecting(checkout, "Mohon diisi detail kurir yg dipakai");

        // 48.000 of goods, no courier yet: a balance of 40.000 is short.
        JsonObject user = server.user("IRS", "u1001");
        user.addProperty("saldo", 40000);
        ActivityCheckout poor = Robolectric.buildActivity(ActivityCheckout.class).setup().get();
        waitFor(() -> text(poor, R.id.txtsaldo).equals("40.000"));
        // 48.000 of goods plus 2.500 admin is more than 40.000, so the pay tap shows the shortage
        // in the window and no dialog.
        click(poor.findViewById(R.id.tv_add_cart));
        View root = poor.getWindow().getDecorView();
        assertTrue(withText(root, "Saldo anda tidak Cukup") != null);
        click(withText(root, "Isi Saldo"));
        // Isi Saldo opens the deposit screen.
        assertEquals(deposit.class.getName(), shadowOf(poor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shippedOrderIsTrackedThenReceivedAndTheShopIsPaid() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Paid but not shipped yet: no "terima barang", and the server refuses the confirmation.
        ActivityDetailOrder paid = openOrder(home, "WRT5002");
        assertEquals(View.GONE, paid.findViewById(R.id.btnterimabarang).getVisibility());
        // The server refuses status 3 for an order that has not been shipped.
        assertEquals("Barang belum dikirim penjual", RestAdapter.createAPI_Marketplace()
                .setStatusOrder("5002", "IRS", "u1001", 3).execute().body().msg);

        // Shipped 7 hours ago: picked up and sent on; the arrival's time has not come.
        order(5001).addProperty("resi_waktu", LocalDateTime.now().minusHours(7).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        ActivityDetailOrder shipped = openOrder(home, "WRT5001");
        assertEquals("JNE5001000123", text(shipped, R.id.txt_noresi));
        RecyclerView events = track(shipped);
        assertEquals(2, count(events));
        row(events, "Paket diberangkatkan dari Kota Bandung ke Kota Surabaya");

        click(shipped.findViewById(R.id.btnterimabarang));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming receipt adds a delivery event to the tracking and credits the shop with
        // seller id 7.
        waitFor(() -> dialogText().contains("Terima kasih, pembayaran order WRT5001 diteruskan ke penjual"));
        RecyclerView received = track(shipped);
        assertEquals(3, count(received));
        row(received, "Paket diterima oleh Budi Santoso");
        assertEquals(42000, seller(7).get("toko_saldo").getAsDouble(), 0.001);
        // A second confirmation of the same order is refused.
        assertEquals("Order sudah diterima", RestAdapter.createAPI_Marketplace()
                .setStatusOrder("5001", "IRS", "u1001", 3).execute().body().msg);
    }

    @Test
    public void sellerCourierPickerOpensWithItsTitle() {
        SelectSellerKurir picker = Robolectric.buildActivity(SelectSellerKurir.class).setup().get();
        assertEquals("Pilih Kurir", picker.getSupportActionBar().getTitle().toString());
    }

    /** Taps "Lacak" on the order; the tracking screen's events. */
    private static RecyclerView track(ActivityDetailOrder order) throws Exception {
        click(order.findViewById(R.id.btnLacak));
        // The tracking screen is started only after a server call, so the started intent is waited
        // for before next() takes it.
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        ActivityTrackResult track = next(order, ActivityTrackResult.class);
        // The tracking title is the courier followed by the waybill number.
        assertEquals("JNE JNE5001000123", track.getSupportActionBar().getTitle().toString());
        return track.findViewById(R.id.recyclerView);
    }

    /** Puts 2 x Keripik Singkong Pedas and 1 x Rengginang Terasi of Dapur Siti in the cart (48.000). */
    private static void cart(Activity a) {
        DatabaseHandler db = new DatabaseHandler(a);
        // Keripik: 2 x 12.000 = 24.000; Rengginang: 1 x 18.000; 48.000 in all, from seller 7.
        db.saveCart(new Cart(101L, "Keripik Singkong Pedas", 500, "", 2, 40, 12000d, 1L));
        db.saveCart(new Cart(103L, "Rengginang Terasi", 300, "", 1, 30, 18000d, 2L));
        // Checkout and the courier list read the seller from the preferences, so it is set along
        // with the cart lines.
        SharePref.getInstance().setSellerId("7");
        SharePref.getInstance().setSellerName("Dapur Siti");
    }

    /** From the home screen's services: the buyer's orders, then the order with the code. */
    private static ActivityDetailOrder openOrder(MainActivity home, String code) throws Exception {
        // The service tile's intent starts the buyer's orders, which load from the server before a
        // row can be tapped.
        Intent i = openService(home, "Pesanan Saya");
        BuyerOrderHistori orders = Robolectric.buildActivity(BuyerOrderHistori.class, i).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitFor(() -> count(list) > 0);
        click(row(list, code));
        return next(orders, ActivityDetailOrder.class);
    }

    private static void saveExpecting(AlamatPengiriman form, String toast) {
        click(form.findViewById(R.id.btn_save));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // A refused save leaves no result intent, so the form has returned nothing to its caller.
        assertNull(shadowOf(form).getResultIntent());
    }

    private static void payExpecting(ActivityCheckout checkout, String message) {
        click(checkout.findViewById(R.id.tv_add_cart));
        // Every pay tap first shows a confirmation; only after OK does the refusal message appear.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(dialogText().contains(message));
        // The message dialog is dismissed so it is not taken for the latest dialog by the next
        // step.
        ShadowDialog.getLatestDialog().dismiss();
    }

    private static void tab(MainActivity home, int item) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(item);
        // Selecting a tab swaps fragments through the main looper, which is run until idle so the
        // new tab's views exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
