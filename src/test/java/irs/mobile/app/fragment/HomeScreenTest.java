/*
 * Checks the launcher's home screen against the test server: the balance card shows the seeded
 * balance, the banner strip fills with three banners, and a pull-to-refresh reloads a balance
 * changed on the server. The last step taps the card's deposit button and checks which screen it
 * starts.
 */
package irs.mobile.app.fragment;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import irs.mobile.app.AppTestBase;
import irs.mobile.app.MainActivity;
import irs.mobile.app.R;
import irs.mobile.app.deposit;
import irs.mobile.app.widget.BannerLayout;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppTestBase {

    @Test
    public void showsBalanceAndBannersThenRefreshedBalance() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !text(a, R.id.tvsaldo).isEmpty());
        assertEquals("1.500.000", text(a, R.id.tvsaldo));
        BannerLayout banners = a.findViewById(R.id.recyclerbanner);
        // The banner layout's first child holds the banners, three once they have loaded.
        waitFor(() -> ((ViewGroup) banners.getChildAt(0)).getChildCount() == 3);

        // Changing the stored balance on the server means the new figure can only reach the card
        // through a fresh request.
        server.user("IRS", "u1001").addProperty("saldo", 975000);
        SwipeRefreshLayout refresh = a.findViewById(R.id.container_refresh);
        // The refresh listener is private in SwipeRefreshLayout, so reflection fetches it to
        // trigger a refresh as a pull-down would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> text(a, R.id.tvsaldo).equals("975.000"));

        // The balance card's DEPOSIT opens the top-up.
        click(a.findViewById(R.id.btndeposit));
        next(a, deposit.class);
    }
}
