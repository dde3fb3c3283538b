/*
 * Shows one stored Notification in a dialog-styled screen and marks it read. intent builds the
 * launch Intent with the notification, a from_notif flag and a position. onCreate fills title,
 * message, formatted date and, when there is an image, the picture, then saves the notification
 * with read set through DatabaseHandler. close serves both the close button and Back, and starts
 * MainActivity first when from_notif is set.
 */
package irs.mobile.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import irs.mobile.app.data.DatabaseHandler;
import irs.mobile.app.model.Notification;
import irs.mobile.app.utils.Tools;

import java.util.Date;

/**
 * One notification in a dialog: its title, date, picture and message. Opening it marks it read in
 * the database. Opened from a push (from_notif), closing it goes on to the launcher.
 */
public class ActivityDialogNotification extends AppCompatActivity {

    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";
    private static final String EXTRA_FROM_NOTIF = "key.EXTRA_FROM_NOTIF";
    private static final String EXTRA_POSITION = "key.EXTRA_POSITION";

    /**
     * Opens the dialog from inside the app; the same Intent builder serves push notifications.
     */
    public static void navigate(Activity activity, Notification obj, boolean from_notif, int position) {
        activity.startActivity(intent(activity, obj, from_notif, position));
    }

    /** The Intent that opens the notification; the push receiver posts it with from_notif true. */
    public static Intent intent(Context context, Notification obj, boolean from_notif, int position) {
        Intent i = new Intent(context, ActivityDialogNotification.class);
        i.putExtra(EXTRA_OBJECT, obj);
        i.putExtra(EXTRA_FROM_NOTIF, from_notif);
        i.putExtra(EXTRA_POSITION, position);
        return i;
    }

    private boolean from_notif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView; this one drops the title
        // bar.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_notification);
        Notification n = (Notification) getIntent().getSerializableExtra(EXTRA_OBJECT);
        // A missing flag defaults to false, so an in-app open just finishes on close.
        from_notif = getIntent().getBooleanExtra(EXTRA_FROM_NOTIF, false);

        ((TextView) findViewById(R.id.title)).setText(n.title);
        ((TextView) findViewById(R.id.content)).setText(n.content);
        ((TextView) findViewById(R.id.date)).setText(Tools.getFormattedDateTimeIndonesia(new Date(n.created_at)));
        ImageView image = findViewById(R.id.image);
        // A null or empty image hides the ImageView instead of leaving an empty space.
        if (n.image != null && !n.image.isEmpty()) {
            Tools.displayImageOriginal(this, image, n.image);
        } else {
            image.setVisibility(View.GONE);
        }
        findViewById(R.id.bt_close).setOnClickListener(v -> close());

        // Setting read and saving writes the flag back to the database; the handler is opened only
        // for this write and closed right after.
        n.read = true;
        DatabaseHandler db = new DatabaseHandler(this);
        db.saveNotification(n);
        db.close();
    }

    private void close() {
        // MainActivity is started before finish so a dialog opened from a push leads on into the
        // app.
        if (from_notif) startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        close();
    }
}
