// Stand-in for Firebase Auth's AdditionalUserInfo (firebase-auth is not served): the provider's
// profile map.
package com.google.firebase.auth;

import java.util.Map;

public class AdditionalUserInfo {
    private final Map<String, Object> profile;

    public AdditionalUserInfo(Map<String, Object> profile) {
        this.profile = profile;
    }

    public Map<String, Object> getProfile() {
        return profile;
    }
}
