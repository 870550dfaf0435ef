// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth is not served): its sign-in
// intent asks for an ID token for the options' client id.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra("serverClientId", options.serverClientId);
    }
}
