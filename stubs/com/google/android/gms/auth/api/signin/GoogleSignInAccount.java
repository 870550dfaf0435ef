// Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth is not served): the ID
// token of a signed-in account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
