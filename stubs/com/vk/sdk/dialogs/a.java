// Stand-in for the VK SDK's VKCaptchaDialog, under the obfuscated name com.vk.sdk.dialogs.a that the
// app's code uses: a() is show(). There is no VK captcha to ask for here, so it shows nothing.
package com.vk.sdk.dialogs;

import com.vk.sdk.api.c;

public class a {

    public a(c captchaError) {
    }

    public void a() {
    }
}
