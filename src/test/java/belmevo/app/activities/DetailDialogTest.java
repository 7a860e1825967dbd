/*
 * Checks what the detail screen shows for each kind of reply: unsupported and error results, a
 * captcha round, a stopped server, replies from a foreign server on the proxy port, the wording of
 * each Volley failure, and how a parsed reply is classed. Results are driven by the tracking
 * number sent to ParcelServer. Completed requests are counted by URL, so a test can wait for a
 * given call to finish.
 */
package belmevo.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import belmevo.app.AppTestCase;
import belmevo.app.R;
import belmevo.app.application.ApplicationController;
import belmevo.app.bean.ApiResponse;
import belmevo.app.bean.MultiJson;
import belmevo.app.tools.ErrorMessages;
import belmevo.app.tools.GzipParseException;
import belmevo.app.tools.HistoryManager;
import belmevo.app.tools.NotOurNetworkError;
import belmevo.app.tools.ResultNullPointException;
import parcelserver.ParcelServer;

public class DetailDialogTest extends AppTestCase {
    /**
     * URLs of every request the app's queue finished, in finishing order, filled by the listener
     * added in start.
     */
    private final List<String> done = new ArrayList<>();
    private MainActivity main;

    private void start() {
        main = launch();
        ApplicationController.getInstance().getRequestQueue().addRequestFinishedListener(request -> done.add(request.getUrl()));
    }

    /** The detail screen with SelectPostalActivity's extras for a number searched with nothing chosen. */
    private DetailActivity postal(String num) {
        // Launches the app only once per test, so several detail screens in one test share one
        // main screen.
        if (main == null) {
            start();
        }
        Intent intent = new Intent(main, DetailActivity.class).putExtra("num", num).putExtra("et", 0)
                .putExtra("pt", 0).putExtra("cm", 0).putExtra("cc", 0);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /** The text of the dialog the detail screen shows once the reply has arrived. */
    private static String dialogText(DetailActivity detail) {
        // Waits until the dialog shows, then checks it is the newest dialog, so the text is read
        // from the one opened for this reply.
        waitFor(() -> detail.textDialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() == detail.textDialog);
        return detail.dialogContent.getText().toString();
    }

    private long count(String part) {
        // Counts finished requests whose URL contains part; "get=image" counts the captcha images
        // fetched.
        return done.stream().filter(url -> url.contains(part)).count();
    }

    @Test
    public void multiExpressResultIsNotSupported() {
        // This number's reply is one the app does not support: no history row is written for it,
        // and done closes the screen.
        DetailActivity detail = postal("MX987654321");
        assertEquals("This result is not supported yet.", dialogText(detail));
        assertTrue(HistoryManager.getInstance().getAllHistory().isEmpty());
        detail.textDialog.findViewById(R.id.btn_done).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void errorCodesShowTheirTips() {
        start();
        // Goes the user's way: the postal entry on the main screen, then a search from the
        // keyboard, which starts the detail screen.
        main.findViewById(R.id.ll_postal).performClick();
        SelectPostalActivity select = next(main, SelectPostalActivity.class);
        select.searchEdit.setText("AB1");
        select.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("The tracking number is not valid. Please check it and try again.",
                dialogText(next(select, DetailActivity.class)));
        assertEquals("This number has been queried too often. Please try again later.",
                dialogText(postal("LT777888999GB")));
    }

    @Test
    public void captchaIsAnsweredBeforeTheResultShows() {
        // With firewallOpen false the server asks for a code, so the detail screen fetches one
        // image and shows the pin dialog.
        server.firewallOpen = false;
        DetailActivity detail = postal("CP111222333FR");
        waitFor(() -> count("get=image") == 1);
        assertTrue(detail.pinDialog.isShowing());
        Bitmap image = ((BitmapDrawable) detail.pinIcon.getDrawable()).getBitmap();
        assertEquals("120x40", image.getWidth() + "x" + image.getHeight());
        assertEquals("Please enter the code in the image.", detail.pinTips.getText().toString());

        // A wrong code brings a second image, the wrong-code tip and an emptied field, while the
        // dialog stays open.
        detail.pinEdit.setText("1111");
        detail.pinEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> count("get=image") == 2);
        assertEquals("Wrong code. Please try again.", detail.pinTips.getText().toString());
        assertEquals("", detail.pinEdit.getText().toString());
        assertTrue(detail.pinIcon.getDrawable() instanceof BitmapDrawable);

        // The code the server last issued, sent with the done button, lets the second track call
        // finish and closes the dialog; the origin view then shows the expected event.
        detail.pinEdit.setText(server.lastCaptcha);
        detail.pinDialog.findViewById(R.id.btn_done).performClick();
        waitFor(() -> count("HandlerTrackToken") == 2);
        assertFalse(detail.pinDialog.isShowing());
        assertTrue(shown(detail.findViewById(R.id.view_origin)).contains("Envoi pris en charge"));
    }

    @Test
    public void unreachableServerShowsTheNetworkErrorWord() {
        int port = Integer.getInteger("http.proxyPort");
        // With nothing listening on the proxy port the request fails to connect, and the dialog
        // shows the network-error word.
        server.stop();
        try {
            assertEquals("Network error. Please check your connection and try again.", dialogText(postal("RR123456785DE")));
        } finally {
            // Restarted on the same port in finally so the rest of the class still has a server.
            server = ParcelServer.start(port);
        }
    }

    @Test
    public void repliesAreCheckedForTheAppHeaderAndUnpacked() throws Exception {
        int port = Integer.getInteger("http.proxyPort");
        server.stop();
        // A bare HttpServer takes the port: num=OTHER gets no app header, num=HTML gets an HTML
        // page with the header, num=EMPTY gets no body (length -1), and anything else gets the
        // code -7 JSON.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        other.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            byte[] body = (query.contains("num=HTML") ? "<html><body>Sign in</body></html>"
                    : query.contains("num=EMPTY") ? "" : "{\"code\": -7}").getBytes(StandardCharsets.UTF_8);
            if (!query.contains("num=OTHER")) {
                // Both the header name and its value are lower case here, yet the PLAIN case still
                // passes.
                exchange.getResponseHeaders().add("17server", "app");
            }
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        other.start();
        try {
            String notOurs = "Your network returned a page that is not ours. Please sign in to the network or change it.";
            assertEquals(notOurs, dialogText(postal("OTHER12345")));
            assertEquals(notOurs, dialogText(postal("HTML12345")));
            // A reply with the header and plain JSON reaches the error-code handling, where -7
            // gives the too-often tip.
            assertEquals("This number has been queried too often. Please try again later.", dialogText(postal("PLAIN12345")));
            // The empty body is reported as an unpacking failure, not as an empty reply.
            assertEquals("The reply could not be unpacked. Please try again.", dialogText(postal("EMPTY12345")));
        } finally {
            other.stop(0);
            server = ParcelServer.start(port);
        }
    }

