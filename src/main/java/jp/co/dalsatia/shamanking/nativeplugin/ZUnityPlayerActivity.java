/*
 * Hosts the Unity player and gives Unity static entry points for Google sign-in, a purchase flag,
 * notification status and image sharing, plus a bridge to the Apple plugin. onCreate stores the
 * running activity in a static field that GoogleSignIn, EnablePurchase and GetInstance rely on, so
 * onCreate must run before they are called. GoogleSignIn starts the Google sign-in screen with
 * request code RC_SIGN_IN. onActivityResult hands that result to onGoogleSignInComplete, which
 * sends an ID token or a tagged error to the GameObject named by setGameObjectName. Most lifecycle
 * overrides only forward to the Unity base class.
 */
package jp.co.dalsatia.shamanking.nativeplugin;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.elvozo.klQQcxb;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import jp.co.dalsatia.shamanking.BuildConfig;

/**
 * Unity host activity. Its static initializer runs the protector's native initialisation before
 * any of its methods.
 */
public class ZUnityPlayerActivity extends UnityPlayerActivity implements IUnityPlayerLifecycleEvents {
    /**
     * Null until onCreate runs; the static callers below dereference it without a check.
     */
    private static ZUnityPlayerActivity currentActivity = null;

    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request codes passed to startActivityForResult by this class.
     */
    private static final int RC_SIGN_IN    = 9001;
    public static final int RC_TWITTER    = 10002;
    public static final int RC_TWITTER_IMAGE = 10003;


    /**
     * Set only through setGameObjectName; Google sign-in results go to this object, so it must be
     * set before GoogleSignIn completes.
     */
    private String mGameObjectName = null;
    private String mFailedCallbackName;
    private String mSuccessCallbackName;
    private boolean isPurchase = false;
    /**
     * Holds the client id last passed to GoogleSignIn.
     */
    String shamanWebcrient = "";

    // Runs the native initialisation through a state machine keyed on string hashes.
    static {
        // The loop ends only through the case that breaks from the switch and the break after it.
        // The other case makes the native call and swaps in a new state string.
        String state = "\u06df\u06e0\u06e1\u06db\u06da\u06d8\u06d8\u06d9\u06e6\u06db\u06dc\u06e2\u06d7\u06e1\u06df\u06e1\u06db\u06ec\u06da\u06da\u06db\u06d6\u06ec\u06d7\u06e4\u06df\u06dc\u06d8\u06d8\u06d6\u06e5\u06e1\u06d8\u06e1\u06e5\u06da\u06e1\u06e0\u06e5";
        while (true) {
            switch (state.hashCode() ^ 0xea ^ 0x1da ^ 0x10c ^ 0xfc5224db) {
                case -1657147256:
                    break;
                case -627693000:
                    klQQcxb.classesab0(0);
                    state = "\u06e4\u06d9\u06e8\u06d8\u06db\u06d6\u06e8\u06d8\u06d8\u06e1\u06da\u06e1\u06e1\u06e5\u06e8\u06e8\u06e8\u06e6\u06da\u06e7\u06eb\u06e1\u06dc\u06d6\u06df\u06e5\u06e2\u06d7\u06eb\u06e6\u06d9\u06e7\u06eb\u06da\u06e7\u06dc\u06e0\u06d7\u06e2\u06d8\u06d8\u06df\u06d8\u06e0\u06e8\u06d8\u06dc\u06d8\u06e4\u06df\u06d9";
                    continue;
                default:
                    continue;
            }
            break;
        }
    }



    /**
     * Passes this activity's stored callback names to a new plugin, so setSuccessCallbackName and
     * setFailedCallbackName must be called first; returns its argument unchanged.
     */
    public String appleSignIn(String gameObjectName) {
        new ZApplePlugin().appleSignIn(gameObjectName, mSuccessCallbackName, mFailedCallbackName);
        return gameObjectName;
    }
    // Google Sign In

    public void setPurchaseEnable(boolean enable) {
        isPurchase = enable;
    }

