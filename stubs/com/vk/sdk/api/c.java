// Stand-in for the VK SDK's VKError, under the obfuscated name com.vk.sdk.api.c that the app's code
// uses: an error of a VK call, shown by its toString().
package com.vk.sdk.api;

public class c {
    private final String message;

    public c(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "VKError: " + message;
    }
}
