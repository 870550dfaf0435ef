/*
 * Runs Apple sign-in through Firebase Authentication and reports the outcome to a Unity GameObject
 * with UnitySendMessage. appleSignIn first stores the target object and method names in static
 * fields. It then either attaches listeners to a sign-in Firebase already holds or starts a new
 * one on Unity's current activity. The listeners read those static fields only when the task
 * completes, so a second call before then also redirects the first result. Success and failure
 * both go to the same Unity method and are told apart by the JSON shape.
 */
package jp.co.dalsatia.shamanking.nativeappleplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.OAuthCredential;
import com.google.firebase.auth.OAuthProvider;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class ZApplePlugin {
    /**
     * Shared by every instance, written only by the setters and read by the listeners when they
     * run.
     */
    static private String mCallbackName;
    static private String mGameObjectName;
    static public void SetCallbackName(String name)
    {
        mCallbackName = name;

    }
    static public void SetGameObjectName(String name)
    {
        mGameObjectName = name;

    }
    /**
     * Stores the names before registering any listener, because the callbacks in both branches
     * send to whatever the static fields hold when they run.
     */
    public void appleSignIn(final String gameobjectName,final String callbackName)
    {
        Log.d("ZApplePlugin", "appleSignIn Start");
        SetGameObjectName(gameobjectName);
        SetCallbackName(callbackName);


        // Used only in the else branch, where it is built into the provider passed to Firebase.
        OAuthProvider.Builder provider = OAuthProvider.newBuilder("apple.com");

        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        // Firebase returns a task here when a provider sign-in started earlier has not yet been
        // consumed, and null otherwise. Reusing that task avoids starting a second flow.
        Task<AuthResult> pendingResultTask = mAuth.getPendingAuthResult();
        Log.d("ZApplePlugin", "appleSignIn pending");

        if (pendingResultTask != null) {
            pendingResultTask
                    .addOnSuccessListener(
                            new OnSuccessListener<AuthResult>() {
                                @Override
                                public void onSuccess(AuthResult authResult) {
                                    Log.d("ZApplePlugin", "appleSignIn OnSuccess");

                                    // Sign-in with provider credential.
                                    OAuthCredential credential = (OAuthCredential) authResult.getCredential();
                                    JSONObject json = new JSONObject();
                                    Log.d("ZApplePlugin", "pendingResultTask Success");

                                    try {
                                        // On success the message is an object with token and
                                        // secret, e.g. {"token":"abc","secret":"xyz"}, sent to the
                                        // same method as failures.
                                        json.put("token",credential.getAccessToken());
                                        json.put("secret",credential.getSecret());

                                        UnityPlayer.UnitySendMessage(mGameObjectName, mCallbackName,json.toString());

                                    } catch (JSONException e) {
                                    }

                                }
                            })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                // Sent to the same method with tag pendingResult.fail.
                                @Override
                                public void onFailure(Exception e) {
                                    // JSONObject.quote wraps the exception text in quotes and
                                    // escapes it, so a message containing quotes or backslashes
                                    // still yields valid JSON.
                                    UnityPlayer.UnitySendMessage(mGameObjectName, mCallbackName,"{\"tag\":\"pendingResult.fail\",\"message\":"+JSONObject.quote(e.toString())+"}");
                                }
                            });
        } else {
            // There's no pending result so you need to start the sign-in flow.
            Log.d("ZApplePlugin", "appleSignIn startActivityForSignInWithProvider");


            // Opens the provider's sign-in UI over Unity's current activity. The listeners here
            // mirror the pending branch but use the startActivity.fail tag.
            mAuth
                    .startActivityForSignInWithProvider(/* activity= */ UnityPlayer.currentActivity,provider.build())
                    .addOnSuccessListener(
                            new OnSuccessListener<AuthResult>() {
                                @Override
                                public void onSuccess(AuthResult authResult) {
                                    Log.d("ZApplePlugin", "startActivityForSignInWithProvider Success");

                                    // Sign-in with provider credential.
                                    OAuthCredential credential = (OAuthCredential) authResult.getCredential();
                                    JSONObject json = new JSONObject();

                                    try {
                                        json.put("token",credential.getAccessToken());
                                        json.put("secret",credential.getSecret());

                                        UnityPlayer.UnitySendMessage(mGameObjectName, mCallbackName,json.toString());

                                    } catch (JSONException e) {
                                    }

                                }
                            })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                // Logged and sent to the same method with tag startActivity.fail.
                                @Override
                                public void onFailure(Exception e) {
                                    // Handle failure.
                                    Log.d("ZApplePlugin", "startActivityForSignInWithProvider failed"+e.toString());
                                    UnityPlayer.UnitySendMessage(mGameObjectName, mCallbackName,"{\"tag\":\"startActivity.fail\",\"message\":"+JSONObject.quote(e.toString())+"}");

                                }
                            });
        }

    }

}
