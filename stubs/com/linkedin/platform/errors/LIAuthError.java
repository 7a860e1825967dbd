// Stand-in for the LinkedIn SDK's com.linkedin.platform.errors.LIAuthError (not served): a failed
// sign-in, shown by its toString().
package com.linkedin.platform.errors;

public class LIAuthError {
    private final String message;

    public LIAuthError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LIAuthError: " + message;
    }
}
