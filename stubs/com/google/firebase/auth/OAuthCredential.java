// Stand-in for Firebase Auth's OAuthCredential (firebase-auth is not served): an access token and
// a secret.
package com.google.firebase.auth;

public class OAuthCredential {
    private final String accessToken;
    private final String secret;

    public OAuthCredential(String accessToken, String secret) {
        this.accessToken = accessToken;
        this.secret = secret;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSecret() {
        return secret;
    }
}
