/*
 * Robolectric tests of the web screens: the stand-alone WebViewActivity and the pages inside the
 * help tab's pager. The shared helpers drive the WebViewClient by hand. A load error swaps in a
 * local empty page and an error view, and reload restores the start page. A link is either loaded
 * in place or sent out as a mail intent. Both tests run the same two helpers, so the activity and
 * the help pages are held to the same behaviour.
 */
package belmevo.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import belmevo.app.AppTestCase;
import belmevo.app.R;
import belmevo.app.tools.FragmentFactory;
import belmevo.app.ui.PagerTab;

public class WebViewTest extends AppTestCase {
    /**
     * Local page loaded into the web view when a load fails.
     */
    private static final String EMPTY = "file:///android_asset/empty.html";

    /** A load error shows the error view; reload loads the start page again and hides it. */
    private static void failAndReload(View root, String url) {
        WebView web = root.findViewById(R.id.webView);
        View error = root.findViewById(R.id.error_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, error.getVisibility());

        // Robolectric loads nothing by itself, so the error callback is invoked directly.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", url);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(EMPTY, shadowOf(web).getLastLoadedUrl());
        assertEquals("Network error. Please check your connection and try again. | Reload | ", shown(error));
        // Finishing the empty page must not bring the web view back; only the start page finishing
        // does, below.
        client.onPageFinished(web, EMPTY);
        assertEquals(View.GONE, web.getVisibility());

        // Reload loads the start page again and hides the error view before that page has
        // finished.
        root.findViewById(R.id.btn_reload).performClick();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, error.getVisibility());
        client.onPageFinished(web, url);
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    /** Links under the start page load in place; other links go to SENDTO, or a toast without a mail app. */
    private static void followLinks(Activity activity, View root, String url) {
        WebView web = root.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning true means the client handled the link itself; a link under the start page is
        // loaded in this web view.
        assertTrue(client.shouldOverrideUrlLoading(web, url + "#states"));
        assertEquals(url + "#states", shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:support@example.com"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.com", mail.getDataString());

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // nothing resolves, which is how a device without a mail app is imitated.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(web, "mailto:support@example.com");
        // The failure is caught: nothing is started, and a toast is shown instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No e-mail app found on this device.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webScreenShowsTheErrorViewAndReloads() {
        launch();
        String url = "http://www.parcelsite.example/m/en/app/help/packagestatus";
        // The url and title extras set the start page and the head title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("title", "Package state");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);
        assertEquals("Package state", text(root, R.id.head_title));
        failAndReload(root, url);
        followLinks(activity, root, url);
    }

    @Test
    public void helpTabStripShowsTheSecondPageWithItsErrorView() {
        MainActivity main = launch();
        main.findViewById(R.id.rb_help).performClick();
        // Fragment 2 of the factory is the help tab opened by the click above.
        View help = FragmentFactory.getInstance().getFragment(2).getView();
        PagerTab tabs = help.findViewById(R.id.tabs);
        ViewPager pager = help.findViewById(R.id.pager);
        assertEquals("Package state | Tracking status | ", shown(tabs));
        assertTrue(tabs.getChildAt(0).isSelected());

        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(tabs.getChildAt(0).isSelected());
        assertTrue(tabs.getChildAt(1).isSelected());
        // Only the selected pager page is visible, and pages inside the help tab hide their own
        // head bar.
        assertEquals(View.GONE, pager.getChildAt(0).getVisibility());
        View page = pager.getChildAt(1);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.head).getVisibility());
        String url = "http://www.parcelsite.example/m/en/app/help/trackingstatus";
        failAndReload(page, url);
        followLinks(main, page, url);
    }
}
