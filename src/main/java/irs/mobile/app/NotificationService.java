/*
 * The row id that saveNotification leaves in n.id serves as both the PendingIntent request code
 * and the notification id, so each message gets its own notification and tap target. The code
 * therefore needs n.id to hold a value once the save returns. The notification's title and text
 * come from the same map values that are stored.
 */
package irs.mobile.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import irs.mobile.app.data.DatabaseHandler;
import irs.mobile.app.model.Notification;

/**
 * Receives the app's push messages: each is stored, unread, for the Notifikasi tab and posted as a
 * system notification that opens it in ActivityDialogNotification. The message's data holds
 * title, content and image.
 */
public class NotificationService extends FirebaseMessagingService {
    /**
     * On Android 8 and later a notification is shown only on an existing channel, so this id must
     * match the channel created below.
     */
    private static final String CHANNEL_ID = "notifikasi";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // A key missing from the data map gives null for that field, which is stored and shown as
        // null.
        Map<String, String> data = message.getData();
        Notification n = new Notification();
        n.title = data.get("title");
        n.content = data.get("content");
        n.image = data.get("image");
        n.read = false;
        // The time stored is when the message arrives on the device.
        n.created_at = System.currentTimeMillis();
        // The handler is opened and closed for this single save, before the notification is built.
        DatabaseHandler db = new DatabaseHandler(this);
        db.saveNotification(n);
        db.close();

        // NEW_TASK is needed because the activity is started from a service context rather than
        // from an activity.
        Intent open = ActivityDialogNotification.intent(this, n, true, -1).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A per-message request code keeps the pending intents apart; with one shared code,
        // FLAG_UPDATE_CURRENT would overwrite the extras of the earlier notification. intValue
        // drops the high bits of ids beyond the int range.
        PendingIntent pending = PendingIntent.getActivity(this, n.id.intValue(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26 onward. Creating a channel that already exists leaves
        // its settings in place, so this runs on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.title_activity_notifications), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // With a distinct id per row, a new message adds a notification instead of replacing the
        // last one. Auto-cancel removes it once tapped.
        manager.notify(n.id.intValue(), new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(n.title)
                .setContentText(n.content)
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build());
    }
}
