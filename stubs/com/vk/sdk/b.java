// Stand-in for the VK SDK's VKAccessToken, under the obfuscated name com.vk.sdk.b that the app's code
// uses: the token of a sign-in, made by VKSdk.
package com.vk.sdk;

public class b {

    b() {
    }
}
