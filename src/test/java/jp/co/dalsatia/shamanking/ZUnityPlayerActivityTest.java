package jp.co.dalsatia.shamanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.firebase.auth.FirebaseAuth;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

import jp.co.dalsatia.shamanking.nativeplugin.ZUnityPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class ZUnityPlayerActivityTest {
    /** Starts the activity as Android does: the launcher intent that the manifest declares. */
    static ZUnityPlayerActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // If the manifest stops declaring a launcher activity, this returns null and the next line
        // throws, which fails the test.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        assertEquals(ZUnityPlayerActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(ZUnityPlayerActivity.class, launcher).setup().get();
    }

    @Test
    public void startsFromTheManifestAsTheCurrentActivity() {
        ZUnityPlayerActivity activity = launch();

        assertSame(activity, ZUnityPlayerActivity.GetInstance());
        // Creating the player in onCreate sets UnityPlayer.currentActivity, so it is the launched
        // activity.
        assertSame(activity, UnityPlayer.currentActivity);
    }

    @Test
    public void googleSignInSendsTheIdTokenOrTheFailure() {
        ZUnityPlayerActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        activity.setGameObjectName("Go");

        // Static entry point; its messages go to the object name set on the activity above.
        ZUnityPlayerActivity.GoogleSignIn("client-1", "OnOk", "OnFail");
        ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);
        // receiveResult finds the request code by this intent, so the answer comes back under that
        // same code.
        shadow.receiveResult(signIn.intent, Activity.RESULT_OK, GoogleSignIn.signedIn("id-tok"));
        ZUnityPlayerActivity.GoogleSignIn("client-1", "OnOk", "OnFail");
        signIn = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(signIn.intent, Activity.RESULT_CANCELED, GoogleSignIn.failed(CommonStatusCodes.CANCELED));

        // A failure is JSON with tag googleSignIn.fail and the exception's toString.
        assertEquals(List.of("Go.OnOk {\"idToken\":\"id-tok\"}",
                "Go.OnFail {\"tag\":\"googleSignIn.fail\",\"message\":\"com.google.android.gms.common.api.ApiException: 16: \"}"),
                UnityMessages.sent());
    }

    @Test
    public void appleSignInUsesTheActivitysCallbacks() {
        ZUnityPlayerActivity activity = launch();
        activity.setSuccessCallbackName("OnOk");
        activity.setFailedCallbackName("OnFail");

        // The object name is passed here; the method names come from the setters above.
        activity.appleSignIn("Go");
        FirebaseAuth.getInstance().finishSignIn(SignInPluginsTest.appleResult());

        assertEquals(List.of("Go.OnOk {\"userId\":\"a-1\",\"token\":\"tok\",\"secret\":\"sec\"}"), UnityMessages.sent());
    }

    @Test
    public void tweetWithImageSendsTextAndImageToTheApp() {
        ZUnityPlayerActivity activity = launch();
        // The file is never created; only its path is needed to build the content URI.
        File image = new File(activity.getFilesDir(), "shot.png");

        activity.tweetWithImageImplicit(activity, "hello", image.getPath(), "com.twitter.android");

        ShadowActivity.IntentForResult tweet = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ZUnityPlayerActivity.RC_TWITTER_IMAGE, tweet.requestCode);
        assertEquals(Intent.ACTION_SEND, tweet.intent.getAction());
        assertEquals("com.twitter.android", tweet.intent.getPackage());
        assertEquals("hello", tweet.intent.getStringExtra(Intent.EXTRA_TEXT));
        // The file provider maps filesDir/shot.png to the files segment under its authority, which
        // gives this URI.
        assertEquals(Uri.parse("content://jp.co.dalsatia.shamanking.fileprovider/files/shot.png"),
                tweet.intent.getParcelableExtra(Intent.EXTRA_STREAM));
        // Without this grant, the receiving app could not open the content URI to read the image.
        assertTrue((tweet.intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void notificationsFollowTheSystemSetting() {
        ZUnityPlayerActivity activity = launch();
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);

        // Both states are set in turn to show that the result follows the NotificationManager and
        // is not fixed.
        shadowOf(notifications).setNotificationsEnabled(false);
        assertFalse(ZUnityPlayerActivity.areNotificationsEnabled(activity));
        shadowOf(notifications).setNotificationsEnabled(true);
        assertTrue(ZUnityPlayerActivity.areNotificationsEnabled(activity));
    }
}
