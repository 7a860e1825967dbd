// Stand-in for the LinkedIn SDK's com.linkedin.platform.APIHelper (not served). No network: a
// postRequest answers the listener at once, onApiSuccess when LISessionManager has signed in, else
// onApiError.
package com.linkedin.platform;

import android.content.Context;

import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;

public class APIHelper {
    private static APIHelper instance;

    private APIHelper() {
    }

    public static synchronized APIHelper getInstance(Context context) {
        if (instance == null) {
            instance = new APIHelper();
        }
        return instance;
    }

    public void postRequest(Context context, String url, String body, ApiListener listener) {
        // The url and body go unused; the LinkedIn SDK sends the request over the network and
        // answers later.
        if (LISessionManager.getInstance().signedIn) {
            listener.onApiSuccess(new ApiResponse());
        } else {
            listener.onApiError(new LIApiError("not signed in to LinkedIn"));
        }
    }
}
