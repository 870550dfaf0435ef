// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth is not served). The caller playing
// Google answers the sign-in intent with signedIn(idToken) or failed(statusCode);
// getSignedInAccountFromIntent turns that result into a Task of the account or of an ApiException.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static final String ID_TOKEN = "idToken";
    private static final String STATUS_CODE = "statusCode";

    private GoogleSignIn() {
    }

    /**
     * The activity is ignored here, while the library's getClient ties the client to it.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(ID_TOKEN);
        if (idToken != null) {
            return Tasks.forResult(new GoogleSignInAccount(idToken));
        }
        int statusCode = data == null ? CommonStatusCodes.INTERNAL_ERROR
                : data.getIntExtra(STATUS_CODE, CommonStatusCodes.INTERNAL_ERROR);
        return Tasks.forException(new ApiException(new Status(statusCode)));
    }

    /**
     * Not in the library: builds the reply intent that getSignedInAccountFromIntent reads.
     */
    public static Intent signedIn(String idToken) {
        return new Intent().putExtra(ID_TOKEN, idToken);
    }

    public static Intent failed(int statusCode) {
        return new Intent().putExtra(STATUS_CODE, statusCode);
    }
}
