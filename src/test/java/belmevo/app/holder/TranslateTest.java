/*
 * Exercises translation of tracking events end to end. track() opens DetailActivity for one
 * shipment; a click on the checkbox translates its events, and a click on the language row opens
 * SelectLanguageActivity, whose result is handed back to change the target language. Every request
 * finished on the app's request queue is logged by URL in done, and the waits poll counts of URL
 * fragments such as "/Translate?" and "handlerbing", the latter being the token fetch. Assertions
 * read the joined event text, where translated events carry a bracketed language code such as
 * "[en]" and the others a "| " prefix.
 */
package belmevo.app.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import belmevo.app.AppTestCase;
import belmevo.app.R;
import belmevo.app.activities.DetailActivity;
import belmevo.app.activities.MainActivity;
import belmevo.app.activities.SelectLanguageActivity;
import belmevo.app.application.ApplicationController;
import belmevo.app.bean.CodeInfo;
import belmevo.app.tools.AppConfigPrefs;
import belmevo.app.tools.AppHelper;

public class TranslateTest extends AppTestCase {
    /**
     * URLs of finished requests, in finishing order and with duplicates kept; only requests that
     * finish after track() registers its listener are logged.
     */
    private final List<String> done = new ArrayList<>();
    private DetailActivity detail;

    @Before
    public void forgetTheToken() {
        // The token and its fetch time are static, so they outlive a test; zeroing them makes the
        // first translation of each test fetch a new token, which the single "handlerbing" count
        // relies on.
        SuccessViewHolder.token = null;
        SuccessViewHolder.lastTokenTime = 0;
    }

    /** The success view of RR123456785DE: German origin events, English destination events. */
    private View track() {
        MainActivity main = launch();
        // Registered before DetailActivity is built, so its first tracking request is logged too.
        ApplicationController.getInstance().getRequestQueue().addRequestFinishedListener(request -> done.add(request.getUrl()));
        Intent intent = new Intent(main, DetailActivity.class).putExtra("num", "RR123456785DE").putExtra("et", 0)
                .putExtra("pt", 0).putExtra("cm", 0).putExtra("cc", 0);
        detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Returns only once exactly one URL containing "HandlerTrackToken" has finished, so the
        // events are loaded before any click.
        waitFor(() -> count("HandlerTrackToken") == 1);
        return detail.findViewById(R.id.loading_pager_content);
    }

    private long count(String part) {
        // Counts matching entries, repeats included: after the first translation the three
        // "/Translate?" URLs give 3, and after a language change they give 6.
        return done.stream().filter(url -> url.contains(part)).count();
    }

    private static String events(View success) {
        return shown(success.findViewById(R.id.view_origin)) + shown(success.findViewById(R.id.view_destination));
    }

    @Test
    public void eventsAreTranslatedAndRetranslatedIntoAChosenLanguage() {
        View success = track();
        assertEquals("Translate English", text(success, R.id.tv_translate) + " " + text(success, R.id.tv_translate_language));
        success.findViewById(R.id.ll_checkbox).performClick();
        // Also waiting for no "| Die" text makes sure the German origin events have been replaced,
        // not just that three requests have finished.
        waitFor(() -> count("/Translate?") == 3 && !events(success).contains("| Die"));
        assertEquals(1, count("handlerbing"));
        assertEquals(server.translateToken, SuccessViewHolder.token);
        String shown = events(success);
        // German events come back with the "[en]" mark, while events already in English keep "| ".
        for (String event : new String[]{"[en] Die Sendung wurde ins Zielland weitergeleitet", "[en] Die Sendung wurde eingeliefert (Filiale #412)",
                "| Delivered, front door", "| Out for delivery"}) {
            assertEquals(event + " in " + shown, true, shown.contains(event));
        }

        success.findViewById(R.id.rl_translate_language).performClick();
        // The language row asks for a result with request code 1; the test runs that screen itself
        // and hands the result back.
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(1, asked.requestCode);
        SelectLanguageActivity select = Robolectric.buildActivity(SelectLanguageActivity.class, asked.intent).setup().get();
        ListView list = select.findViewById(R.id.lv_language);
        int at = 0;
        // Finds the list position of "de" by scanning from 0, because that position depends on the
        // order of AppHelper's code table.
        while (!((CodeInfo) list.getItemAtPosition(at)).getCode().equals("de")) {
            at++;
        }
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        select.findViewById(R.id.iv_head_done).performClick();
        // Robolectric does not pass results between activities on its own, so the selection
        // screen's result intent goes to DetailActivity by hand, as RESULT_OK.
        shadowOf(detail).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        waitFor(() -> count("/Translate?") == 6 && events(success).contains("[de] Delivered"));
        shown = events(success);
        // Now the German events come back untranslated with "| ", while the English ones carry
        // "[de]".
        for (String event : new String[]{"| Die Sendung wurde ins Zielland weitergeleitet", "[de] Delivered, front door",
                "[de] Arrived at international service center"}) {
            assertEquals(event + " in " + shown, true, shown.contains(event));
        }
        assertEquals("German", text(success, R.id.tv_translate_language));
        // The choice is stored as translateLanguageId 2; the fallback 9 differs, so a missing key
        // fails the check.
        assertEquals(2, AppConfigPrefs.getInt(detail, "translateLanguageId", 9));
        // The language change reused the cached token, so the token count is still 1.
        assertEquals(1, count("handlerbing"));
    }

