package jp.co.dalsatia.shamanking.nativeplugin;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.elvozo.klQQcxb;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Unity host activity. Its lifecycle, input and sign-in methods are all native, so the static
 * initializer has to run before any of them.
 */
public class ZUnityPlayerActivity extends UnityPlayerActivity implements IUnityPlayerLifecycleEvents {
    private static ZUnityPlayerActivity currentActivity = null;

    private GoogleSignInClient mGoogleSignInClient;
    /**
     * These request codes tell activity results apart, so each value must stay distinct.
     */
    private static final int RC_SIGN_IN    = 9001;
    public static final int RC_TWITTER    = 10002;
    public static final int RC_TWITTER_IMAGE = 10003;


    private String mGameObjectName = null;
    private String mFailedCallabackName;
    private String mSuccessCallabackName;
    private boolean isPurchase = false;
    String shamanWebcrient = "";

    // Runs the native initialisation through a state machine keyed on string hashes.
    static {
        // The loop ends only when the mixed hash of the state string reaches the break case. The
        // other case calls classesab0(0) once and then changes the state.
        String state = "\u06df\u06e0\u06e1\u06db\u06da\u06d8\u06d8\u06d9\u06e6\u06db\u06dc\u06e2\u06d7\u06e1\u06df\u06e1\u06db\u06ec\u06da\u06da\u06db\u06d6\u06ec\u06d7\u06e4\u06df\u06dc\u06d8\u06d8\u06d6\u06e5\u06e1\u06d8\u06e1\u06e5\u06da\u06e1\u06e0\u06e5";
        while (true) {
            switch (state.hashCode() ^ 0xea ^ 0x1da ^ 0x10c ^ 0xfc5224db) {
                case -1657147256:
                    break;
                case -627693000:
                    // Called from the static block, so it runs before onCreate or any other native
                    // method of this class.
                    klQQcxb.classesab0(0);
                    state = "\u06e4\u06d9\u06e8\u06d8\u06db\u06d6\u06e8\u06d8\u06d8\u06e1\u06da\u06e1\u06e1\u06e5\u06e8\u06e8\u06e8\u06e6\u06da\u06e7\u06eb\u06e1\u06dc\u06d6\u06df\u06e5\u06e2\u06d7\u06eb\u06e6\u06d9\u06e7\u06eb\u06da\u06e7\u06dc\u06e0\u06d7\u06e2\u06d8\u06d8\u06df\u06d8\u06e0\u06e8\u06d8\u06dc\u06d8\u06e4\u06df\u06d9";
                    continue;
                default:
                    continue;
            }
            break;
        }
    }



    public native String appleSignIn(String gamobObject);
    // Google Sign In

    public native void setPurchaseEnable(boolean enable);

    public native void setGameObjectName(String name);
    public native void setSuccessCallbackName(String name);
    public native void setFailedCallbackName(String name);
    /**
     * Static and native, so callers can reach the activity without holding a reference.
     */
    public native static ZUnityPlayerActivity GetInstance();
    public native static String GoogleSignIn(String client_id,String successCallbackName,String failedCallbackName);
    private native void onGooleSignInComplete(Intent data);
    public native static boolean areNotificationsEnabled(ZUnityPlayerActivity activity);
    static public native void testCallMethod();
    public  native static void EnablePurchase();
    //Twitter Sign-In
    static public  String className = "ZUnityPlayerActivity";

    public native void tweetWithImageImplicit(ZUnityPlayerActivity activity, String text, String filePath,String twitter);


    // Setup activity layout
    @Override
    protected native void onCreate(Bundle savedInstanceState);
    /**
     * The returned string is the command line Unity starts with.
     */
    @Override protected native String updateUnityCommandLineArguments(String cmdLine);

    @Override protected native void onNewIntent(Intent intent);
    // Quit Unity
    @Override protected native void onDestroy();

    // Resume Unity
    @Override protected native void onResume();

    // Pause Unity
    @Override protected native void onPause();

    // This ensures the layout will be correct.
    @Override public native void onConfigurationChanged(Configuration newConfig);

    // Notify Unity of the focus change.
    @Override public native void onWindowFocusChanged(boolean hasFocus);


    // For external mouse
    @Override public native boolean onGenericMotionEvent(MotionEvent event);
    // For touch input in Unity
    @Override public native boolean onTouchEvent(MotionEvent event);

    @Override public native boolean onKeyDown(int keyCode, KeyEvent event);
    @Override public native boolean onKeyUp(int keyCode, KeyEvent event);

    @Override public native boolean dispatchKeyEvent(KeyEvent event);
    @Override public native void onLowMemory();
    @Override public native void onTrimMemory(int level);

    // Called when Unity player unloaded
    @Override public native void onUnityPlayerUnloaded();
    // Callback before Unity player process is killed
    @Override public native void onUnityPlayerQuitted();

    /**
     * Receives the results for the request codes declared above.
     */
    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data) ;



}
