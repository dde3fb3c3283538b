package irs.mobile.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

/** Opens an entry of the home screen's services ("Semua layanan") as the user does. */
public final class HomeServices {
    private HomeServices() {
    }

    /** Taps "all services", then the entry; the Intent it started. */
    public static Intent open(MainActivity m, String title) {
        AppTestBase.click(m.findViewById(R.id.showallservices));
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = ((AlertDialog) d).getListView();
        ListAdapter items = list.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (title.equals(String.valueOf(items.getItem(i)))) {
                list.performItemClick(null, i, i);
                return shadowOf(m).getNextStartedActivity();
            }
        }
        throw new AssertionError("no service " + title);
    }
}
