package irs.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import irs.server.ReplacementServer;

/**
 * Runs the app against the replacement server: one server for the run, its state reset before each test.
 */
public abstract class AppTestBase {
    protected static ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) server = ReplacementServer.start(0);
        server.reset();
        System.setProperty("irs.server.url", server.url());
    }

    @After
    public void idleMainLooper() {
        // ButterKnife re-enables clicks through a runnable posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until cond holds: server answers arrive there from OkHttp's threads. */
    protected static void waitFor(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in 10 s");
            Thread.sleep(5);
        }
    }

    /** Like waitFor, with the clock moving on, so that delayed posts and layout passes run too. */
    protected static void until(BooleanSupplier cond) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row of a list that shows the text, laid out first; fails when there is none. */
    protected static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Taps the view (a ripple layout passes the tap to its child), then lets the main looper run what the tap posted. */
    protected static void click(View v) {
        if (v instanceof MaterialRippleLayout) v = ((ViewGroup) v).getChildAt(0);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text the view and its children show, one per line. */
    protected static String allText(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(allText(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The texts of the latest dialog while it shows, else "". */
    protected static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : allText(d.getWindow().getDecorView());
    }

    /** The first shown view under root whose text is exactly text, or null. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The screen that from started last, opened with its intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** The screen that from starts, once it has started it (the clock moving on), opened with its intent. */
    protected static <T extends Activity> T start(Activity from, Class<T> cls) throws InterruptedException {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, cls);
    }

    /** The replacement server's marketplace order with the id. */
    protected static JsonObject order(long id) {
        for (var e : server.db().getAsJsonArray("orders")) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        throw new AssertionError("no order " + id);
    }

    /** The replacement server's shop with the id. */
    protected static JsonObject seller(long id) {
        for (var e : server.db().getAsJsonArray("sellers")) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        throw new AssertionError("no seller " + id);
    }

    /** Taps "all services" on the launcher's home, then the entry titled title; the Intent it started. */
    protected static Intent openService(MainActivity m, String title) {
        click(m.findViewById(R.id.showallservices));
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                return shadowOf(m).getNextStartedActivity();
            }
        }
        throw new AssertionError("no service " + title);
    }
}
