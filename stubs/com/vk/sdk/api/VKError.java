// Stand-in for the VK SDK's com.vk.sdk.api.VKError (not served): an error of a VK call, shown by its
// toString().
package com.vk.sdk.api;

public class VKError {
    private final String message;

    public VKError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "VKError: " + message;
    }
}
