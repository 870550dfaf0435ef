/*
 * Tests the device-information helpers on plain Robolectric activities, using shadows to set each
 * input: network states, locale qualifiers, Build fields, storage state and dialog clicks. Each
 * test changes a shadow, calls a static helper and compares the result, so the helpers are only
 * ever seen through what Robolectric reports. Static state, such as UnityPlayer.currentActivity
 * and the cancel key, is set and read back within a single test.
 */
package jp.co.dalsatia.shamanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import jp.co.dalsatia.zpackage.device.ZpDeviceInfo;

@RunWith(RobolectricTestRunner.class)
public class ZpDeviceInfoTest {
    /**
     * A plain Activity is enough, since these helpers take any Activity, not ZUnityPlayerActivity.
     */
    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Keeps state and isConnected in agreement: connected gives CONNECTED, otherwise DISCONNECTED.
     * The arguments 0 and true are the subtype and isAvailable.
     */
    private static NetworkInfo network(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
    }

    @Test
    public void connectStatusIsWifiThenMobileThenNoneAndNeedsNoMobileRadio() {
        Activity activity = activity();
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, true));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, true));
        // Both networks up gives 2, so Wi-Fi wins over mobile.
        assertEquals(2, ZpDeviceInfo.getConnectStatus(activity));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, false));
        // Wi-Fi down with mobile up gives 1.
        assertEquals(1, ZpDeviceInfo.getConnectStatus(activity));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, false));
        // Neither network up gives 0.
        assertEquals(0, ZpDeviceInfo.getConnectStatus(activity));
        // Removing the mobile entry imitates a device without a mobile radio. The status must
        // still come from Wi-Fi and be 2, not fail.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, true));
        assertEquals(2, ZpDeviceInfo.getConnectStatus(activity));
    }

    @Test
    public void currencyFollowsTheActivitysLocaleAndIsEmptyWithoutACountry() {
        // The qualifiers ja-rJP give the locale ja_JP, whose currency is JPY.
        RuntimeEnvironment.setQualifiers("ja-rJP");
        assertEquals("JPY", ZpDeviceInfo.getCurrencyCode(activity()));
        // A language without a country has no currency, and the helper returns an empty string
        // instead of failing. A new activity is built so it picks up the new qualifiers.
        RuntimeEnvironment.setQualifiers("ja");
        Activity noCountry = activity();
        assertEquals("", ZpDeviceInfo.getCurrencyCode(noCountry));
    }

    @Test
    public void platformJoinsBrandManufacturerModelAndId() {
        // Each Build field gets a distinct value, so the expected string shows both the order and
        // the underscore separator.
        ShadowBuild.setBrand("brand");
        ShadowBuild.setManufacturer("maker");
        ShadowBuild.setModel("model");
        ShadowBuild.setId("id");
        assertEquals("brand_maker_model_id", ZpDeviceInfo.getPlatform());
    }

    @Test
    public void storageQueries() {
        // Free space depends on the machine running the test, so only the shape is checked: a
        // positive whole number followed by .0.
        assertTrue(ZpDeviceInfo.getFreeStorageSpaceForSDCard().matches("[1-9][0-9]*\\.0"));
        Activity activity = activity();
        // getExternalFilesDir reads UnityPlayer.currentActivity, so the test sets it first.
        UnityPlayer.currentActivity = activity;
        assertEquals(activity.getExternalFilesDir(null).toString(), ZpDeviceInfo.getExternalFilesDir());
        // With no current activity, the helper returns an empty string.
        UnityPlayer.currentActivity = null;
        assertEquals("", ZpDeviceInfo.getExternalFilesDir());
        // Mounted counts as enabled; removed does not.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(ZpDeviceInfo.getIsSDCardEnable());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(ZpDeviceInfo.getIsSDCardEnable());
    }

    @Test
    public void versionIsTheManifests() {
        Activity activity = activity();
        // Both values come from the manifest that Robolectric loads.
        assertEquals("2.0.001", ZpDeviceInfo.getVersion(activity));
        assertEquals(66, ZpDeviceInfo.getVersionCode(activity));
    }

    @Test
    public void popupOkFinishesTheActivityAndCancelClosesTheDialog() {
        Activity activity = activity();
        ZpDeviceInfo.popup(activity, "Title", "Message");
        // Idles the looper so any work that popup posted has run before the latest dialog is
        // fetched.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Title", shadowOf(dialog).getTitle().toString());
        assertEquals("Message", shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // OK sets the cancel key to 1 and finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ZpDeviceInfo.getIsCancelKey());
        assertTrue(activity.isFinishing());

        // Even though the activity is already finishing, a second popup still shows a dialog.
        ZpDeviceInfo.popup(activity, "Title", "Message");
        ShadowLooper.idleMainLooper();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Cancel sets the cancel key to 2 and only dismisses the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, ZpDeviceInfo.getIsCancelKey());
        assertFalse(dialog.isShowing());
    }
}
