/*
 * Checks the version prompt and the main tabs. start goes through the splash screen with the
 * server's version reply set, runs the main looper past the splash delay and builds the main
 * screen from the intent the splash started. The version numbers given decide whether an optional
 * prompt, a forced prompt or none appears. Further tests cover back presses on the tabs and
 * starting the main screen directly without the splash.
 */
package belmevo.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import belmevo.app.AppTestCase;
import belmevo.app.R;
import belmevo.app.application.ApplicationController;
import belmevo.app.tools.AppConfigPrefs;
import belmevo.app.ui.MyViewPager;

public class MainTabsTest extends AppTestCase {
    private static final String DOWNLOAD = "https://download.shipwatch.example/shipwatch.apk";

    /** A later run whose version reply carries these numbers (the app's version code is 1). */
    private ActivityController<MainActivity> start(int minVersion, int newVersion) {
        server.minVersion = minVersion;
        server.newVersion = newVersion;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Clearing isFirstOpen makes this a later run.
        AppConfigPrefs.putBoolean(splash, "isFirstOpen", false);
        // The stored version state shows that the version reply has arrived.
        waitFor(() -> ApplicationController.getInstance().getVersionState() != null);
        // Three seconds of main-looper time let the splash's delayed start of the next screen run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }


    private static boolean back(Activity activity, int repeat) {
        // repeat is the key event's repeat count: 0 for a fresh press, 1 for a held key.
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, repeat));
    }

    @Test
    public void optionalUpdatePromptOpensTheDownloadOrCloses() {
        // With min 0 and new 2 against version code 1, the version is allowed but outdated, so the
        // optional prompt opens with DialogType 1.
        ActivityController<MainActivity> controller = start(0, 2);
        MainActivity main = controller.get();
        VersionDialogActivity dialog = next(main, VersionDialogActivity.class);
        assertEquals(1, dialog.getIntent().getIntExtra("DialogType", -1));
        View root = dialog.findViewById(android.R.id.content);
        assertEquals("Notice | A new version is available. Update now? | Later | Update | ", shown(root));

        dialog.findViewById(R.id.btn_done).performClick();
        Intent download = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(DOWNLOAD, download.getDataString());
        assertTrue(dialog.isFinishing());

        // A fresh dialog from the same intent tests Later on its own, since the first dialog is
        // already finishing.
        VersionDialogActivity again = Robolectric.buildActivity(VersionDialogActivity.class, dialog.getIntent()).setup().get();
        assertFalse(exits(() -> again.findViewById(R.id.btn_cancel).performClick()));
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());

        // Pausing and resuming the main screen does not raise the prompt again.
        controller.pause().resume();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void forcedUpdatePromptCannotBeSkipped() {
        // A minimum of 2, above version code 1, makes the update forced, with DialogType 0.
        MainActivity main = start(2, 2).get();
        VersionDialogActivity dialog = next(main, VersionDialogActivity.class);
        assertEquals(0, dialog.getIntent().getIntExtra("DialogType", -1));
        assertEquals("Notice | This version is no longer supported. Please update to go on. | Later | Update | ",
                shown(dialog.findViewById(android.R.id.content)));

        // Back is consumed and the dialog stays.
        assertTrue(back(dialog, 0));
        dialog.findViewById(R.id.btn_done).performClick();
        assertEquals(DOWNLOAD, shadowOf(dialog).getNextStartedActivity().getDataString());
        // Update opens the download but leaves the dialog showing, and Later ends the app instead
        // of closing the prompt.
        assertFalse(dialog.isFinishing());
        assertTrue(exits(() -> dialog.findViewById(R.id.btn_cancel).performClick()));
    }

    @Test
    public void tabsFollowThePagerAndBackReturnsHomeThenExitsOnTheSecondPress() {
        // min and new both equal version code 1, so no prompt opens.
        MainActivity main = start(1, 1).get();
        assertNull(shadowOf(main).getNextStartedActivity());
        RadioGroup group = main.findViewById(R.id.group);
        MyViewPager pager = main.findViewById(R.id.content);

        main.findViewById(R.id.rb_history).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shown(pager), shown(pager).startsWith("History | "));
        main.findViewById(R.id.rb_help).performClick();
        assertTrue(shown(pager), shown(pager).startsWith("Help | "));
        // Moving the pager directly also moves the checked tab.
        pager.setCurrentItem(3);
        assertEquals(R.id.rb_more, group.getCheckedRadioButtonId());
        assertTrue(shown(pager), shown(pager).startsWith("More | "));

        // Back on a tab other than home returns to home and is consumed without a toast.
        assertTrue(back(main, 0));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.rb_home, group.getCheckedRadioButtonId());
        assertNull(ShadowToast.getTextOfLatestToast());

        // The first back on home only warns.
        assertFalse(exits(() -> back(main, 0)));
        assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast());
        // A repeated event from a held key does not count as the second press.
        assertFalse(exits(() -> back(main, 1)));
        assertTrue(exits(() -> back(main, 0)));
    }

    @Test
    public void mainTabsOpenedWithoutTheLaunchRestartTheApp() {
        // Built without the splash's intent, so create ends the app and starts the splash again.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        assertTrue(exits(controller::create));
        Intent relaunch = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
        // The mask checks that both flags are set and ignores any others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                relaunch.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
