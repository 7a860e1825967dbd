// Stand-in for the VK SDK's com.vk.sdk.VKUIHelper (not served): getTopActivity() is the activity last
// given to onResume and not yet to onDestroy.
package com.vk.sdk;

import android.app.Activity;

public class VKUIHelper {
    private static Activity topActivity;

    public static Activity getTopActivity() {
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
