// Stand-in for the VK SDK's com.vk.sdk.api.photo.VKImageParameters (not served): how an image is
// uploaded.
package com.vk.sdk.api.photo;

public class VKImageParameters {

    private VKImageParameters() {
    }

    public static VKImageParameters pngImage() {
        return new VKImageParameters();
    }
}
