package braletro.mmit.com.formulary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import braletro.mmit.com.formulary.Services.RefreshCacheService;

/**
 * Test helper: the back-end stand-in on the port the build reserved (the app's hosts point there),
 * and the host's part of a start: it runs the service the application started.
 */
public final class FirstDownload {
    private static BackendServer server;

    public static synchronized BackendServer server() {
        if (server == null)
            server = BackendServer.start(Integer.getInteger("formulary.backend.port"));
        return server;
    }

    /** Runs the service MMITApplication started and waits for the whole download. */
    public static void run() {
        server();
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertTrue(started != null && started.getComponent().getClassName().equals(RefreshCacheService.class.getName()));
        Robolectric.buildService(RefreshCacheService.class, started).create().startCommand(0, 1);
        waitFor(() -> app.getSharedPreferences("MMIT_Android_Pref", 0).getBoolean("DidFinishDownload", false));
    }

    /** Lets the main looper run (Ion's callbacks arrive there) until the condition holds. */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Holds the app's background queue (AsyncTask's serial executor) until the latch is counted down. */
    public static CountDownLatch hold() {
        CountDownLatch latch = new CountDownLatch(1);
        AsyncTask.execute(() -> {
            try {
                latch.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        return latch;
    }

    /** Lets a held queue go and waits until all that was queued behind the hold has run. */
    public static void release(CountDownLatch held) throws InterruptedException {
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.execute(drained::countDown);
        held.countDown();
        assertTrue(drained.await(20, TimeUnit.SECONDS));
    }

    /** Lets the main looper run for a while, for replies still on their way. */
    public static void letRun(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
