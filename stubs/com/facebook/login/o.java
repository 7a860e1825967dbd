// Stand-in for the Facebook SDK's LoginResult, under the obfuscated name com.facebook.login.o that the
// app's code uses: the result of a sign-in, handed to the callback's success.
package com.facebook.login;

public class o {

    o() {
    }
}
