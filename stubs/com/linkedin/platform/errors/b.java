// Stand-in for the LinkedIn SDK's LIAuthError, under the obfuscated name
// com.linkedin.platform.errors.b that the app's code uses: a failed sign-in, shown by its toString().
package com.linkedin.platform.errors;

public class b {
    private final String message;

    public b(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LIAuthError: " + message;
    }
}
