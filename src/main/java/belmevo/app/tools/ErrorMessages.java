/*
 * Maps a Volley error to a localized message from the app words by testing its type in turn.
 */
package belmevo.app.tools;

import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * The app word shown for a failed request.
 */
public class ErrorMessages {

    /**
     * Parse errors are told apart by their cause, as GzipJsonRequest and JsonRequest wrap
     * GzipParseException and ResultNullPointException in a ParseError. No connection and any
     * other error give the network error word.
     */
    public static String getErrorMessage(VolleyError error) {
        LocalResource words = ResourceTools.getAppWordResource();
        // The first matching test decides the word, so any new type must come before a parent type
        // it extends.
        if (error instanceof NotOurNetworkError) {
            return words.getGlobalValue("__tracking_dlgContent_notOurNetworkError");
        } else if (error instanceof TimeoutError) {
            return words.getGlobalValue("__tracking_dlgContent_timeoutError");
        } else if (error instanceof ServerError) {
            return words.getGlobalValue("__tracking_dlgContent_serverError");
        } else if (error instanceof ParseError) {
            // Only the cause is tested, so a ParseError with any other cause, or with none, gets
            // the general parse word.
            if (error.getCause() instanceof GzipParseException) {
                return words.getGlobalValue("__tracking_dlgContent_gzipError");
            } else if (error.getCause() instanceof ResultNullPointException) {
                return words.getGlobalValue("__tracking_dlgContent_emptyError");
            }
            return words.getGlobalValue("__tracking_dlgContent_parseError");
        }
        // A null error fails every instanceof test and also gets the network error word.
        return words.getGlobalValue("__tracking_dlgContent_networkError");
    }
}
