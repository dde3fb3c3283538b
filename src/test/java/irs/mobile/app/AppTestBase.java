package irs.mobile.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;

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

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
