// Stand-in for the VK SDK's VKUIHelper, under the obfuscated name com.vk.sdk.h that the app's code
// uses: a() is getTopActivity(), the activity last given to onResume and not yet to onDestroy.
package com.vk.sdk;

import android.app.Activity;

public class h {
    private static Activity topActivity;

    public static Activity a() {
        return topActivity;
    }

    public static void onResume(Activity activity) {
        topActivity = activity;
    }

    public static void onDestroy(Activity activity) {
        if (topActivity == activity) {
            topActivity = null;
        }
    }
}
