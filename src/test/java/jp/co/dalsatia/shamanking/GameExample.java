/*
 * Runs every game-facing entry point once on a Robolectric device and prints the results instead
 * of asserting them. Each sign-in has two steps: a plugin call starts a flow, then the test plays
 * the provider, either by answering the started activity or by finishing or failing the pending
 * FirebaseAuth task. print then reports the call's return value and only the Unity messages that
 * arrived since the previous print, which it tracks with the printed counter.
 */
package jp.co.dalsatia.shamanking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.AdditionalUserInfo;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;

import jp.co.dalsatia.shamanking.nativeplugin.ZApplePlugin;
import jp.co.dalsatia.shamanking.nativeplugin.ZTwitterPlugin;
import jp.co.dalsatia.shamanking.nativeplugin.ZUnityPlayerActivity;
import jp.co.dalsatia.zpackage.device.ZpDeviceInfo;

/**
 * The start: Android launches ZUnityPlayerActivity from the manifest, then this plays the game's
 * scripts (and the sign-in providers through the stand-ins) and prints what each call returned
 * and each message that reached Unity. Run with: mvn test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * Number of Unity log messages already shown, so each message is printed once, under the call
     * that caused it.
     */
    private int printed;

    private void print(String call, Object returned) {
        System.out.println(call + " returned " + returned);
        List<String> sent = UnityMessages.sent();
        // sent() rereads the whole log each time and the log only grows within this test. With 3
        // old entries and 2 new ones, the sublist from index 3 prints just the 2 new ones.
        for (String message : sent.subList(printed, sent.size())) {
            System.out.println("  Unity received " + message);
        }
        printed = sent.size();
    }

    @Test
    public void play() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Launched before any sign-in, because the static GoogleSignIn starts its intent from this
        // activity, as the shadow lookup below shows.
        ZUnityPlayerActivity activity = ZUnityPlayerActivityTest.launch();
        print("GetInstance", ZUnityPlayerActivity.GetInstance());
        // GoogleSignIn takes no object name, so its messages go to the one set here.
        activity.setGameObjectName("SignIn");

        String google = ZUnityPlayerActivity.GoogleSignIn("web-client-id", "OnGoogle", "OnGoogleFailed");
        ShadowActivity shadow = shadowOf(activity);
        // Plays Google by answering the intent that the call started with a successful result
        // carrying an ID token. The resulting OnGoogle message only shows up at the next print.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                GoogleSignIn.signedIn("google-id-token"));
        print("GoogleSignIn", google);

        // The activity's appleSignIn takes only the object name, so its method names come from
        // these setters.
        activity.setSuccessCallbackName("OnApple");
        activity.setFailedCallbackName("OnAppleFailed");

        String apple = activity.appleSignIn("SignIn");
        // Ends the pending flow. Each plugin call below starts a new one, so each flow must be
        // ended before the next call, or that call resumes it instead.
        auth.finishSignIn(SignInPluginsTest.appleResult());
        print("appleSignIn", apple);

        // This ZApplePlugin, from the other package, takes one method name and sends both success
        // and failure to it.
        new jp.co.dalsatia.shamanking.nativeappleplugin.ZApplePlugin().appleSignIn("SignIn", "OnApple");
        auth.finishSignIn(SignInPluginsTest.appleResult());
        print("nativeappleplugin.ZApplePlugin.appleSignIn", "(void)");

        new ZApplePlugin().appleSignIn("SignIn", "OnApple", "OnAppleFailed");
        // Shows the failure path: OnAppleFailed receives the tag startActivity.fail and the
        // exception's text.
        auth.failSignIn(new Exception("user cancelled"));
        print("nativeplugin.ZApplePlugin.appleSignIn", "(void)");

        // The final 1 asks for force_login=true on the twitter.com provider; 0 leaves the
        // parameter out.
        new ZTwitterPlugin().twitterSignIn("SignIn", "OnTwitter", "OnTwitterFailed", 1);
        // The Twitter result carries only a profile map; its id 1234 becomes the userId sent to
        // OnTwitter.
        auth.finishSignIn(new AuthResult(null, null, new AdditionalUserInfo(Collections.singletonMap("id", "1234"))));
        print("ZTwitterPlugin.twitterSignIn", "(void)");

        // These read the Robolectric device, so they print emulated values, not a real phone's.
        print("getConnectStatus", ZpDeviceInfo.getConnectStatus(activity));
        print("getLocaleLanguageAndCountry", ZpDeviceInfo.getLocaleLanguageAndCountry());
        print("getCurrencyCode", ZpDeviceInfo.getCurrencyCode(activity));
        print("getPlatform", ZpDeviceInfo.getPlatform());
        print("getFreeStorageSpaceForSDCard", ZpDeviceInfo.getFreeStorageSpaceForSDCard());
        print("getVersion", ZpDeviceInfo.getVersion(activity));
        print("areNotificationsEnabled", ZUnityPlayerActivity.areNotificationsEnabled(activity));
    }
}
