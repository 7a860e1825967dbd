// Stand-in for the VK SDK's VKSdkListener, under the obfuscated name com.vk.sdk.g that the app's code
// uses: a(c) is onCaptchaError, a(b) is onTokenExpired, b(c) is onAccessDenied, b(b) is
// onReceiveNewToken. VKSdk calls it.
package com.vk.sdk;

import com.vk.sdk.api.c;

public abstract class g {

    public abstract void a(c captchaError);

    public abstract void a(b expiredToken);

    public abstract void b(c authorizationError);

    public abstract void b(b newToken);
}
