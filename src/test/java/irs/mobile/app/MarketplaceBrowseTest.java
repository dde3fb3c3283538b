/*
 * Browses the marketplace against the server's seeded shops. It goes from home categories into a
 * category's products, product details, full-screen images and the cart, and through featured
 * products and the all-categories grid. It also searches into a seller page loaded page by page,
 * runs the shop's own search, retries a failed seller request and shows an empty search. One test
 * works on the local DatabaseHandler directly. row waits, with the clock moving, until the adapter
 * position has a bound view holder. search types text and fires the keyboard's search action.
 */
package irs.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import irs.mobile.app.data.DatabaseHandler;
import irs.mobile.app.marketplace.ActivitySemuaCategory;
import irs.mobile.app.marketplace.SellerPage;
import irs.mobile.app.model.Cart;
import irs.mobile.app.model.Order;
import irs.mobile.app.utils.SharePref;

/** Marketplace browsing from the home screen, against the replacement server's shops. */
@RunWith(RobolectricTestRunner.class)
public class MarketplaceBrowseTest extends AppTestBase {

    @Test
    public void homeCategoryProductImagesThenAddToCart() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = home.findViewById(R.id.rv_category);
        // Eight categories arrive; position 0 is Makanan Ringan, as the next screen's title shows.
        until(() -> count(categories) == 8);
        click(row(categories, 0));

        ActivityCategoryDetails category = next(home, ActivityCategoryDetails.class);
        assertEquals("Makanan Ringan", text(category, R.id.toolbartext));
        RecyclerView products = category.findViewById(R.id.recyclerView);
        until(() -> count(products) == 10);
        click(row(products, 0));

        // Newest first: the category's newest product.
        ActivityProductDetails details = next(category, ActivityProductDetails.class);
        until(() -> text(details, R.id.title).equals("Rengginang Terasi"));
        assertEquals("Rp 18.000", text(details, R.id.price));
        assertEquals("Stok: 30", text(details, R.id.stock));
        assertEquals("Berat: 300 gram", text(details, R.id.weight));
        assertEquals("Dapur Siti", text(details, R.id.seller_name));

        click(details.findViewById(R.id.image));
        ActivityFullScreenImage images = next(details, ActivityFullScreenImage.class);
        // The counter reads "1 dari 2" for two images; moving the pager to index 1 changes it to
        // "2 dari 2".
        assertEquals("1 dari 2", text(images, R.id.text_page));
        ((ViewPager) images.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals("2 dari 2", text(images, R.id.text_page));

        click(details.findViewById(R.id.btn_add_cart));
        // Two taps on the same product make one cart line with amount 2, not two lines.
        click(details.findViewById(R.id.btn_add_cart));
        DatabaseHandler db = new DatabaseHandler(details);
        List<Cart> cart = db.getActiveCartList();
        db.close();
        assertEquals(1, cart.size());
        assertEquals(103L, (long) cart.get(0).product_id);
        assertEquals(2, cart.get(0).amount);
        // The product's 300 gram times an amount of 2 gives 600.
        assertEquals(600, cart.get(0).berat);
        // Adding to the cart also records the product's shop in SharePref.
        assertEquals("7", SharePref.getInstance().getSellerId());
        assertEquals("Dapur Siti", SharePref.getInstance().getSellerName());
    }

