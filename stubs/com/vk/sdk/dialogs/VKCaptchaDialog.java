// Stand-in for the VK SDK's com.vk.sdk.dialogs.VKCaptchaDialog (not served). There is no VK captcha
// to ask for here, so show() shows nothing.
package com.vk.sdk.dialogs;

import com.vk.sdk.api.VKError;

public class VKCaptchaDialog {

    public VKCaptchaDialog(VKError captchaError) {
    }

    public void show() {
    }
}
