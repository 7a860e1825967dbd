// Stand-in for the VK SDK's com.vk.sdk.VKSdk (not served): VK sign-in with no network. a(scope) is
// authorize(scope): it signs in at once and answers the listener given to initialize with
// b(newToken) (onReceiveNewToken). logout forgets the sign-in.
package com.vk.sdk;

public class VKSdk {
    private static g listener;
    private static b accessToken;

    public static void initialize(g sdkListener, String appId) {
        listener = sdkListener;
    }

    public static void a(String... scope) {
        if (listener != null) {
            accessToken = new b();
            listener.b(accessToken);
        }
    }

    public static void logout() {
        accessToken = null;
    }

    public static boolean isLoggedIn() {
        return accessToken != null;
    }
}
