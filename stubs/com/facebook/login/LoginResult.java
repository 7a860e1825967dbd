// Stand-in for the Facebook SDK's com.facebook.login.LoginResult (not served): the result of a
// sign-in, handed to the callback's onSuccess.
package com.facebook.login;

public class LoginResult {

    LoginResult() {
    }
}
