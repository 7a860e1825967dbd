/*
 * Robolectric tests of the home and more tabs and the screens they open. From home these are
 * postal, express and language choice; from more they are rate, share, report, feedback and about.
 * Outgoing intents are checked through the shadow activity. A missing app is imitated by turning
 * on checkActivities, which makes unresolved intents fail. install() then registers an activity
 * for a chosen intent filter so that matching intents resolve again.
 */
package belmevo.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;


import belmevo.app.AppTestCase;
import belmevo.app.R;
import belmevo.app.activities.AboutActivity;
import belmevo.app.activities.MainActivity;
import belmevo.app.activities.SelectExpressActivity;
import belmevo.app.activities.SelectLanguageActivity;
import belmevo.app.activities.SelectPostalActivity;
import belmevo.app.activities.TextActivity;
import belmevo.app.tools.AppConfigPrefs;
import belmevo.app.tools.FragmentFactory;

public class HomeHelpMoreTest extends AppTestCase {

    private static View page(int index) {
        return FragmentFactory.getInstance().getFragment(index).getView();
    }

    private static View row(AbsListView list, int position) {
        // Idling first lets the list lay out its rows.
        ShadowLooper.idleMainLooper();
        // Children exist only for visible rows, so the position is shifted by the first visible
        // one; for example, position 5 with first visible 3 is child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void homeOpensPostalAndExpressAndSwitchesTheLanguage() throws Exception {
        MainActivity main = launch();
        AppConfigPrefs.putString(main, "language", "en"); // saved by the first run (SplashActivity.initLanguage)
        View home = page(0);
        assertEquals("Language | Postal | Track letters and parcels sent by post | Express | Track parcels of express carriers | ",
                shown(home));
        home.findViewById(R.id.ll_postal).performClick();
        next(main, SelectPostalActivity.class);
        home.findViewById(R.id.ll_express).performClick();
        SelectExpressActivity express = next(main, SelectExpressActivity.class);
        assertNull(express.getIntent().getExtras());
        assertTrue(shown(express.findViewById(android.R.id.content)).contains("Express"));

        home.findViewById(R.id.tv_change_language).performClick();
        SelectLanguageActivity language = next(main, SelectLanguageActivity.class);
        // Home opens the language screen with State 1.
        assertEquals(1, language.getIntent().getIntExtra("State", 0));
        ListView list = language.findViewById(R.id.lv_language);
        // Row 1 is the entry saved as zh-CN once done is pressed.
        list.performItemClick(row(list, 1), 1, 1);
        assertTrue(exits(() -> language.findViewById(R.id.iv_head_done).performClick()));
        assertEquals("zh-CN", AppConfigPrefs.getString(main, "language", ""));
        // Done also starts MainActivity again.
        Intent restart = shadowOf(language).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // After the app state is cleared, a new launch uses the saved language for the tab labels
        // and the home page.
        clearAppState();
        MainActivity restarted = launch();
        assertEquals("首页 | 历史 | 帮助 | 更多 | ", shown(restarted.findViewById(R.id.group)));
        assertEquals("语言", text(page(0), R.id.tv_change_language));
    }

    private static MoreFragment openMore() {
        launch().findViewById(R.id.rb_more).performClick();
        // Idling lets the tab switch finish before the fragment is taken.
        ShadowLooper.idleMainLooper();
        return (MoreFragment) FragmentFactory.getInstance().getFragment(3);
    }

    private static void support(MoreFragment more, int position) {
        row(more.getView().findViewById(R.id.lv_support), position).performClick();
    }

    private static void install(String packageName, IntentFilter filter) {
        // A component named after the package is registered with the given filter, so matching
        // intents resolve.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(component);
        pm.addIntentFilterForActivity(component, filter);
    }