    public void setGameObjectName(String name) {
        mGameObjectName = name;
    }
    public void setSuccessCallbackName(String name) {
        mSuccessCallbackName = name;
    }
    public void setFailedCallbackName(String name) {
        mFailedCallbackName = name;
    }
    /**
     * Static, so callers can reach the activity without holding a reference.
     */
    public static ZUnityPlayerActivity GetInstance() {
        return currentActivity;
    }
    /**
     * Starts Google sign-in on the current activity, asking for an ID token for client_id; the
     * result reaches Unity through the two callbacks. Returns the client id asked for.
     */
    public static String GoogleSignIn(String client_id,String successCallbackName,String failedCallbackName) {
        // Works on the shared activity, so a second call replaces the callback names and client
        // for any sign-in still open.
        ZUnityPlayerActivity activity = currentActivity;
        activity.setSuccessCallbackName(successCallbackName);
        activity.setFailedCallbackName(failedCallbackName);
        activity.shamanWebcrient = client_id;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(client_id)
                .build();
        // The options ask for an ID token issued for client_id, which onGoogleSignInComplete
        // forwards to Unity.
        activity.mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        activity.startActivityForResult(activity.mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
        return client_id;
    }
    private void onGoogleSignInComplete(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            // getResult throws ApiException when sign-in did not succeed, and that becomes a
            // googleSignIn.fail message.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            JSONObject json = new JSONObject();
            json.put("idToken", account.getIdToken());
            // Success payload example: {"idToken":"t"}.
            UnityPlayer.UnitySendMessage(mGameObjectName, mSuccessCallbackName, json.toString());
        } catch (ApiException e) {
            UnityPlayer.UnitySendMessage(mGameObjectName, mFailedCallbackName, "{\"tag\":\"googleSignIn.fail\",\"message\":"+JSONObject.quote(e.toString())+"}");
        } catch (JSONException e) {
            UnityPlayer.UnitySendMessage(mGameObjectName, mFailedCallbackName, "{\"tag\":\"googleSignIn.success.exception\",\"message\":"+JSONObject.quote(e.toString())+"}");
        }
    }
    /**
     * Static and takes the activity explicitly, so Unity can call it without an instance; reports
     * whether notifications are enabled for this app.
     */
    public static boolean areNotificationsEnabled(ZUnityPlayerActivity activity) {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }
    static public void testCallMethod() {
        Log.d(className, "testCallMethod");
    }
    /**
     * Throws NullPointerException if called before any onCreate has set currentActivity.
     */
    public static void EnablePurchase() {
        currentActivity.setPurchaseEnable(true);
    }
    //Twitter Sign-In
    static public  String className = "ZUnityPlayerActivity";

    /**
     * Shares an image file through the FileProvider authority APPLICATION_ID + ".fileprovider",
     * here jp.co.dalsatia.shamanking.fileprovider, and grants read access to the receiving app.
     * setPackage limits the intent to the package named by twitter.
     */
    public void tweetWithImageImplicit(ZUnityPlayerActivity activity, String text, String filePath,String twitter) {
        Uri image = FileProvider.getUriForFile(activity, BuildConfig.APPLICATION_ID + ".fileprovider", new File(filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, image);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage(twitter);
        activity.startActivityForResult(intent, RC_TWITTER_IMAGE);
    }


    // Setup activity layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate; a newly created instance replaces the previous one.
        currentActivity = this;
    }
    @Override protected String updateUnityCommandLineArguments(String cmdLine) { return super.updateUnityCommandLineArguments(cmdLine); }

    @Override protected void onNewIntent(Intent intent) { super.onNewIntent(intent); }
    // Quit Unity
    @Override protected void onDestroy() { super.onDestroy(); }

    // Resume Unity
    @Override protected void onResume() { super.onResume(); }

    // Pause Unity
    @Override protected void onPause() { super.onPause(); }

    // This ensures the layout will be correct.
    @Override public void onConfigurationChanged(Configuration newConfig) { super.onConfigurationChanged(newConfig); }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus) { super.onWindowFocusChanged(hasFocus); }


    // For external mouse
    @Override public boolean onGenericMotionEvent(MotionEvent event) { return super.onGenericMotionEvent(event); }
    // For touch input in Unity
    @Override public boolean onTouchEvent(MotionEvent event) { return super.onTouchEvent(event); }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return super.onKeyDown(keyCode, event); }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return super.onKeyUp(keyCode, event); }

    @Override public boolean dispatchKeyEvent(KeyEvent event) { return super.dispatchKeyEvent(event); }
    @Override public void onLowMemory() { super.onLowMemory(); }
    @Override public void onTrimMemory(int level) { super.onTrimMemory(level); }

    // Called when Unity player unloaded
    @Override public void onUnityPlayerUnloaded() { super.onUnityPlayerUnloaded(); }
    // Callback before Unity player process is killed
    @Override public void onUnityPlayerQuitted() { super.onUnityPlayerQuitted(); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RC_SIGN_IN is handled here; results for RC_TWITTER_IMAGE and any other code go only
        // to the superclass.
        if (requestCode == RC_SIGN_IN) {
            onGoogleSignInComplete(data);
        }
    }



}