    @Test
    public void languageListSkipsIdZeroAndMovesTheMark() {
        launch();
        // The returned map is edited in place and the selection screen is built afterwards; the
        // assertions expect that screen's list to reflect the edit.
        LinkedHashMap<Integer, CodeInfo> codes = AppHelper.getCodeInfos();
        List<CodeInfo> languages = new ArrayList<>(codes.values());
        CodeInfo auto = new CodeInfo();
        auto.setCode("auto");
        codes.clear();
        // Rebuilds the map with an "auto" entry under key 0 first, followed by every language
        // under its own id in the original order; the list is expected to leave the key-0 entry
        // out.
        codes.put(0, auto);
        languages.forEach(code -> codes.put(code.getId(), code));
        SelectLanguageActivity select = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        ListView list = select.findViewById(R.id.lv_language);
        assertEquals("en", ((CodeInfo) list.getItemAtPosition(1)).getCode());
        assertEquals("de", ((CodeInfo) list.getItemAtPosition(3)).getCode());
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        assertFalse(((CodeInfo) list.getItemAtPosition(1)).isSelected());
        assertTrue(((CodeInfo) list.getItemAtPosition(3)).isSelected());
    }

    @Test
    public void failureAfterALanguageChangeShowsTheUntranslatedEvents() {
        View success = track();
        success.findViewById(R.id.ll_checkbox).performClick();
        waitFor(() -> count("/Translate?") == 3 && events(success).contains("[en] Die"));
        // Plants an expired token with lastTokenTime at Long.MAX_VALUE, so the current time minus
        // it is negative and never exceeds a positive age limit; the next translation is expected
        // to fail with this token.
        SuccessViewHolder.token = "expired-token";
        SuccessViewHolder.lastTokenTime = Long.MAX_VALUE;
        success.findViewById(R.id.rl_translate_language).performClick();
        Intent asked = shadowOf(detail).getNextStartedActivityForResult().intent;
        // Skips the selection screen and sends the result extra directly, language id 2.
        shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("translateLanguageId", 2));
        waitFor(() -> count("/Translate?") == 6);
        // After the failed retranslation the German origin events show as they came, not in their
        // earlier English translation.
        assertTrue(events(success), events(success).contains("| Die Sendung wurde eingeliefert"));
    }

    @Test
    public void failedTokenOrTranslationLeavesTheEventsAsTheyCame() {
        View success = track();
        TextView check = success.findViewById(R.id.tv_icon_choose);
        // Tells the test server to fail the token request; the finally block clears this even if
        // the wait throws, so later tests are not affected.
        server.tokenError = "token service down";
        try {
            success.findViewById(R.id.ll_checkbox).performClick();
            waitFor(() -> count("handlerbing") == 1);
        } finally {
            server.tokenError = "";
        }
        assertEquals("Translation failed.", ShadowToast.getTextOfLatestToast());
        // A white check icon and a hidden dialog show that the failure put the screen back.
        assertEquals(Color.WHITE, check.getCurrentTextColor());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        SuccessViewHolder.token = "expired-token";
        SuccessViewHolder.lastTokenTime = Long.MAX_VALUE;
        // Clearing the earlier toast lets the wait below see only the toast of this attempt.
        ShadowToast.reset();
        success.findViewById(R.id.ll_checkbox).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Translation failed.", ShadowToast.getTextOfLatestToast());
        // The failed translation with the planted token cleared both the cached token and its
        // time.
        assertEquals(null, SuccessViewHolder.token);
        assertEquals(0, SuccessViewHolder.lastTokenTime);
        assertEquals(Color.WHITE, check.getCurrentTextColor());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(events(success), events(success).contains("[en]"));
    }
}
