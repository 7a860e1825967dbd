/*
 * Drives the parcel detail screen from start to finish under Robolectric against the local parcel
 * server. It checks what the screen shows, what it saves to history and which tracking URLs it
 * requests. A listener on the app's request queue records every finished tracking request, so
 * tests wait on the count of recorded URLs rather than on time: open returns after one more URL
 * arrives, and reloaded waits for an exact total. The first open in a test launches the main
 * screen and installs the listener; later opens reuse both. History rows are flattened to text, so
 * one equality check covers their order and every saved field.
 */
package belmevo.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import belmevo.app.AppTestCase;
import belmevo.app.R;
import belmevo.app.application.ApplicationController;
import belmevo.app.bean.Country;
import belmevo.app.bean.TrackRecord;
import belmevo.app.tools.DigestTools;
import belmevo.app.tools.HistoryManager;
import parcelserver.ParcelServer;

public class DetailResultTest extends AppTestCase {
    /**
     * Full URLs of finished tracking requests in the order they completed; index 0 is the first
     * load and index 1 is the reload the test triggers.
     */
    private final List<String> tracked = new ArrayList<>();
    /**
     * Stays null until the first open, which is what limits the launch and the listener
     * registration to once per test.
     */
    private MainActivity main;

    /** Opens the detail screen with the caller's extras after the app's start; records tracking URLs. */
    private DetailActivity open(Intent extras) {
        if (main == null) {
            main = launch();
            ApplicationController.getInstance().getRequestQueue().addRequestFinishedListener(request -> {
                // Only tracking-handler URLs count, so any other request that finishes leaves the
                // counter alone.
                if (request.getUrl().contains("HandlerTrackToken")) {
                    tracked.add(request.getUrl());
                }
            });
        }
        // The size is taken before the activity is built, so the wait below needs exactly one new
        // tracking request from this screen, however many earlier opens already recorded.
        int before = tracked.size();
        // setClass changes the Intent it is given and returns it, so a caller that reuses one set
        // of extras must pass a copy each time.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                extras.setClass(main, DetailActivity.class)).setup().get();
        waitFor(() -> tracked.size() > before);
        return detail;
    }

    /** The extras SelectPostalActivity passes for a number searched with nothing chosen. */
    private DetailActivity postal(String num) {
        // et, pt, cm and cc all start at zero, so the first request carries no user choice; the
        // reload after picking a type in the unknown-number test then reads et=0&pt=1.
        return open(new Intent().putExtra("num", num).putExtra("et", 0).putExtra("pt", 0)
                .putExtra("cm", 0).putExtra("cc", 0));
    }

    private void reloaded(int count) {
        // The check is for exact equality rather than at least, so an extra tracking request keeps
        // this wait from being met.
        waitFor(() -> tracked.size() == count);
    }

    /** The parts are shown under view in this order. */
    private static void assertShows(View view, String... parts) {
        String shown = shown(view);
        // at holds the start of the previous match, so each later part must begin at or after it;
        // "Origin - ", "Germany" passes only if Germany appears after the origin label.
        int at = 0;
        for (String part : parts) {
            at = shown.indexOf(part, at);
            // The message carries the whole shown text, so a failure reveals the actual order.
            assertTrue(part + " in " + shown, at >= 0);
        }
    }

