/*
 * Tests the province, city and district pickers that the downline form opens as fragments over
 * itself. A province found by typing narrows the city list, and the chosen city narrows the
 * district list; each pick writes back into its field and removes the picker. A second test checks
 * that back closes only the picker, without losing the form's input or showing an error. The two
 * public static helpers let other screens' tests drive the same pickers.
 */
package irs.mobile.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import irs.mobile.app.Activity.ActivityTambahDownline;
import irs.mobile.app.Activity.ActivityTambahDownlineTest;
import irs.mobile.app.AppTestBase;
import irs.mobile.app.R;

/** The province, city and district pickers, as the downline form opens them. */
@RunWith(RobolectricTestRunner.class)
public class RegionPickersTest extends AppTestBase {

    @Test
    public void picksProvinceByTypingThenItsCityThenItsDistrict() throws Exception {
        ActivityTambahDownline a = Robolectric.buildActivity(ActivityTambahDownline.class).setup().get();
        // A city cannot be chosen before a province, so the tap must open no picker fragment.
        click(a.findViewById(R.id.tv_kota));
        assertTrue("no city picker before a province", a.getSupportFragmentManager().getFragments().isEmpty());

        // Five provinces are listed before any typing.
        RecyclerView provinces = open(a, R.id.tv_propinsi, 5);
        ((EditText) a.findViewById(R.id.et_search)).setText("jawa");
        // Typing "jawa" narrows the list to two provinces.
        waitFor(() -> provinces.getAdapter().getItemCount() == 2);
        click(row(provinces, "Jawa Timur"));
        assertEquals("Jawa Timur", text(a, R.id.tv_propinsi));

        // With Jawa Timur chosen, the city picker lists two cities and, after Surabaya, the
        // district picker lists two districts.
        click(row(open(a, R.id.tv_kota, 2), "Kota Surabaya"));
        click(row(open(a, R.id.tv_kecamatan, 2), "Gubeng"));
        assertEquals("Kota Surabaya", text(a, R.id.tv_kota));
        assertEquals("Gubeng", text(a, R.id.tv_kecamatan));
        // Each picker is removed after its pick, leaving no fragments.
        assertTrue(a.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void backClosesOnlyThePickerAndItsRequestIsDropped() throws Exception {
        ActivityTambahDownline a = Robolectric.buildActivity(ActivityTambahDownline.class).setup().get();
        ((EditText) a.findViewById(R.id.txt_nama)).setText("Rina Wijaya");
        // Points the irs.server.url property at localhost port 1 before the tap, away from the
        // test server.
        System.setProperty("irs.server.url", "http://localhost:1/");
        a.findViewById(R.id.tv_propinsi).performClick();
        // Runs the picker's pending fragment transaction at once, so its view exists to be looked
        // up.
        a.getSupportFragmentManager().executePendingTransactions();
        View list = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        // Back goes to the picker while its request is still outstanding.
        a.onBackPressed();
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertTrue(a.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(a.isFinishing());
        assertEquals("Rina Wijaya", text(a, R.id.txt_nama));
        // An empty snackbar text means the dropped request reported no error to the form.
        assertEquals("", ActivityTambahDownlineTest.snackbar(a));
    }

    /** Taps the field and waits for its picker to list count regions (0: any). */
    public static RecyclerView open(AppCompatActivity a, int field, int count) throws Exception {
        click(a.findViewById(field));
        // The newest fragment is the picker just opened, so the last in the list is taken.
        List<Fragment> shown = a.getSupportFragmentManager().getFragments();
        RecyclerView list = shown.get(shown.size() - 1).getView().findViewById(R.id.recyclerView);
        // A count of 0 waits only for a non-empty list, for callers that do not know the region
        // count.
        waitFor(() -> count == 0 ? list.getAdapter().getItemCount() > 0 : list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Picks province, city and district by name through their pickers. */
    public static void pick(AppCompatActivity a, int provinceField, String province, int cityField, String city, int districtField, String district) throws Exception {
        // Each picker is opened only after the previous pick, since a city needs its province and
        // a district its city.
        click(row(open(a, provinceField, 0), province));
        click(row(open(a, cityField, 0), city));
        click(row(open(a, districtField, 0), district));
    }
}
