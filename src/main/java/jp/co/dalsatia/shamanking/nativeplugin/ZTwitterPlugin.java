/*
 * Runs Twitter sign-in through Firebase Authentication for Unity and reports the result to one
 * GameObject through separate success and failure methods. twitterSignIn stores the names and
 * optionally asks the provider to force a fresh login. It then reuses a sign-in Firebase already
 * holds or starts a new one on Unity's current activity. Success sends the Twitter profile id
 * taken from Firebase's additional user info. Failures and JSON errors send a JSON object with a
 * tag and an escaped message.
 */
package jp.co.dalsatia.shamanking.nativeplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.OAuthProvider;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class ZTwitterPlugin {
    /**
     * Per-instance names read by this object's listeners; the game object name below is static and
     * shared by all instances.
     */
    private String mFailedCallbackName;
    private String mSuccessCallbackName;
    static private String mGameObjectName;


    static public void SetGameObjectName(String name)
    {
        mGameObjectName = name;
    }

    public void setSuccessCallbackName(String name)
    {
        mSuccessCallbackName = name;
    }
    public void setFailedCallbackName(String name)
    {
        mFailedCallbackName = name;
    }



    /**
     * forceLogin is an int, so any non-zero value counts as true and 0 leaves the provider's
     * default behaviour.
     */
    public void twitterSignIn(final String gameobjectName,final String callbackName,final String failedcallbackname,int forceLogin)
    {
        Log.d("ZTwitterPlugin", "twitterSignIn Start");
        SetGameObjectName(gameobjectName);
        setSuccessCallbackName(callbackName);
        setFailedCallbackName(failedcallbackname);


        OAuthProvider.Builder provider = OAuthProvider.newBuilder("twitter.com");


        // Adds the custom parameter force_login=true to the provider request: forceLogin 1
        // includes it and 0 omits it. Only the new-flow branch builds this provider, so a pending
        // result ignores it.
        if (forceLogin != 0)
            provider.addCustomParameter("force_login","true");

        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        // Non-null when Firebase still holds an earlier provider sign-in result; that task is then
        // observed and no new flow starts.
        Task<AuthResult> pendingResultTask = mAuth.getPendingAuthResult();


        if (pendingResultTask != null) {
            pendingResultTask
                    .addOnSuccessListener(
                            new OnSuccessListener<AuthResult>() {
                                @Override
                                public void onSuccess(AuthResult authResult) {
                                    Log.d("ZTwitterPlugin", "twitterSignIn OnSuccess");

                                    Log.d("ZTwitterPlugin", "pendingResultTask Success");
                                    JSONObject json = new JSONObject();


                                    try {
                                        // The id is read from the provider profile map under key
                                        // "id". The success payload looks like {"userId":"12345"},
                                        // with no token or secret.
                                        json.put("userId",authResult.getAdditionalUserInfo().getProfile().get("id"));
                                        UnityPlayer.UnitySendMessage(mGameObjectName, mSuccessCallbackName ,json.toString());

                                    } catch (JSONException e) {
                                        // JSON errors go to the failure method with a tag ending
                                        // in success.exception, distinct from pendingResult.fail
                                        // for a failed task.
                                        UnityPlayer.UnitySendMessage(mGameObjectName, mFailedCallbackName,"{\"tag\":\"pendingResult.success.exception\",\"message\":"+JSONObject.quote(e.toString())+"}");
                                    }


                                }
                            })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    // Handle failure.
                                    UnityPlayer.UnitySendMessage(mGameObjectName, mFailedCallbackName,"{\"tag\":\"pendingResult.fail\",\"message\":"+JSONObject.quote(e.toString())+"}");

                                }
                            });
        } else {
            // There's no pending result so you need to start the sign-in flow.
            mAuth
                    .startActivityForSignInWithProvider(/* activity= */ UnityPlayer.currentActivity,provider.build())
                    .addOnSuccessListener(
                            new OnSuccessListener<AuthResult>() {
                                // Same payload as the pending branch; only the log text and the
                                // startActivity tags differ.
                                @Override
                                public void onSuccess(AuthResult authResult) {
                                    Log.d("ZTwitterPlugin", "startActivityForSignInWithProvider Success");
                                    JSONObject json = new JSONObject();

                                    try {
                                        json.put("userId",authResult.getAdditionalUserInfo().getProfile().get("id"));

                                        UnityPlayer.UnitySendMessage(mGameObjectName, mSuccessCallbackName, json.toString());

                                    } catch (JSONException e) {
                                        UnityPlayer.UnitySendMessage(mGameObjectName, mFailedCallbackName,"{\"tag\":\"startActivity.success.exception\",\"message\":"+JSONObject.quote(e.toString())+"}");
                                    }
                                }
                            })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    // Handle failure.
                                    UnityPlayer.UnitySendMessage(mGameObjectName, mFailedCallbackName,"{\"tag\":\"startActivity.fail\",\"message\":"+JSONObject.quote(e.toString())+"}");

                                }
                            });
        }


    }
}