    /** Each saved row: number, transport id, package type, latest event and its time. */
    private static String history() {
        StringBuilder rows = new StringBuilder();
        // Rows come in the order the manager returns them; the postal-and-express test expects the
        // most recently tracked number first.
        for (TrackRecord row : HistoryManager.getInstance().getAllHistory()) {
            rows.append(row.getTrackingNumber()).append(' ').append(row.getTransportId()).append(' ').append(row.getPackageType())
                    .append(' ').append(row.getLatestEvent()).append(' ')
                    .append(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(row.getLastUpdateTime())).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void cancelWhileLoadingStopsTheAnimationAndLeaves() {
        // Launched directly and without the listener: with the queue stopped no tracking request
        // ever finishes, so open would never see its new URL.
        main = launch();
        // Stopping the queue keeps the load pending, so the button animation is still running when
        // cancel is pressed.
        ApplicationController.getInstance().getRequestQueue().stop();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, new Intent(main, DetailActivity.class)
                .putExtra("num", "RR123456785DE").putExtra("et", 0)).setup().get();
        assertTrue(detail.buttonAnimator.isStarted());
        detail.findViewById(R.id.btn_cancel).performClick();
        assertTrue(detail.isFinishing());
        assertFalse(detail.buttonAnimator.isStarted());
    }

    @Test
    public void postalAndExpressNumbersShowBothSidesAndAreSavedInHistory() {
        DetailActivity detail = postal("RR123456785DE");
        // Once the load has finished, the loading animation has stopped.
        assertTrue(!detail.buttonAnimator.isStarted());
        View origin = detail.findViewById(R.id.view_origin);
        View destination = detail.findViewById(R.id.view_destination);
        assertEquals("Postal", text(detail.getWindow().getDecorView(), R.id.head_title));
        assertEquals("Delivered", text(detail.getWindow().getDecorView(), R.id.tv_package_state));
        assertShows(origin, "Origin - ", "Germany", "2024-03-04 09:15", "Die Sendung wurde ins Zielland weitergeleitet",
                "Die Sendung wurde im Start-Paketzentrum bearbeitet", "Die Sendung wurde eingeliefert");
        assertShows(destination, "Destination - ", "United States", "2024-03-09 16:40", "Delivered, front door",
                "Out for delivery", "Arrived at international service center");

        // A carrier id in et instead of 0 takes the express path, shown by the Express title; with
        // no pt given, the row's package type is saved as null, as the history check below
        // expects.
        DetailActivity express = open(new Intent().putExtra("num", "EX100200300").putExtra("et", 100001));
        assertEquals("Express", text(express.getWindow().getDecorView(), R.id.head_title));
        assertEquals("In transit", text(express.getWindow().getDecorView(), R.id.tv_package_state));
        assertShows(express.findViewById(R.id.view_origin), "China", "Colis en transit vers le pays de destination",
                "Colis pris en charge");

        // Two rows, newest first, each holding number, et, package type, latest event and the time
        // of that event.
        assertEquals("EX100200300 100001 null Colis en transit vers le pays de destination 2024-05-12 18:20\n"
                + "RR123456785DE 0 1 Delivered, front door 2024-03-09 16:40\n", history());
    }

    @Test
    public void unknownNumberReChoosesItsPostalServiceForAReload() {
        DetailActivity detail = postal("ZZ000000000XX");
        // An unknown number shows the cannot-track page and is still saved, with the
        // service-not-identified text as its latest event.
        assertTrue(shown(detail.findViewById(R.id.loading_pager_content)).contains("Unable to track"));
        assertEquals("Service not identified", HistoryManager.getInstance().getAllHistory().get(0).getLatestEvent());

        detail.findViewById(R.id.ll_re_choose_et).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        // The re-choose link asks with request code 4; the express picker in ExpressTest is asked
        // with the same code.
        assertEquals(4, asked.requestCode);
        assertEquals("ZZ000000000XX", asked.intent.getStringExtra("num"));
        SelectPostalActivity select = Robolectric.buildActivity(SelectPostalActivity.class, asked.intent).setup().get();
        ListView types = select.findViewById(R.id.lv_package_type);
        // Picks the second package-type row (position 1), which the reload URL carries as pt=1.
        types.performItemClick(types.getChildAt(1), 1, 1);
        select.findViewById(R.id.btn_tracking).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The picker's result intent is handed back as if Android delivered it, and that starts
        // the second tracking request.
        shadowOf(detail).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        reloaded(2);
        // cm and cc are still zero here and do not appear in the query, so pt is followed directly
        // by the token.
        assertTrue(tracked.get(1), tracked.get(1).contains("?num=ZZ000000000XX&et=0&pt=1&token="));
    }

    @Test
    public void unknownExpressNumberTrackedTwiceKeepsOneRowAndReChoosesItsCarrier() {
        Intent ups = new Intent().putExtra("num", "ZZ000000000XX").putExtra("et", 100004);
        // Each open gets its own copy because open sets the target class on the Intent it
        // receives.
        open(new Intent(ups));
        DetailActivity detail = open(new Intent(ups));
        // Tracking the same number with the same et twice updates the one row instead of adding
        // another.
        assertEquals(1, HistoryManager.getInstance().getAllHistory().size());
        View unknown = detail.findViewById(R.id.loading_pager_content);
        assertEquals("UPS", text(unknown, R.id.tv_package_type_name));
        unknown.findViewById(R.id.ll_re_choose_et).performClick();
        Intent asked = shadowOf(detail).getNextStartedActivityForResult().intent;
        // For an express et, re-choose opens the carrier picker rather than the postal one.
        assertEquals(SelectExpressActivity.class.getName(), asked.getComponent().getClassName());
    }

    @Test
    public void multiPostalPickReloadsWithTheChosenTypeAndCountry() {
        DetailActivity detail = postal("LX555666777CN");
        GridView choices = detail.findViewById(R.id.gv_choose);
        // This number matches two services, so the screen lists China and France to choose from
        // instead of showing results.
        assertEquals(2, choices.getCount());
        assertShows(choices, "China", "France");
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        // Picking position 1 selects France and names its package type before anything reloads;
        // the reload waits for done.
        assertEquals("France(Parcel)", text(detail.findViewById(R.id.loading_pager_content), R.id.tv_choose_name));
        detail.findViewById(R.id.btn_done).performClick();
        reloaded(2);
        // The France choice reaches the server as pt=2 and cm=250.
        assertTrue(tracked.get(1), tracked.get(1).contains("&et=0&pt=2&cm=250&token="));
        assertTrue(shown(detail.findViewById(R.id.view_destination)).contains("Sendung im Zielland angekommen"));
        assertEquals("LX555666777CN 0 2 Sendung im Zielland angekommen 2024-06-06 08:05\n", history());
    }

    @Test
    public void refreshTracksAgainWithTheResultsValuesInItsToken() throws Exception {
        // A one-parcel data file makes the server answer this number with cm 276 and cc 840, which
        // the refresh must send back.
        Path data = Files.createTempFile("parcels", ".json");
        Files.write(data, ("{\"parcels\": [{\"number\": \"RF123456785DE\", \"packageType\": 1, \"cm\": 276, \"cc\": 840,"
                + " \"packageState\": 10, \"primaryStatus\": 3, \"secondaryStatus\": 1,"
                + " \"originEvents\": [], \"destinationEvents\": []}]}").getBytes(StandardCharsets.UTF_8));
        // The port comes from the http.proxyPort system property, so the replacement server
        // listens where the default one did; the finally block restarts the default server there.
        int port = Integer.getInteger("http.proxyPort");
        server.stop();
        server = ParcelServer.start(port, data.toString());
        try {
            DetailActivity detail = postal("RF123456785DE");
            View refresh = detail.findViewById(R.id.tv_refresh_icon);
            assertEquals(View.VISIBLE, refresh.getVisibility());
            refresh.performClick();
            reloaded(2);
            // The refresh resends the cm and cc from the first reply; the token digests num, et,
            // pt, cm and cc joined with no separator, here "RF123456785DE01276840".
            assertEquals("http://mr.parcelsite.example/r/HandlerTrackToken.ashx?num=RF123456785DE&et=0&pt=1&cm=276&cc=840&token="
                    + DigestTools.encode("RF123456785DE" + "0" + "1" + "276" + "840"), tracked.get(1));
            // With this reply the tips line shows the unfinished-query text, and the refresh
            // updates the existing row instead of adding one.
            assertEquals("The last query did not finish. Tap refresh to track again.",
                    text(detail.findViewById(R.id.loading_pager_content), R.id.tv_package_state_tips));
            assertEquals(1, HistoryManager.getInstance().getAllHistory().size());
        } finally {
            server.stop();
            server = ParcelServer.start(port);
        }
    }

    @Test
    public void headerAndCountryLineOpenTheStatePages() {
        DetailActivity detail = postal("RR123456785DE");
        detail.findViewById(R.id.detail_head).performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // url and title are joined by a space, so one check covers both extras.
        assertEquals("http://www.parcelsite.example/m/en/app/help/packagestatus Package state",
                page.getStringExtra("url") + " " + page.getStringExtra("title"));
        detail.findViewById(R.id.view_origin).findViewById(R.id.rl_country).performClick();
        page = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.parcelsite.example/m/en/app/help/trackingstatus Tracking status",
                page.getStringExtra("url") + " " + page.getStringExtra("title"));
    }

