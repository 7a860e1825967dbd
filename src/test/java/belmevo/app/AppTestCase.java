/*
 * Gives each Robolectric test a running ParcelServer for the whole class and clears the app's
 * static state by reflection before each test. It also offers helpers: waitFor pumps the main
 * looper until a condition holds, next and launch start activities as the host would, exits
 * catches System.exit, and shown collects a screen's visible text.
 */
package belmevo.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import belmevo.app.activities.MainActivity;
import belmevo.app.activities.SplashActivity;
import belmevo.app.tools.AppConfigPrefs;
import parcelserver.ParcelServer;

/**
 * Runs the app under Robolectric against the server stand-in, which the JVM proxy settings in
 * pom.xml point the app at. The app keeps its state in static fields; a new Application per test
 * means they are cleared before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Static because JUnit's class hooks start and stop it; a test that stops it must start a new
     * one on the same port.
     */
    protected static ParcelServer server;

    @BeforeClass
    public static void startServer() {
        // The port comes from the http.proxyPort system property, the one the app's requests are
        // sent through.
        server = ParcelServer.start(Integer.getInteger("http.proxyPort"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clearAppState() throws Exception {
        // Field names must match the app's exactly; otherwise getDeclaredField throws
        // NoSuchFieldException and the test fails before it starts.
        clear("belmevo.app.application.ApplicationController", "daoMaster", "trackDao", "activityStack");
        clear("belmevo.app.tools.AppConfigPrefs", "prefs");
        clear("belmevo.app.tools.ResourceTools", "instance");
        clear("belmevo.app.tools.HistoryManager", "instance");
        clear("belmevo.app.tools.FragmentFactory", "instance");
        clear("belmevo.app.tools.ShareTools", "instance");
        clear("belmevo.app.ui.ToastUtil", "toast", "omsg");
    }

    protected static void clear(String className, String... fields) throws Exception {
        for (String name : fields) {
            Field field = Class.forName(className).getDeclaredField(name);
            field.setAccessible(true);
            // A null target works because the fields are static; each is set to null, so lazy
            // getters such as HistoryManager.getInstance build anew.
            field.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds, letting the server's replies arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        // Fifteen seconds in all, then AssertionError.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs what is due on the main looper, such as Volley's delivered replies, before the
            // check.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The short sleep gives the network threads time to answer before the next pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the action and tells whether it ended the process (System.exit is caught). */
    protected static boolean exits(Runnable action) {
        SecurityManager old = System.getSecurityManager();
        // checkPermission allows everything, so only exit is blocked, and checkExit throws instead
        // of ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            // The old manager comes back even when the action throws something else, which then
            // propagates.
            System.setSecurityManager(old);
        }
    }

    /** Starts the activity that the given one asked for, as the host would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when the activity asked for is of another class; the started intent, extras
        // included, is what builds the new one.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The app's start on a later run: SplashActivity, then MainActivity after the splash delay. */
    protected static MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Set after the splash is created but before its delay runs out, so the delayed step sees
        // the app as already opened.
        AppConfigPrefs.putBoolean(splash, "isFirstOpen", false);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        return next(splash, MainActivity.class);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown under root, for printing and for assertions on what a screen shows. */
    protected static String shown(View root) {
        StringBuilder builder = new StringBuilder();
        collect(root, builder);
        return builder.toString();
    }

    private static void collect(View view, StringBuilder builder) {
        // A view that is invisible or gone hides its whole subtree, so its texts are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each non-empty text is followed by " | ": TextViews "A" then "B" give "A | B | ".
            builder.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), builder);
            }
        }
    }
}
