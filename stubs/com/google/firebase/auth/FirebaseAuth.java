// Stand-in for Firebase Auth's FirebaseAuth (firebase-auth is not served): a provider sign-in is a
// real Task that finishes only when the caller playing the provider calls finishSignIn or
// failSignIn; until then getPendingAuthResult returns it.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private TaskCompletionSource<AuthResult> pendingFlow;
    private OAuthProvider pendingProvider;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> getPendingAuthResult() {
        return pendingFlow == null ? null : pendingFlow.getTask();
    }

    /**
     * Ignores the activity and opens nothing, unlike Firebase Auth, which starts the provider's
     * web flow; the task waits for finishSignIn or failSignIn.
     */
    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        pendingFlow = new TaskCompletionSource<>();
        pendingProvider = provider;
        return pendingFlow.getTask();
    }

    /** The provider of the flow that is waiting for its outcome, or null. */
    public OAuthProvider getPendingProvider() {
        return pendingFlow == null ? null : pendingProvider;
    }

    public void finishSignIn(AuthResult result) {
        endFlow().setResult(result);
    }

    public void failSignIn(Exception failure) {
        endFlow().setException(failure);
    }

    private TaskCompletionSource<AuthResult> endFlow() {
        TaskCompletionSource<AuthResult> flow = pendingFlow;
        pendingFlow = null;
        return flow;
    }
}