    @Test
    public void unknownDestinationIsPickedFromTheCountryList() {
        server.firewallOpen = true;
        DetailActivity detail = postal("CP111222333FR");
        View destination = detail.findViewById(R.id.view_destination);
        View select = destination.findViewById(R.id.ll_select_country);
        // The reply has no destination country, so the destination side offers Select country.
        assertEquals(View.VISIBLE, select.getVisibility());
        assertShows(destination, "Destination - ", "Select country");
        select.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        // The country picker uses request code 3, unlike the 4 used for re-choosing the service.
        assertEquals(3, asked.requestCode);
        SelectCountryActivity countries = Robolectric.buildActivity(SelectCountryActivity.class, asked.intent).setup().get();
        ListView list = countries.findViewById(R.id.lv_country);
        int at = 0;
        // Scans the adapter for the entry with id 724; after the reload the destination shows it
        // as Spain.
        while (((Country) list.getItemAtPosition(at)).getId() != 724) {
            at++;
        }
        // getView builds a row for that position even when the list has no child view for it yet.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        countries.findViewById(R.id.iv_head_done).performClick();
        shadowOf(detail).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        reloaded(2);
        // The chosen id is sent as cc, next to the pt and cm from the first reply, and is stored
        // as the row's destination country.
        assertTrue(tracked.get(1), tracked.get(1).contains("&pt=2&cm=250&cc=724&token="));
        assertShows(destination, "Destination - ", "Spain");
        assertEquals(724, (int) HistoryManager.getInstance().getAllHistory().get(0).getDestinationCountry());
    }
}