    @Test
    public void moreRatesMailsAndShowsTheThreeAboutTexts() {
        MoreFragment more = openMore();
        Activity main = more.getActivity();
        // Each support row shows an icon, a label and an arrow glyph.
        assertEquals("More | Support | \u2605 | Rate us | \u276F | \u2197 | Share | \u276F | \u2691 | Report a problem | \u276F | "
                + "\u2709 | Feedback | \u276F | \u2299 | About | \u276F | ",
                shown(more.getView()));
        // Row 0 rates through a market view intent.
        support(more, 0);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=belmevo.app", rate.getDataString());
        // Rows 2 and 3 send a mail intent whose subject is the row's label; the report body
        // includes the version code, and the feedback body a prompt.
        support(more, 2);
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, report.getAction());
        assertEquals("mailto:support@example.com", report.getDataString());
        assertEquals("Report a problem", report.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(report.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("VERSION_CODE:1"));
        support(more, 3);
        Intent feedback = shadowOf(main).getNextStartedActivity();
        assertEquals("mailto:support@example.com", feedback.getDataString());
        assertEquals("Feedback", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(feedback.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("My feedback:"));

        more.getView().findViewById(R.id.ll_about_item).performClick();
        AboutActivity about = next(main, AboutActivity.class);
        ListView rows = about.findViewById(R.id.lv_about);
        String[] titles = {"About", "Disclaimer", "Licensing"};
        // The text screen's state is not the row position: the second row sends 2 and the third
        // sends 1.
        int[] states = {0, 2, 1};
        String[] texts = {"This app tracks", "Tracking information comes", "This app uses open-source"};
        for (int i = 0; i < 3; i++) {
            View row = row(rows, i);
            assertEquals(titles[i], text(row, R.id.tv_name));
            // Each row opens TextActivity with the row's title as the head and its own text.
            row.performClick();
            TextActivity page = next(about, TextActivity.class);
            assertEquals(states[i], page.getIntent().getIntExtra("state", -1));
            View root = page.getWindow().getDecorView();
            assertEquals(titles[i], text(root, R.id.head_title));
            assertTrue(text(root, R.id.tv_content).startsWith(texts[i]));
        }
    }

    @Test
    public void rateFallsBackToTheWebStoreAndMissingAppsAreToldOf() {
        MoreFragment more = openMore();
        Activity main = more.getActivity();
        // With checkActivities on, starting an intent that nothing handles fails, so both rows
        // fall back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        support(more, 0);
        assertEquals("No browser found on this device.", ShadowToast.getTextOfLatestToast());
        support(more, 2);
        assertEquals("No e-mail app found on this device.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The installed browser handles only https. The market intent still fails, so rate falls
        // back to the web store page over https.
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        browser.addDataScheme("https");
        install("org.example.browser", browser);
        support(more, 0);
        assertEquals("https://play.google.com/store/apps/details?id=belmevo.app",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    private static void share(MoreFragment more, int position) {
        // Row 1 opens the share dialog, and picking a grid item closes it.
        support(more, 1);
        assertTrue(more.shareDialog.isShowing());
        GridView grid = more.shareDialog.findViewById(R.id.gv_share);
        grid.performItemClick(row(grid, position), position, position);
        assertFalse(more.shareDialog.isShowing());
    }

    @Test
    public void shareThroughFacebookVkAndLinkedInAnswersWithTheAppsWord() {
        MoreFragment more = openMore();
        support(more, 1);
        GridView grid = more.shareDialog.findViewById(R.id.gv_share);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getCount(); i++) {
            names.append(shown(row(grid, i)));
        }
        assertEquals("Facebook | Twitter | Google+ | LinkedIn | VK | LINE | WhatsApp | ", names.toString());
        more.shareDialog.dismiss();

        // Positions 0 and 3 ask for confirmation in an alert titled with the target's name before
        // sharing.
        for (int position : new int[] {0, 3}) {
            // Resetting the toasts lets the null check below prove that no toast came before
            // confirmation.
            ShadowToast.reset();
            share(more, position);
            ShadowAlertDialog confirm = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(position == 0 ? "Facebook" : "LinkedIn", confirm.getTitle());
            assertEquals("I track my parcels with this app.", confirm.getMessage());
            assertNull(ShadowToast.getTextOfLatestToast());
            // Confirming and then idling shows the Shared toast.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("Shared.", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // Position 4 shares with no dialog and shows the toast at once.
        share(more, 4);
        assertEquals("Shared.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareByAppNamesItsPackageOrTellsItIsMissing() throws Exception {
        MoreFragment more = openMore();
        Activity main = more.getActivity();
        // Positions 1, 2, 5 and 6 share by handing an intent to a named app package.
        int[] positions = {1, 2, 5, 6};
        String[] packages = {"com.twitter.android", "com.google.android.apps.plus", "jp.naver.line.android", "com.whatsapp"};
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        // The installed activities take text/plain SEND intents, which the share intent must match
        // to resolve.
        send.addDataType("text/plain");
        for (int i = 0; i < packages.length; i++) {
            // First without the app: nothing starts, and a toast says it is missing.
            share(more, positions[i]);
            assertNull(shadowOf(main).getNextStartedActivity());
            assertEquals("The app is not installed.", ShadowToast.getTextOfLatestToast());
            install(packages[i], send);
            // After install, the same pick sends ACTION_SEND aimed at that package, carrying the
            // share text and a store link.
            share(more, positions[i]);
            Intent sent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            assertEquals("I track my parcels with this app. https://play.google.com/store/apps/details?id=com.example.parcels",
                    sent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }
}
