/*
 * Robolectric tests walk the marketplace hub inside MainActivity and the seller's shop screens,
 * against the test server whose JSON records they seed through shopOf, seller and order, and
 * inspect afterwards. The small helpers each perform one gesture (switch the bottom tab, tap a
 * toolbar item, open a picker, run a product editor, show a history tab, enter a waybill). Most of
 * them then idle the main looper so posted UI work runs before the next assertion. The tests chain
 * screens through next(...), which follows the activity the previous screen started, and poll with
 * waitFor until the server's answers have reached the views. server.failing and
 * synchronized(server) make the server fail or stall on purpose, to check how the screens handle
 * errors and being left.
 */
package irs.mobile.app.marketplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import irs.mobile.app.ActivityProductDetails;
import irs.mobile.app.ActivitySearch;
import irs.mobile.app.ActivityShoppingCart;
import irs.mobile.app.ActivityWishlist;
import irs.mobile.app.AppTestBase;
import irs.mobile.app.MainActivity;
import irs.mobile.app.R;
import irs.mobile.app.data.DatabaseHandler;
import irs.mobile.app.fragment.RegionPickersTest;
import irs.mobile.app.model.Cart;

/** The marketplace hub and the seller's screens, from the launcher, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SellerTest extends AppTestBase {

    @Test
    public void hubTabsMenuAndWishlist() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = hub(c);
        // The hub is ready only once both the product list and the category strip hold 10 rows.
        waitFor(() -> count(home.findViewById(R.id.recyclerView)) == 10 && count(home.findViewById(R.id.rv_category)) == 10);
        menu(home, R.id.action_search);
        next(home, ActivitySearch.class);
        // The cart icon shows no number while the cart is empty, the count once it holds products.
        View cart = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_cart).getActionView();
        assertEquals(View.VISIBLE, cart.getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.counter).getVisibility());
        // The cart is written straight into the local database, so the toolbar counter changes
        // only after the hub is shown again.
        DatabaseHandler db = new DatabaseHandler(home);
        db.saveCart(new Cart(101L, "Keripik Singkong Pedas", 250, "", 1, 40, 12000d, 1L));
        db.saveCart(new Cart(103L, "Rengginang Terasi", 300, "", 1, 30, 18000d, 2L));

        // Keranjang, then back to Pasar: the hub shows its pages again.
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_keranjang);
        // Switching to Keranjang and back rebuilds the hub, which re-reads the cart; the toolbar
        // action view is then looked up again rather than reusing the earlier one.
        shadowOf(Looper.getMainLooper()).idle();
        hub(c);
        RecyclerView products = home.findViewById(R.id.recyclerView);
        waitFor(() -> count(products) == 10 && count(home.findViewById(R.id.rv_category)) == 10);
        cart = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_cart).getActionView();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.counter).getVisibility());
        assertEquals("2", ((TextView) cart.findViewById(R.id.counter)).getText().toString());
        click(cart);
        next(home, ActivityShoppingCart.class);

        click(row(products, "Rengginang Terasi"));
        ActivityProductDetails details = next(home, ActivityProductDetails.class);
        waitFor(() -> text(details, R.id.title).equals("Rengginang Terasi"));
        menu(details, R.id.action_wishlist);
        // The wishlist key exists on the server only after the first add, so has() is checked
        // before the size.
        waitFor(() -> server.db().has("wishlist") && server.db().getAsJsonArray("wishlist").size() == 1);

        click(home.findViewById(R.id.lyt_wishlist));
        ActivityWishlist wishlist = next(home, ActivityWishlist.class);
        RecyclerView list = wishlist.findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == 1);
        click(row(list, "Rengginang Terasi"));
        // The details screen is opened with the product id 103, the same id the cart entry used
        // for that product.
        assertEquals(103L, next(wishlist, ActivityProductDetails.class).getIntent().getLongExtra("key.EXTRA_OBJECT_ID", 0));
    }

    @Test
    public void opensShopThenAddsProductThatShowsInTheMarket() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = hub(c);
        ((ViewPager) home.findViewById(R.id.container)).setCurrentItem(1);
        // Page 1 of the hub's pager is the shop page; the registration panel shows because the
        // user has no shop yet.
        waitFor(() -> home.findViewById(R.id.lay_regtoko).getVisibility() == View.VISIBLE);
        click(home.findViewById(R.id.btn_bukatoko));
        // The start intent is peeked before next() consumes it, so the form's result can be
        // delivered to home once the form finishes.
        Intent open = shadowOf(home).peekNextStartedActivity();
        BukaToko buka = next(home, BukaToko.class);
        ((EditText) buka.findViewById(R.id.txtnamatoko)).setText("Toko Budi");
        RegionPickersTest.pick(buka, R.id.txt_provinsi, "Jawa Barat", R.id.txt_kota, "Kota Bandung", R.id.txt_kecamatan, "Coblong");
        click(buka.findViewById(R.id.btn_bukatoko));
        waitFor(buka::isFinishing);
        // Delivering RESULT_OK to home makes it reload the shop, which then shows the new name and
        // "city,province".
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, null);
        waitFor(() -> text(home, R.id.txtnamatoko).equals("Toko Budi"));
        assertEquals("Kota Bandung,Jawa Barat", text(home, R.id.txt_kota));
        click(home.findViewById(R.id.lyt_riwayat));
        next(home, ActivityTokoSaya.class);

        click(home.findViewById(R.id.add_product));
        TambahProdukToko step1 = next(home, TambahProdukToko.class);
        click(step1.findViewById(R.id.lanjut));
        // Without a category, "lanjut" starts nothing.
        assertNull("no next step without a category", shadowOf(step1).getNextStartedActivity());
        click(row(picker(step1, R.id.txt_category), "Minuman"));
        assertEquals("the pick closes the picker, so Back leaves the step", 0, step1.getSupportFragmentManager().getBackStackEntryCount());
        ((EditText) step1.findViewById(R.id.txt_nama)).setText("Kopi Bubuk Aroma");
        click(step1.findViewById(R.id.lanjut));
        TambahProdukSecond step2 = next(step1, TambahProdukSecond.class);
        assertEquals("Minuman", text(step2, R.id.txt_category_name));
        // A real 4×4 PNG on disk lets the app decode the picked photo; the picker's result hands
        // back its file URI.
        File png = File.createTempFile("foto", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        click(step2.findViewById(R.id.image));
        shadowOf(step2).receiveResult(shadowOf(step2).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertFalse(dialogText().contains("Foto tidak bisa dibaca"));
        assertEquals("Tambah foto (1 foto baru)", text(step2, R.id.txttambahgambar));
        // Each edit call passes id/value pairs; the three price fields produce the summary "Rp
        // 25.000 · min. 2 · stok 15".
        edit(step2, R.id.lyt_harga_produk, TambahProduk_SetHarga.class, R.id.txt_harga, "25000", R.id.txt_min_pesan, "2", R.id.txt_stok, "15");
        edit(step2, R.id.lyt_berat, TambahProduk_SetBerat.class, R.id.txt_berat, "500");
        edit(step2, R.id.lyt_deskripsi, TambahProduk_EditNama.class, R.id.txt_namabarang, "Kopi robusta giling");
        assertEquals("Rp 25.000 · min. 2 · stok 15", text(step2, R.id.txt_harga));
        click(step2.findViewById(R.id.lanjut));
        waitFor(() -> dialogText().contains("Kopi Bubuk Aroma ditambahkan ke toko"));

        // Pausing and resuming home reloads the market list, where the new product then appears.
        c.pause().resume();
        RecyclerView market = home.findViewById(R.id.recyclerView);
        waitFor(() -> shows(market, "Kopi Bubuk Aroma"));
        click(row(market, "Kopi Bubuk Aroma"));
        ActivityProductDetails details = next(home, ActivityProductDetails.class);
        waitFor(() -> text(details, R.id.seller_name).equals("Toko Budi"));
        assertEquals("Rp 25.000", text(details, R.id.price));
        assertEquals("Berat: 500 gram", text(details, R.id.weight));
        assertEquals("1 foto", text(details, R.id.txt_images));
    }

    @Test
    public void dashboardTogglesAndEditsShopAndEditsAProduct() throws Exception {
        // Assigns shop 7 to the signed-in user so the dashboard loads it.
        shopOf(7);
        ActivityTokoSaya toko = Robolectric.buildActivity(ActivityTokoSaya.class).setup().get();
        waitFor(() -> text(toko, R.id.txtnamatoko).equals("Dapur Siti"));
        // One tap toggles the open shop to closed.
        click(toko.findViewById(R.id.txtstatustoko));
        waitFor(() -> text(toko, R.id.txtstatustoko).startsWith("Toko Tutup"));

        click(toko.findViewById(R.id.edittoko));
        ActivityEditToko edit = next(toko, ActivityEditToko.class);
        assertFalse("the name is set once", edit.findViewById(R.id.txtnamatoko).isEnabled());
        ((EditText) edit.findViewById(R.id.txttagline)).setText("Camilan rumahan");
        ((Switch) edit.findViewById(R.id.switch1)).setChecked(true);
        menu(edit, R.id.action_save);
        waitFor(edit::isFinishing);
        assertEquals("Camilan rumahan", seller(7).get("toko_tagline").getAsString());
        // The switch set on the edit screen is saved as toko_status 1.
        assertEquals(1, seller(7).get("toko_status").getAsInt());

        click(toko.findViewById(R.id.lyt_viewKurir));
        KurirSeller kurir = next(toko, KurirSeller.class);
        LinearLayout boxes = kurir.findViewById(R.id.lay_kurir);
        // The three courier boxes are loaded from the server; unchecking all of them trips the
        // at-least-one rule before any save.
        waitFor(() -> boxes.getChildCount() == 3);
        for (int i = 0; i < 3; i++) ((CheckBox) boxes.getChildAt(i)).setChecked(false);
        menu(kurir, R.id.action_save);
        waitFor(() -> dialogText().contains("Pilih paling sedikit satu kurir"));
        ((CheckBox) withText(boxes, "TIKI")).setChecked(true);
        menu(kurir, R.id.action_save);
        waitFor(() -> dialogText().contains("Kurir toko disimpan"));
        // Only TIKI is checked, and it is stored as the id list [3].
        assertEquals("[3]", server.db().getAsJsonArray("seller_shipping").get(0).getAsJsonObject().get("kurir").toString());

        click(toko.findViewById(R.id.lyt_viewbarang));
        ProdukToko produk = next(toko, ProdukToko.class);
        RecyclerView list = produk.findViewById(R.id.recyclerView);
        // Shop 7 lists 23 products.
        waitFor(() -> count(list) == 23);
        click(row(list, "Tas Anyaman Pandan"));
        ActivityEditProdukSeller editor = next(produk, ActivityEditProdukSeller.class);
        assertEquals("Kerajinan", text(editor, R.id.txt_category_name));
        edit(editor, R.id.lyt_namaproduk, TambahProduk_EditNama.class, R.id.txt_namabarang, "Tas Pandan Besar");
        click(editor.findViewById(R.id.lanjut));
        waitFor(() -> dialogText().contains("Tas Pandan Besar disimpan"));

        // Saved without a category, the server refuses it.
        editor.produk.category_id = null;
        click(editor.findViewById(R.id.lanjut));
        waitFor(() -> dialogText().contains("Pilih kategori barang"));
    }

    @Test
    public void paidOrderAcceptedShippedConfirmedThenCashedOutToAddedAccount() throws Exception {
        shopOf(8);
        // Order 5002 is given buyer u1002 and a recipient name, so the seller's rows can show who
        // bought it.
        order(5002).addProperty("uid", "u1002");
        order(5002).addProperty("nama_penerima", "Rina Wati");
        ActivityTokoSaya toko = Robolectric.buildActivity(ActivityTokoSaya.class).setup().get();
        // The dashboard counts one new order.
        waitFor(() -> text(toko, R.id.txt_orderbaru).equals("1"));
        click(toko.findViewById(R.id.lay_saldotoko));
        ActivitySaldoToko empty = next(toko, ActivitySaldoToko.class);
        // With nothing typed, the minimum-cashout message appears in the window itself rather than
        // in a dialog.
        click(empty.findViewById(R.id.btn_tariksaldo));
        assertNotNull(withText(empty.getWindow().getDecorView(), "Mininum Cashout adalah Rp 50.000"));
        // A shop balance of 20,000, plus the 38,000 payout once the buyer confirms, gives the Rp
        // 58.000 checked later.
        seller(8).addProperty("toko_saldo", 20000);

        click(toko.findViewById(R.id.statistic));
        SellerOrderHistori histori = next(toko, SellerOrderHistori.class);
        // The seller's rows show who bought the order.
        row(tab(histori, 0, 1), "Rina Wati");
        click(row(tab(histori, 0, 1), "WRT5002"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        waitFor(() -> dialogText().contains("Order WRT5002 siap dikirim"));
        click(row(tab(histori, 1, 1), "WRT5002"));
        ActivityDetailOrder detail = next(histori, ActivityDetailOrder.class);
        // An empty waybill is stopped by a toast.
        resi(detail, "");
        assertEquals("Masukkan nomor resi kurir", ShadowToast.getTextOfLatestToast());
        resi(detail, "POS0005002");
        waitFor(() -> dialogText().contains("Nomor resi POS0005002 disimpan, order WRT5002 dikirim"));
        // A freshly built history screen lists the shipped order on tab 2.
        row(tab(Robolectric.buildActivity(SellerOrderHistori.class).setup().get(), 2, 1), "WRT5002");

        // firebase.uid switches the signed-in user to the buyer; the finally block restores u1001
        // so the seller's steps after it run as the seller.
        System.setProperty("firebase.uid", "u1002");
        try {
            Intent i = openService(Robolectric.buildActivity(MainActivity.class).setup().get(), "Pesanan Saya");
            BuyerOrderHistori orders = Robolectric.buildActivity(BuyerOrderHistori.class, i).setup().get();
            RecyclerView list = orders.findViewById(R.id.recyclerView);
            waitFor(() -> count(list) > 0);
            click(row(list, "WRT5002"));
            ActivityDetailOrder bought = next(orders, ActivityDetailOrder.class);
            click(bought.findViewById(R.id.btnterimabarang));
            // The positive button confirms that the goods arrived, which releases the payout to
            // the seller.
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            waitFor(() -> dialogText().contains("diteruskan ke penjual"));
        } finally {
            System.setProperty("firebase.uid", "u1001");
        }

        // onResume is called directly so the dashboard reloads its balance and delivered count.
        toko.onResume();
        waitFor(() -> text(toko, R.id.txt_saldo).equals("Rp 58.000") && text(toko, R.id.txt_sampaitujuan).equals("1"));
        // Received: the server refuses another waybill, and the seller's screen says so.
        resi(detail, "POS0005003");
        waitFor(() -> dialogText().contains("Order sudah diterima pembeli"));
        assertTrue(dialogText().startsWith("Gagal"));
        click(toko.findViewById(R.id.lay_saldotoko));
        ActivitySaldoToko adding = next(toko, ActivitySaldoToko.class);
        click(adding.findViewById(R.id.btn_addrekening));
        ActivitySellerTambahRekening rek = next(adding, ActivitySellerTambahRekening.class);
        // Back with the bank list open closes the list, not the form.
        picker(rek, R.id.txt_bank);
        rek.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rek.isFinishing());
        // The spinner shows BCA; the bank picked last, in the list, is the one saved.
        click(row(picker(rek, R.id.txt_bank), "BRI"));
        // Picking a bank pops the picker, leaving the back stack empty.
        assertEquals(0, rek.getSupportFragmentManager().getBackStackEntryCount());
        ((EditText) rek.findViewById(R.id.txt_norek)).setText("0012345678");
        ((EditText) rek.findViewById(R.id.txt_nama_rekening)).setText("Budi Santoso");
        click(rek.findViewById(R.id.btn_addrekening));
        waitFor(() -> dialogText().contains("Rekening BRI 0012345678 a.n. Budi Santoso ditambahkan"));

        // Opened again, the screen asks for the accounts twice (created, resumed): each shows once.
        ActivitySaldoToko saldo = Robolectric.buildActivity(ActivitySaldoToko.class, adding.getIntent()).setup().get();
        RecyclerView accounts = saldo.findViewById(R.id.recyclerviewselectrekening);
        waitFor(() -> count(accounts) == 1);
        // Waits past both account requests and runs their callbacks, then checks there is still
        // one row.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count(accounts));
        click(row(accounts, "BRI 0012345678"));
        click(saldo.findViewById(R.id.btn_tariksaldo));
        assertNotNull("no amount typed", withText(saldo.getWindow().getDecorView(), "Mininum Cashout adalah Rp 50.000"));
        // Each pair is an amount and its expected message: 30,000 is below the minimum, 80,000
        // exceeds the 58,000 balance, and 50,000 succeeds.
        for (String[] c : new String[][]{{"30000", "Minimum Cashout adalah Rp 50.000"}, {"80000", "Saldo toko tidak cukup"},
                {"50000", "Penarikan saldo diproses ke BRI 0012345678"}}) {
            ((EditText) saldo.findViewById(R.id.txtjmltarik)).setText(c[0]);
            click(saldo.findViewById(R.id.btn_tariksaldo));
            waitFor(() -> dialogText().contains(c[1]));
            // Dismissing lets the next dialogText wait read the next dialog rather than the old
            // one.
            ShadowDialog.getLatestDialog().dismiss();
        }
        // 58,000 − 50,000 = 8,000 is left in the shop.
        assertEquals(8000, seller(8).get("toko_saldo").getAsInt());
        // A new screen is built so the history is loaded after the cashout.
        RecyclerView history = Robolectric.buildActivity(ActivitySaldoToko.class, saldo.getIntent()).setup().get().findViewById(R.id.recyclerviewriwayat);
        waitFor(() -> shows(history, "-Rp 50.000") && shows(history, "+Rp 38.000"));

        // A left swipe on the account row deletes the account on the server as well as from the
        // list.
        saldo.onSwiped(accounts.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT, 0);
        waitFor(() -> count(accounts) == 0);
        assertEquals(0, seller(8).getAsJsonArray("rekening").size());
    }

    @Test
    public void shopScreensShowServerErrors() throws Exception {
        shopOf(8);
        seller(8).addProperty("toko_saldo", 60000);
        ActivityTokoSaya toko = Robolectric.buildActivity(ActivityTokoSaya.class).setup().get();
        waitFor(() -> text(toko, R.id.txt_saldo).equals("Rp 60.000"));
        // Requests to these paths get error answers from the server, so every save below must fail
        // visibly.
        server.failing.addAll(List.of("/mkt/seller/update", "/mkt/seller/rekening", "/mkt/seller/saldo", "/mkt/seller/cashout", "/mkt/seller/rekening/add"));
        click(toko.findViewById(R.id.edittoko));
        ActivityEditToko edit = next(toko, ActivityEditToko.class);
        menu(edit, R.id.action_save);
        waitFor(() -> dialogText().contains("Gagal memuat data"));
        // After a failed save the edit screen stays open, keeping the user's input.
        assertFalse("the edits stay", edit.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();

        click(toko.findViewById(R.id.lay_saldotoko));
        ActivitySaldoToko saldo = next(toko, ActivitySaldoToko.class);
        ((EditText) saldo.findViewById(R.id.txtjmltarik)).setText("50000");
        click(saldo.findViewById(R.id.btn_tariksaldo));
        waitFor(() -> dialogText().contains("Gagal memuat data"));
        ShadowDialog.getLatestDialog().dismiss();
        click(saldo.findViewById(R.id.btn_addrekening));
        ActivitySellerTambahRekening rek = next(saldo, ActivitySellerTambahRekening.class);
        click(rek.findViewById(R.id.btn_addrekening));
        waitFor(() -> dialogText().contains("Gagal memuat data"));
    }

    @Test
    public void shopPageOutlivesBeingLeftAndAServerError() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Left while it asks for the shop: the server answers only once its lock is free, after the page's views are gone.
        synchronized (server) {
            ((ViewPager) hub(c).findViewById(R.id.container)).setCurrentItem(1);
            ((BottomNavigationView) c.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_keranjang);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the lock is released, the delayed answer comes in and its callback runs with the
        // page's views gone; the test passes if nothing throws.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // A failing shop request must still end the loading state without showing the registration
        // panel.
        server.failing.add("/mkt/seller");
        MainActivity home = hub(c);
        ((ViewPager) home.findViewById(R.id.container)).setCurrentItem(1);
        waitFor(() -> home.findViewById(R.id.lay_loading).getVisibility() == View.GONE);
        assertEquals(View.GONE, home.findViewById(R.id.lay_regtoko).getVisibility());
    }

    /** Opens the launcher's marketplace hub. */
    private static MainActivity hub(ActivityController<MainActivity> c) {
        ((BottomNavigationView) c.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_pasar);
        // Runs the fragment switch the navigation posted, so the hub's views exist when the
        // activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Taps the toolbar's menu item. */
    private static void menu(Activity a, int id) {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        // Runs the work the menu action posted before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the field and waits for the picker it opens to list something. */
    private static RecyclerView picker(AppCompatActivity a, int field) throws Exception {
        click(a.findViewById(field));
        // The picker opened by the tap is the newest fragment, so the list is taken from the last
        // one.
        List<Fragment> shown = a.getSupportFragmentManager().getFragments();
        RecyclerView list = shown.get(shown.size() - 1).getView().findViewById(R.id.recyclerView);
        waitFor(() -> count(list) > 0);
        return list;
    }

    /** Opens an editor from the product screen's row, types field, value, ... into it, saves, and hands the result back. */
    private static void edit(TambahProdukSecond screen, int rowId, Class<? extends ProdukEditor> cls, Object... fieldValues) {
        click(screen.findViewById(rowId));
        // Peeked before next() takes the started editor, so its result can be sent back to the
        // screen that asked for it.
        Intent open = shadowOf(screen).peekNextStartedActivity();
        ProdukEditor editor = next(screen, cls);
        // The arguments alternate view id and text; an odd count would index past the end.
        for (int i = 0; i < fieldValues.length; i += 2) ((EditText) editor.findViewById((int) fieldValues[i])).setText((String) fieldValues[i + 1]);
        menu(editor, R.id.action_save);
        // Feeds the editor's result code and intent back to the screen, as if the editor had
        // finished.
        shadowOf(screen).receiveResult(open, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** Shows the sales history's tab and waits for it to list count orders. */
    private static RecyclerView tab(SellerOrderHistori h, int page, int count) throws Exception {
        ViewPager pager = h.findViewById(R.id.viewPage);
        pager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        // The page's fragment comes from the pager's adapter, because only pages it has created
        // have views.
        RecyclerView list = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(page).getView().findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == count);
        return list;
    }

    /** Enters the waybill on the seller's order detail. */
    private static void resi(ActivityDetailOrder detail, String resi) {
        click(detail.findViewById(R.id.btnInputResi));
        // Assumes the waybill prompt is the latest dialog; the positive button submits what was
        // typed.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.txtnoresi)).setText(resi);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Makes the shop with the id the signed-in user's. */
    static void shopOf(long id) {
        // Setting the shop's uid to u1001 makes the signed-in user its owner.
        seller(id).addProperty("uid", "u1001");
    }


    static boolean shows(RecyclerView list, String text) {
        try {
            // row signals a missing row by throwing AssertionError; here that becomes false, so
            // shows can be polled inside waitFor.
            row(list, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }
}
