// Stand-in for the LinkedIn SDK's com.linkedin.platform.errors.LIApiError (not served): an error of
// an API call.
package com.linkedin.platform.errors;

public class LIApiError extends Exception {

    public LIApiError(String message) {
        super(message);
    }
}
