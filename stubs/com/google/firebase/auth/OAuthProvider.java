// Stand-in for Firebase Auth's OAuthProvider (firebase-auth is not served): a provider id and the
// custom parameters set on its builder, which whoever plays the provider reads.
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

public class OAuthProvider {
    private final String providerId;
    private final Map<String, String> customParameters;

    private OAuthProvider(String providerId, Map<String, String> customParameters) {
        this.providerId = providerId;
        this.customParameters = customParameters;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    public String getProviderId() {
        return providerId;
    }

    public Map<String, String> getCustomParameters() {
        return customParameters;
    }

    public static class Builder {
        private final String providerId;
        private final Map<String, String> customParameters = new HashMap<>();

        private Builder(String providerId) {
            this.providerId = providerId;
        }

        public Builder addCustomParameter(String name, String value) {
            customParameters.put(name, value);
            return this;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId, new HashMap<>(customParameters));
        }
    }
}
