// Stand-in for the LinkedIn SDK's ApiResponse, under the obfuscated name com.linkedin.platform.a.b
// that the app's code uses: the reply of an API call.
package com.linkedin.platform.a;

public class b {
}
