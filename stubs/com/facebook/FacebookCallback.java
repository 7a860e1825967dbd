// Stand-in for the Facebook SDK's com.facebook.FacebookCallback<RESULT> (not served): told of the
// outcome of a sign-in or a share.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onCancel();

    void onError(FacebookException error);

    void onSuccess(RESULT result);
}
