// Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served): its provider entries.
package com.google.firebase.auth;

import java.util.List;

public class FirebaseUser {
    private final List<UserInfo> providerData;

    public FirebaseUser(List<UserInfo> providerData) {
        this.providerData = providerData;
    }

    public List<UserInfo> getProviderData() {
        return providerData;
    }
}
