// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (not served): Facebook sign-in with
// no network. Signing in succeeds at once and answers the registered callback.
package com.facebook.login;

import android.app.Activity;

import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;
    private boolean loggedIn;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** The callback told of each sign-in's outcome. */
    public void registerCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Signs in with the permissions asked and calls the registered callback's onSuccess. */
    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        // The activity and permissions go unused here; the Facebook SDK opens its login screen and
        // answers the callback only after the user acts.
        loggedIn = true;
        if (callback != null) {
            callback.onSuccess(new LoginResult());
        }
    }

    /** True after a sign-in. */
    public boolean isLoggedIn() {
        return loggedIn;
    }
}
