// Stand-in for Firebase Auth's AuthResult (firebase-auth is not served): built by the caller
// playing the provider from the values it gives.
package com.google.firebase.auth;

public class AuthResult {
    private final OAuthCredential credential;
    private final FirebaseUser user;
    private final AdditionalUserInfo additionalUserInfo;

    /**
     * Constructed here; in Firebase Auth, AuthResult is an interface the SDK implements.
     */
    public AuthResult(OAuthCredential credential, FirebaseUser user, AdditionalUserInfo additionalUserInfo) {
        this.credential = credential;
        this.user = user;
        this.additionalUserInfo = additionalUserInfo;
    }

    public OAuthCredential getCredential() {
        return credential;
    }

    public FirebaseUser getUser() {
        return user;
    }

    public AdditionalUserInfo getAdditionalUserInfo() {
        return additionalUserInfo;
    }
}
