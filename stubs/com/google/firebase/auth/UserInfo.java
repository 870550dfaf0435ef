// Stand-in for Firebase Auth's UserInfo (firebase-auth is not served): one provider entry, its
// provider id and uid.
package com.google.firebase.auth;

public class UserInfo {
    private final String providerId;
    private final String uid;

    public UserInfo(String providerId, String uid) {
        this.providerId = providerId;
        this.uid = uid;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getUid() {
        return uid;
    }
}
