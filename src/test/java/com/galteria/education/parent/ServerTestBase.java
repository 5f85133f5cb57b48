/*
 * Base class for Robolectric tests that run against a local HTTP server started fresh for every
 * test. Before each test the session user is cleared and the server.url system property is set to
 * the new server's address. After each test, outstanding HTTP calls are drained and the server is
 * stopped. The static wait helpers all drive the main looper, so callbacks posted there get to
 * run.
 */
package com.galteria.education.parent;

import android.app.ProgressDialog;
import android.os.Looper;

import com.galteria.education.parent.utils.Session;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in school server for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected StandInServer server;

    @Before
    public void startServer() {
        // Clears any user a previous test left logged in.
        Session.setUser(null);
        // Port 0 lets the system choose a free port, which is read back through server.port().
        server = StandInServer.start(0);
        System.setProperty("server.url", "http://127.0.0.1:" + server.port() + "/emp/");
    }

    @After
    public void stopServer() {
        awaitAnswers(); // they land in this test, not in the next one's start
        server.stop();
    }

    /** Moves the main looper's clock on by ms, running what falls due (delayed posts, animation frames). */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    protected static void await(BooleanSupplier condition) {
        // Ten-second limit. Each pass runs everything due on the main looper, checks the
        // condition, then sleeps 20 ms so other threads can deliver their results.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (NullPointerException notYet) {
                // what the condition reads is not there yet (e.g. a list before its first page)
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", false);
    }

    /** Runs the main looper until every HTTP request sent has had its answer handled. */
    protected static void awaitAnswers() {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Counts the OkHttp calls still queued or executing on the shared client's dispatcher. The
        // looper is idled on every pass, so their main-thread callbacks run as well.
        await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
    }

    /** Waits until the loading dialog is gone (the home screen's upgrade prompt may show after it). */
    protected static void awaitLoaded() {
        // Passes once no ProgressDialog among the shown dialogs is still showing, whatever other
        // dialogs remain open.
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Waits for a toast with exactly this text. */
    protected static void awaitToast(String text) {
        // Only the latest toast is compared, so a matching toast followed by a different one does
        // not count.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
