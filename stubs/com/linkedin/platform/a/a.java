// Stand-in for the LinkedIn SDK's ApiListener, under the obfuscated name com.linkedin.platform.a.a
// that the app's code uses: a(b) is onApiSuccess, a(LIApiError) is onApiError.
package com.linkedin.platform.a;

import com.linkedin.platform.errors.LIApiError;

public interface a {
    void a(b response);

    void a(LIApiError error);
}
