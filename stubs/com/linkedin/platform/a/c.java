// Stand-in for the LinkedIn SDK's AuthListener, under the obfuscated name com.linkedin.platform.a.c
// that the app's code uses: a() is onAuthSuccess, a(errors.b) is onAuthError.
package com.linkedin.platform.a;

public interface c {
    void a();

    void a(com.linkedin.platform.errors.b error);
}
