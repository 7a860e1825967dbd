// Stand-in for the LinkedIn SDK's com.linkedin.platform.LISessionManager (not served): LinkedIn
// sign-in with no network. init signs in at once and answers the listener's onAuthSuccess.
package com.linkedin.platform;

import android.app.Activity;

import com.linkedin.platform.listeners.AuthListener;

public class LISessionManager {
    private static LISessionManager instance;
    boolean signedIn;

    private LISessionManager() {
    }

    public static synchronized LISessionManager getInstance() {
        if (instance == null) {
            instance = new LISessionManager();
        }
        return instance;
    }

    public void init(Activity activity, AuthListener listener) {
        // The activity goes unused; the LinkedIn SDK opens the LinkedIn app to sign in.
        signedIn = true;
        listener.onAuthSuccess();
    }
}
