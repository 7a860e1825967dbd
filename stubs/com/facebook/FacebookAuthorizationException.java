// Stand-in for the Facebook SDK's com.facebook.FacebookAuthorizationException (not served): a sign-in
// that was refused.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {

    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
