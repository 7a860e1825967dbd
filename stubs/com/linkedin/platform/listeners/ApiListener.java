// Stand-in for the LinkedIn SDK's com.linkedin.platform.listeners.ApiListener (not served): told of
// the outcome of an API call.
package com.linkedin.platform.listeners;

import com.linkedin.platform.errors.LIApiError;

public interface ApiListener {
    void onApiSuccess(ApiResponse response);

    void onApiError(LIApiError error);
}
