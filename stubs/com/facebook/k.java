// Stand-in for the Facebook SDK's FacebookCallback<RESULT>, under the obfuscated name com.facebook.k
// that the app's code uses: a() is onCancel, a(FacebookException) is onError, a(RESULT) is onSuccess.
package com.facebook;

public interface k<RESULT> {
    void a();

    void a(FacebookException error);

    void a(RESULT result);
}
