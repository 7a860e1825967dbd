// Stand-in for the VK SDK's com.vk.sdk.VKSdk (not served): VK sign-in with no network. authorize
// signs in at once and answers the listener given to initialize with onReceiveNewToken. logout
// forgets the sign-in.
package com.vk.sdk;

public class VKSdk {
    private static VKSdkListener listener;
    private static VKAccessToken accessToken;

    public static void initialize(VKSdkListener sdkListener, String appId) {
        listener = sdkListener;
    }

    public static void authorize(String... scope) {
        if (listener != null) {
            // The scope goes unused; the VK SDK opens its sign-in screen instead.
            accessToken = new VKAccessToken();
            listener.onReceiveNewToken(accessToken);
        }
    }

    public static void logout() {
        accessToken = null;
    }

    public static boolean isLoggedIn() {
        return accessToken != null;
    }
}
