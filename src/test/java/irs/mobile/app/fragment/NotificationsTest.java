/*
 * Tests the launcher's notifications: push messages handed to the app's messaging service are
 * stored in the phone's database and posted as system notifications. The tests open a message from
 * its posted notification and from the paged list in the launcher's notifications tab. They also
 * swipe a message away, undo the swipe, and delete all messages. The database handler is shared
 * with the app, so each test reads read flags and counts straight from it after acting on the
 * screens.
 */
package irs.mobile.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import irs.mobile.app.Activity.ActivityTambahDownlineTest;
import irs.mobile.app.ActivityDialogNotification;
import irs.mobile.app.AppTestBase;
import irs.mobile.app.adapter.AdapterNotification;
import irs.mobile.app.MainActivity;
import irs.mobile.app.NotificationService;
import irs.mobile.app.R;
import irs.mobile.app.data.DatabaseHandler;

/** The launcher's notifications, received as push messages and stored on the phone. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends AppTestBase {
    /**
     * Reads the same store the app writes, so tests can check stored counts and read flags.
     */
    private DatabaseHandler db;

    /** Twelve push messages handed to the app's receiver, as the push service does: "Info 12" is the newest. */
    @Before
    public void receiveNotifications() {
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // The service is created, not started, since only its message callback is needed.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        for (int i = 1; i <= 12; i++) {
            Bundle data = new Bundle();
            data.putString("title", "Info " + i);
            data.putString("content", "Isi pemberitahuan " + i);
            // Each message carries its title and content in the data bundle.
            service.onMessageReceived(new RemoteMessage(data));
        }
    }

    @Test
    public void aReceivedMessageIsPostedAndItsNotificationOpensIt() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(12, shadowOf(manager).size());
        // Page 1 at offset 0 begins with the newest message, and its id is the id its system
        // notification was posted under.
        android.app.Notification posted = shadowOf(manager).getNotification(db.getNotificationsByPage(1, 0).get(0).id.intValue());
        assertEquals("Info 12", shadowOf(posted).getContentTitle().toString());
        ActivityDialogNotification d = Robolectric.buildActivity(ActivityDialogNotification.class,
                shadowOf(posted.contentIntent).getSavedIntent()).setup().get();
        assertEquals("Isi pemberitahuan 12", text(d, R.id.content));
        assertTrue(db.getNotificationsByPage(1, 0).get(0).read);
        // Opened from the push, closing it goes on to the launcher.
        click(d.findViewById(R.id.bt_close));
        assertEquals(MainActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsAPageLoadsTheNextAndATappedNotificationOpensAndIsRead() throws Exception {
        ActivityController<MainActivity> launcher = open();
        MainActivity m = launcher.get();
        RecyclerView list = m.findViewById(R.id.recyclerView);
        // The first page holds 10 of the 12 messages.
        assertEquals(10, list.getAdapter().getItemCount());
        row(list, "Isi pemberitahuan 12");
        assertFalse(((AdapterNotification) list.getAdapter()).getItem(0).read);
        // Scrolling to the last loaded row asks for the next page, which arrives after the looper
        // runs for 600 ms.
        list.scrollToPosition(9);
        row(list, "Info 3");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(12, list.getAdapter().getItemCount());

        click(row(list, "Info 12"));
        // Pausing the launcher while the dialog is open lets resume reload the list and show the
        // new read flag.
        launcher.pause();
        ActivityDialogNotification d = Robolectric.buildActivity(ActivityDialogNotification.class, shadowOf(m).getNextStartedActivity()).setup().get();
        assertEquals("Info 12", text(d, R.id.title));
        assertEquals("Isi pemberitahuan 12", text(d, R.id.content));
        assertTrue(db.getNotificationsByPage(1, 0).get(0).read);
        click(d.findViewById(R.id.bt_close));
        assertTrue(d.isFinishing());
        launcher.resume();
        AdapterNotification shown = (AdapterNotification) list.getAdapter();
        assertEquals("Info 12", shown.getItem(0).title);
        assertTrue(shown.getItem(0).read);
        // Only the opened message is marked read; the next one stays unread.
        assertFalse(shown.getItem(1).read);
    }

    @Test
    public void undoRestoresASwipedNotificationAndDeleteAllEmptiesTheList() throws Exception {
        MainActivity m = open().get();
        RecyclerView list = m.findViewById(R.id.recyclerView);
        // Info 11 sits at position 1, so after it is swiped away Info 10 moves up into that
        // position.
        swipe(list, row(list, "Info 11"));
        assertEquals(11, db.getNotificationSize());
        assertEquals("Info 10", ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.title)).getText().toString());
        // The snackbar's action undoes the swipe and restores the stored message.
        click(m.findViewById(com.google.android.material.R.id.snackbar_action));
        assertEquals(12, db.getNotificationSize());
        row(list, "Info 11");

        menuDelete(m);
        // Delete all asks for confirmation first.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, db.getNotificationSize());
        assertEquals(View.VISIBLE, m.findViewById(R.id.lyt_no_item).getVisibility());
        // With nothing left, delete shows a snackbar instead of a dialog.
        menuDelete(m);
        assertEquals("Belum ada notifikasi", ActivityTambahDownlineTest.snackbar(m));
    }

    /** The launcher, switched to its notifications by the bottom navigation. */
    private static ActivityController<MainActivity> open() {
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        click(launcher.get().findViewById(R.id.nav_notif));
        return launcher;
    }

    /** Swipes the row away, as the list's touch helper reports a swipe. */
    private static void swipe(RecyclerView list, View row) throws Exception {
        // ItemTouchHelper attaches itself to the list as an item decoration, which is how the
        // helper is found here.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                // The swipe callback is private, so it is read by reflection and told of a left
                // swipe on the row's view holder.
                Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
                f.setAccessible(true);
                ((ItemTouchHelper.Callback) f.get(list.getItemDecorationAt(i))).onSwiped(list.getChildViewHolder(row), ItemTouchHelper.LEFT);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("the list has no swipe");
    }

    private static void menuDelete(MainActivity m) {
        // Lets 50 ms of pending main-looper work run before the toolbar menu is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ((Toolbar) m.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_delete, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
