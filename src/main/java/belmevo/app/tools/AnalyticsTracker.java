/*
 * A lazily created singleton whose send methods only write to the Android log under one tag: info
 * for screen views and events, warn for exceptions and error for fatal ones.
 */
package belmevo.app.tools;

import android.util.Log;

/**
 * Screen views, events and exceptions go to the log; there is no analytics service.
 */
public class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";
    private static AnalyticsTracker instance;

    private AnalyticsTracker() {
    }

    /**
     * Synchronized, so two threads calling at once cannot each build an instance.
     */
    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void sendScreenView() {
        Log.i(TAG, "screen view");
    }

    public void sendEvent(String event) {
        Log.i(TAG, "event: " + event);
    }

    public void sendException(String description) {
        Log.w(TAG, "exception: " + description);
    }

    public void sendFatalException(String description) {
        Log.e(TAG, "fatal exception: " + description);
    }
}