    @Test
    public void errorMessagesNameEachKindOfFailure() {
        start();
        assertEquals("The request timed out. Please try again.", ErrorMessages.getErrorMessage(new TimeoutError()));
        assertEquals("The server reported an error. Please try again later.", ErrorMessages.getErrorMessage(new ServerError()));
        // A ParseError is told apart by its cause: an empty reply, a failed unpacking, or any
        // other cause, which is reported as unreadable.
        assertEquals("The server sent an empty reply. Please try again.",
                ErrorMessages.getErrorMessage(new ParseError(new ResultNullPointException(null))));
        assertEquals("The reply could not be unpacked. Please try again.",
                ErrorMessages.getErrorMessage(new ParseError(new GzipParseException(null))));
        assertEquals("The reply could not be read. Please try again.",
                ErrorMessages.getErrorMessage(new ParseError(new IllegalStateException())));
        assertEquals("Network error. Please check your connection and try again.",
                ErrorMessages.getErrorMessage(new NoConnectionError()));
        assertEquals("Your network returned a page that is not ours. Please sign in to the network or change it.",
                ErrorMessages.getErrorMessage(new NotOurNetworkError(null)));
    }

    @Test
    public void resultKindFollowsTheMultiTypeThenTheKnownCountriesAndType() {
        DetailActivity detail = postal("RR123456785DE");
        // Waits for a real result so the detail screen is set up, then swaps in each case's parsed
        // reply.
        waitFor(() -> detail.trackingResult != null);
        Gson gson = new GsonBuilder().registerTypeAdapter(MultiJson.class, new MultiJson()).create();
        // Each pair is JSON for the data object and the expected kind: a multiJson of type 0 is
        // MULTI_POSTAL, type 1 MULTI_EXPRESS and type 2 UNKNOWED; without it, packageType 3 is
        // UNKNOWED while 4 and 100001 succeed, and cm or cc of 250 succeed.
        String[][] cases = {{"\"multiJson\": {\"type\": 0, \"data\": []}, \"cm\": 5", "MULTI_POSTAL"},
                {"\"multiJson\": {\"type\": 1, \"data\": []}, \"cc\": 5", "MULTI_EXPRESS"},
                {"\"multiJson\": {\"type\": 2, \"data\": []}", "UNKNOWED"}, {"\"packageType\": 3", "UNKNOWED"},
                {"\"packageType\": 4", "SUCCEED"}, {"\"packageType\": 100001", "SUCCEED"},
                {"\"cm\": 250", "SUCCEED"}, {"\"cc\": 250, \"packageType\": 1", "SUCCEED"}};
        for (String[] data : cases) {
            detail.trackingResult = gson.fromJson("{\"code\": 1, \"data\": {" + data[0] + "}}", ApiResponse.class);
            // The JSON is the failure message, so a failing case names itself.
            assertEquals(data[0], data[1], detail.resolveLoadResult(detail.trackingResult).name());
        }
    }
}