    @Test
    public void homeFeaturedProductsAndAllCategories() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> count(home.findViewById(R.id.recyclerViewfeaturedproduct)) == 6);

        click(home.findViewById(R.id.showallcategory));
        ActivitySemuaCategory all = next(home, ActivitySemuaCategory.class);
        assertEquals("Semua Kategori Barang", text(all, R.id.toolbartext));
        RecyclerView grid = all.findViewById(R.id.recyclerView);
        until(() -> count(grid) == 10);
        // Position 9 is the last of the ten categories, Kerajinan, which holds one product.
        click(row(grid, 9));

        ActivityCategoryDetails category = next(all, ActivityCategoryDetails.class);
        assertEquals("Kerajinan", text(category, R.id.toolbartext));
        until(() -> count(category.findViewById(R.id.recyclerView)) == 1);
    }

    @Test
    public void searchProductThenItsSellerPagePagedToCountTotal() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home.findViewById(R.id.action_search));
        ActivitySearch search = next(home, ActivitySearch.class);
        RecyclerView found = search(search, "keripik");
        // Four products match "keripik"; position 1 is Keripik Pisang Manis.
        until(() -> count(found) == 4);
        click(row(found, 1));

        ActivityProductDetails details = next(search, ActivityProductDetails.class);
        until(() -> text(details, R.id.title).equals("Keripik Pisang Manis"));
        click(details.findViewById(R.id.lyt_seller));

        SellerPage seller = next(details, SellerPage.class);
        assertEquals("Dapur Siti", text(seller, R.id.txtnamatoko));
        RecyclerView products = seller.findViewById(R.id.recyclerview);
        // 23 products, 10 a page: pages 2 and 3 follow as the list's end shows, then no more.
        until(() -> count(products) == 23);
        assertEquals("Bandung", text(seller, R.id.txt_kota));
        assertEquals("Jajanan rumahan tiap hari", text(seller, R.id.txttagline));
        assertEquals("Terakhir online 2025-06-01 09:30", text(seller, R.id.txtwaktuonline));
        assertEquals("Toko Buka", text(seller, R.id.txtstatustoko));
        // Twenty more 50 ms steps, one second in all, check that no further page request adds rows
        // beyond the 23rd.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(23, count(products));
        assertEquals(View.VISIBLE, products.getVisibility());
        assertEquals(View.GONE, seller.findViewById(R.id.lyt_no_item).getVisibility());

        // The shop's own search: its products whose name matches.
        Toolbar toolbar = seller.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_cari).getActionView()).setQuery("an", true);
        // 11 match: the next page, loaded as the list's end shows, keeps the search words.
        until(() -> count(products) == 11);
        // The same one-second check after the search: no page beyond the 11 matches is loaded.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(11, count(products));
    }

    @Test
    public void sellerPageFailedRequestStopsSpinnerAndRetries() throws Exception {
        System.setProperty("irs.server.url", "http://localhost:1/");
        // The extras carry the shop id 7 and its name under the keys the seller page reads.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SellerPage.class).putExtra("key.EXTRA_OBJECT", "7").putExtra("key.EXTRA_OBJECT_sel", "Dapur Siti");
        SellerPage seller = Robolectric.buildActivity(SellerPage.class, i).setup().get();
        View root = seller.getWindow().getDecorView();
        until(() -> withText(root, "Gagal memuat data") != null);
        assertEquals(View.GONE, seller.findViewById(R.id.lay_loading).getVisibility());
        System.setProperty("irs.server.url", server.url());
        // The URL is restored before the tap, so the retry reaches the server.
        click(withText(root, "COBA LAGI"));
        RecyclerView products = seller.findViewById(R.id.recyclerview);
        // The first page's rows ask for the next page at once, and the list hides while a page loads.
        until(() -> count(products) > 0 && products.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, products.getVisibility());
    }

    @Test
    public void searchWithNoMatchShowsEmptyState() throws Exception {
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class).setup().get();
        RecyclerView found = search(search, "sepatu roda");
        until(() -> search.findViewById(R.id.lyt_no_item).getVisibility() == View.VISIBLE);
        // The empty message quotes the search words.
        assertEquals("Barang \"sepatu roda\" tidak ditemukan", text(search, R.id.no_item_message));
        assertEquals(0, count(found));
    }

    @Test
    public void saveCartUpdatesTheActiveRowOfAProduct() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        Cart line = new Cart(101L, "Keripik Singkong Pedas", 250, "", 1, 40, 12000d, 1L);
        db.saveCart(line);
        line.amount = 3;
        line.berat = 750;
        // Saving the same product again updates its active line instead of adding a second one.
        db.saveCart(line);
        List<Cart> cart = db.getActiveCartList();
        assertEquals(1, cart.size());
        assertEquals(3, cart.get(0).amount);
        assertEquals(750, cart.get(0).berat);

        // Once checked out, the line belongs to the order: the product starts a new active line.
        Order order = new Order(55L, "ORD55", "36.000");
        order.cart_list.add(line);
        // Saving the order moves its lines out of the active cart, so the active size drops to 0.
        db.saveOrder(order);
        assertEquals(0, db.getActiveCartSize());
        line.amount = 1;
        db.saveCart(line);
        // The product now has a fresh active line with amount 1, apart from the ordered one.
        assertEquals(1, db.getActiveCartList().get(0).amount);
        db.deleteActiveCart(101L);
        assertEquals(0, db.getActiveCartSize());
        db.close();
    }

    private static RecyclerView search(ActivitySearch search, String text) {
        EditText field = search.findViewById(R.id.et_search);
        field.setText(text);
        // onEditorAction with IME_ACTION_SEARCH fires the field's editor listener as the
        // keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search.findViewById(R.id.recyclerView);
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        // until keeps layout passes running until the position has a bound holder, and fails after
        // 10 s if it never has one.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
