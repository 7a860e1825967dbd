// Stand-in for the LinkedIn SDK's com.linkedin.platform.listeners.AuthListener (not served): told of
// the outcome of a sign-in.
package com.linkedin.platform.listeners;

import com.linkedin.platform.errors.LIAuthError;

public interface AuthListener {
    void onAuthSuccess();

    void onAuthError(LIAuthError error);
}
