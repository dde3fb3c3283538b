/*
 * Drives the number-entry product screen under Robolectric against the test server that the base
 * class starts. Both tests open the screen with a title and operator extra. One test waits for the
 * four first rows, types a number and expects the empty view while the list is hidden. The other
 * points the server URL at an unreachable port and expects a failure snackbar with the loading
 * view gone.
 */
package irs.mobile.app.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import irs.mobile.app.AppTestBase;
import irs.mobile.app.R;

@RunWith(RobolectricTestRunner.class)
public class CategoryByNomorTest extends AppTestBase {

    @Test
    public void aNumberOfNoOperatorShowsTheEmptyView() throws Exception {
        CategoryByNomor a = open();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The list must hold its four rows first, so the later zero count shows the typed number
        // emptied it rather than that loading had not finished.
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        type(a, "09991234");
        waitFor(() -> a.findViewById(R.id.lyt_no_item).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aFailedLookupStopsTheSpinner() throws Exception {
        // Nothing listens on port 1 of localhost, so the lookup fails; the base class sets the
        // real URL again before each test.
        System.setProperty("irs.server.url", "http://localhost:1/");
        CategoryByNomor a = open();
        waitFor(() -> ActivityTambahDownlineTest.snackbar(a).equals("Gagal memuat data"));
        assertEquals(View.GONE, a.findViewById(R.id.loadingav).getVisibility());
    }

    private static CategoryByNomor open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CategoryByNomor.class)
                .putExtra("EXTRA_TITLE", "Pulsa").putExtra("EXTRA_IDOPERATOR", "PULSA");
        return Robolectric.buildActivity(CategoryByNomor.class, i).setup().get();
    }

    /** Types the number key by key, as a user does. */
    public static void type(CategoryByNomor a, String number) {
        EditText field = a.findViewById(R.id.txttujuan);
        // Appending one character at a time gives the field one text change per digit instead of a
        // single setText.
        for (char c : number.toCharArray()) field.append(String.valueOf(c));
    }
}
