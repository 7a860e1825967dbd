// Stand-in for the LinkedIn SDK's APIHelper, under the name com.linkedin.platform.a_2 that the app's
// code imports (the SDK's obfuscated class a, renamed beside its package a): a(Context) is
// getInstance, a(context, url, body, listener) is postRequest. No network: a post answers the
// listener at once, a(b) (onApiSuccess) when LISessionManager has signed in, else a(LIApiError).
package com.linkedin.platform;

import android.content.Context;

import com.linkedin.platform.errors.LIApiError;

public class a_2 {
    private static a_2 instance;

    private a_2() {
    }

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void a(Context context, String url, String body, com.linkedin.platform.a.a listener) {
        if (LISessionManager.getInstance().signedIn) {
            listener.a(new com.linkedin.platform.a.b());
        } else {
            listener.a(new LIApiError("not signed in to LinkedIn"));
        }
    }
}
