/*
 * Runs Apple sign-in through Firebase Authentication for Unity, routing success and failure to two
 * separate Unity methods on one GameObject. appleSignIn records the object name in a static field
 * and the two method names in instance fields of the new plugin object. It then reuses a sign-in
 * Firebase already holds or starts one on Unity's current activity. On success the listener scans
 * the signed-in user's provider entries for the Apple uid and sends it with the access token and
 * secret. A JSON error or a failed task goes to the failure method as a tagged JSON message.
 */
package jp.co.dalsatia.shamanking.nativeplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.OAuthCredential;
import com.google.firebase.auth.OAuthProvider;
import com.google.firebase.auth.UserInfo;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class ZApplePlugin {
    /**
     * Instance fields, so each plugin object keeps its own pair; the listeners are inner classes
     * and read them from the object that registered them.
     */
    private String mFailedCallbackName;
    private String mSuccessCallbackName;
    /**
     * Static, so a later appleSignIn on any instance changes where every still-pending listener
     * sends its message.
     */
    static private String mGameObjectName;


    /**
     * Both setters write the same static field; appleSignIn uses the static one.
     */
    static public void SetGameObjectName(String name)
    {
        mGameObjectName = name;
    }

    public void setGameObjectName(String name)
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
     * Callback names set beforehand do not survive, because the calls below overwrite them with
     * these arguments.
     */
    public void appleSignIn(final String gameobjectName, final String successCallbackName,final String failedcallbackname)
    {
        Log.d("ZApplePlugin", "appleSignIn Start");
        SetGameObjectName(gameobjectName);
        setSuccessCallbackName(successCallbackName);
        setFailedCallbackName(failedcallbackname);


        OAuthProvider.Builder provider = OAuthProvider.newBuilder("apple.com");

        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        // Non-null when Firebase still holds a provider sign-in started earlier. In that case the
        // held result is observed instead of starting a new flow.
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

                                    // Stays empty if no provider entry matches, so Unity receives
                                    // "userId":"" rather than a missing key.
                                    String userId="";
                                    for (UserInfo profile : authResult.getUser().getProviderData()) {
                                        // Id of the provider (ex: google.com)
                                        String providerId = profile.getProviderId();

                                        // matches tests the whole id against a regular expression,
                                        // so "apple.com" matches itself. If several entries match,
                                        // the last uid wins.
                                        if(providerId.matches("apple.com"))
                                        {
                                            userId = profile.getUid();
                                        }

                                    }
                                    JSONObject json = new JSONObject();

                                    try {
                                        json.put("userId",userId);

                                        json.put("token",credential.getAccessToken());
                                        json.put("secret",credential.getSecret());

                                        // Success payload example:
                                        // {"userId":"u1","token":"t","secret":"s"}.
                                        UnityPlayer.UnitySendMessage(mGameObjectName,mSuccessCallbackName ,json.toString());

                                    } catch (JSONException e) {
                                        // A JSONException here is reported on the failure method
                                        // with a tag ending in success.exception, which separates
                                        // it from a failed task.
                                        UnityPlayer.UnitySendMessage(mGameObjectName,mFailedCallbackName ,"{\"tag\":\"pendingResult.success.exception\",\"message\":"+JSONObject.quote(e.toString())+"}");
                                    }

                                }
                            })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                // A failed pending task sends
                                // {"tag":"pendingResult.fail","message":...}, with the exception
                                // text escaped by JSONObject.quote.
                                @Override
                                public void onFailure(Exception e) {
                                    // Handle failure.
                                    UnityPlayer.UnitySendMessage(mGameObjectName,mFailedCallbackName ,"{\"tag\":\"pendingResult.fail\",\"message\":"+JSONObject.quote(e.toString())+"}");

                                }
                            });
        } else {
            // There's no pending result so you need to start the sign-in flow.
            Log.d("ZApplePlugin", "appleSignIn startActivityForSignInWithProvider");


            // Same success and failure handling as the pending branch, only with startActivity
            // tags and extra logging.
            mAuth
                    .startActivityForSignInWithProvider(/* activity= */ UnityPlayer.currentActivity,provider.build())
                    .addOnSuccessListener(
                            new OnSuccessListener<AuthResult>() {
                                @Override
                                public void onSuccess(AuthResult authResult) {
                                    Log.d("ZApplePlugin", "startActivityForSignInWithProvider Success");

                                    // Sign-in with provider credential.
                                    OAuthCredential credential = (OAuthCredential) authResult.getCredential();


                                    String userId="";

                                    for (UserInfo profile : authResult.getUser().getProviderData()) {

                                        // Id of the provider (ex: google.com)
                                        String providerId = profile.getProviderId();

                                        if(providerId.matches("apple.com"))
                                        {
                                            userId = profile.getUid();
                                        }

                                    }
                                    JSONObject json = new JSONObject();

                                    try {
                                        json.put("userId",userId);

                                        json.put("token",credential.getAccessToken());
                                        json.put("secret",credential.getSecret());

                                        UnityPlayer.UnitySendMessage(mGameObjectName,mSuccessCallbackName ,json.toString());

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
                                    Log.d("ZApplePlugin", "startActivityForSignInWithProvider failed"+e.toString());
                                    // Message shape, e.g.
                                    // {"tag":"startActivity.fail","message":"..."}; Unity can
                                    // branch on tag to tell which path failed.
                                    UnityPlayer.UnitySendMessage(mGameObjectName,mFailedCallbackName ,"{\"tag\":\"startActivity.fail\",\"message\":"+JSONObject.quote(e.toString())+"}");

                                }
                            });
        }

    }

}
