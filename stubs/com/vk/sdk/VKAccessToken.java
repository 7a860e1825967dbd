// Stand-in for the VK SDK's com.vk.sdk.VKAccessToken (not served): the token of a sign-in, made by
// VKSdk.
package com.vk.sdk;

public class VKAccessToken {

    VKAccessToken() {
    }
}
