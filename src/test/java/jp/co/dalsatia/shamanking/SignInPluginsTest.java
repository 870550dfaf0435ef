package jp.co.dalsatia.shamanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AdditionalUserInfo;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.OAuthCredential;
import com.google.firebase.auth.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.dalsatia.shamanking.nativeplugin.ZApplePlugin;
import jp.co.dalsatia.shamanking.nativeplugin.ZTwitterPlugin;

@RunWith(RobolectricTestRunner.class)
public class SignInPluginsTest {
    /**
     * The same singleton the plugins use, so finishSignIn here completes the task they listen to.
     */
    private final FirebaseAuth auth = FirebaseAuth.getInstance();

    /**
     * The entries list firebase before apple.com. A plugin that sent the first entry's uid would
     * send f-1, so the expected a-1 proves that it picks the apple.com entry.
     */
    static AuthResult appleResult() {
        List<UserInfo> entries = Arrays.asList(new UserInfo("firebase", "f-1"), new UserInfo("apple.com", "a-1"));
        return new AuthResult(new OAuthCredential("tok", "sec"), new FirebaseUser(entries), null);
    }

    @Test
    public void appleSignInWithOneCallbackSendsTokenAndSecretOrTheFailure() {
        new jp.co.dalsatia.shamanking.nativeappleplugin.ZApplePlugin().appleSignIn("Go", "OnApple");
        auth.finishSignIn(appleResult());
        // The first flow has already ended, so this call starts a fresh flow, which is then failed
        // to check the failure message.
        new jp.co.dalsatia.shamanking.nativeappleplugin.ZApplePlugin().appleSignIn("Go", "OnApple");
        auth.failSignIn(new Exception("x"));

        // With one callback, success and failure both reach OnApple. A failure is JSON with tag
        // startActivity.fail and the exception's toString.
        assertEquals(List.of("Go.OnApple {\"token\":\"tok\",\"secret\":\"sec\"}",
                "Go.OnApple {\"tag\":\"startActivity.fail\",\"message\":\"java.lang.Exception: x\"}"),
                UnityMessages.sent());
    }

    @Test
    public void appleSignInSendsTheAppleEntrysUserIdTokenAndSecret() {
        new ZApplePlugin().appleSignIn("Go", "OnOk", "OnFail");
        // Checked while the flow is pending; after finishSignIn, getPendingProvider returns null.
        assertEquals("apple.com", auth.getPendingProvider().getProviderId());
        auth.finishSignIn(appleResult());

        assertEquals(List.of("Go.OnOk {\"userId\":\"a-1\",\"token\":\"tok\",\"secret\":\"sec\"}"),
                UnityMessages.sent());
    }

    @Test
    public void failedAppleSignInReachesTheFailedMethodAndAPendingOneIsResumed() {
        ZApplePlugin plugin = new ZApplePlugin();
        plugin.appleSignIn("Go", "OnOk", "OnFail");
        // Kept so the next assertion can tell whether the second call started a new flow.
        Task<AuthResult> flow = auth.getPendingAuthResult();
        plugin.appleSignIn("Go", "OnOk", "OnFail");
        // A call made while a flow is pending must reuse it rather than start a new one.
        assertSame(flow, auth.getPendingAuthResult());
        auth.failSignIn(new Exception("x"));

        // One failure arrives twice: through the first call's startActivity listener and through
        // the second call's pendingResult listener, both attached to the same task.
        assertEquals(List.of("Go.OnFail {\"tag\":\"startActivity.fail\",\"message\":\"java.lang.Exception: x\"}",
                "Go.OnFail {\"tag\":\"pendingResult.fail\",\"message\":\"java.lang.Exception: x\"}"),
                UnityMessages.sent());
    }

    @Test
    public void twitterSignInSendsProfileIdAndForcesLoginOnlyWhenAsked() {
        AuthResult result = new AuthResult(null, null,
                new AdditionalUserInfo(Collections.singletonMap("id", "42")));
        ZTwitterPlugin plugin = new ZTwitterPlugin();
        plugin.twitterSignIn("Go", "OnOk", "OnFail", 1);
        assertEquals("twitter.com", auth.getPendingProvider().getProviderId());
        assertEquals("true", auth.getPendingProvider().getCustomParameters().get("force_login"));
        auth.finishSignIn(result);
        // With 0 the key is absent, not set to false, as the next assertion checks.
        plugin.twitterSignIn("Go", "OnOk", "OnFail", 0);
        assertFalse(auth.getPendingProvider().getCustomParameters().containsKey("force_login"));
        auth.failSignIn(new Exception("denied"));

        // The result has no credential, so the Twitter message carries only userId 42 from the
        // profile map.
        assertEquals(List.of("Go.OnOk {\"userId\":\"42\"}",
                "Go.OnFail {\"tag\":\"startActivity.fail\",\"message\":\"java.lang.Exception: denied\"}"),
                UnityMessages.sent());
    }
}
