/*
 * Opens the settings screen through the "Pengaturan" option in a toolbar menu, first from the home
 * screen and then from the referral screen. It checks the toolbar title, the count of six rows and
 * two title/value pairs. menu runs the menu action, asserts that the started intent targets
 * Settings and returns it. row searches the rows by title.
 */
package irs.mobile.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import irs.mobile.app.AppTestBase;
import irs.mobile.app.MainActivity;
import irs.mobile.app.R;

/** The settings, from the launcher's menu and from the referral screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    @Test
    public void opensFromTheLauncherMenuAndTheReferralMenuAndShowsTheSettings() throws Exception {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settings s = Robolectric.buildActivity(Settings.class, menu(m)).setup().get();
        assertEquals("Pengaturan", text(s, R.id.toolbartext));
        LinearLayout rows = s.findViewById(R.id.viewid);
        // Six rows are expected; row below finds entries by title, so their order does not matter.
        assertEquals(6, rows.getChildCount());
        row(rows, "Kode aplikasi", "IRS");
        row(rows, "Warna utama", "#1565C0");

        // Only menu's own assertion counts here: the referral screen's menu must also start
        // Settings.
        menu(Robolectric.buildActivity(MyReferral.class).setup().get());
    }

    /** Taps "Pengaturan" in the screen's options menu; the Intent it started. */
    private static Intent menu(android.app.Activity a) {
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // the toolbar fills its menu on the next frame
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // performIdentifierAction runs the item as a tap would; flag 0 asks for no extra
        // behaviour.
        toolbar.getMenu().performIdentifierAction(R.id.action_setting, 0);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private static void row(LinearLayout rows, String title, String value) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Title and subtitle are looked up by id inside each child, so every child row is
            // expected to carry both ids, or getText throws NullPointerException.
            TextView t = rows.getChildAt(i).findViewById(R.id.title), v = rows.getChildAt(i).findViewById(R.id.subtitle);
            if (title.equals(t.getText().toString())) {
                assertEquals(value, v.getText().toString());
                return;
            }
        }
        // Reached only when no row's title matched.
        throw new AssertionError("no setting " + title);
    }
}
