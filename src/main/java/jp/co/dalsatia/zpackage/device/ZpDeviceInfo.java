/*
 * Collects device, locale, storage, network and app-version facts as strings and ints for the
 * Unity player, and shows an OK/Cancel dialog. Most methods are stateless static lookups that fall
 * back to "" or a default when the platform call fails. The one shared state is the cancel-key
 * field: popup posts the dialog to the UI thread, and a button handler writes the field later.
 * Callers therefore poll getIsCancelKey after showing the dialog and can clear it with
 * setIsCancelKey.
 */
package jp.co.dalsatia.zpackage.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.Currency;
import java.util.Locale;

public class ZpDeviceInfo {
    /**
     * Written from the UI thread by the dialog buttons and read from whatever thread calls the
     * getter; it keeps its last value until set again.
     */
    private static int mCancelKey = 0; // 0:none 1:ok_button 2:cancel_button
    enum CONNECT_LIST {
        NONE,
        MOBILE,
        WIFI
    };

    // 端末の回線情報を取得する
    public static int getConnectStatus(Context context) {

        final ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The result is the enum ordinal rather than the enum itself: 0 means none, 1 mobile, 2
        // Wi-Fi.
        int connectStatus = CONNECT_LIST.NONE.ordinal();

        // A device without one of the radios has no NetworkInfo for it; its state stays null.
        final NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        final NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        final State mobile = mobileInfo != null ? mobileInfo.getState() : null;
        final State wifi = wifiInfo != null ? wifiInfo.getState() : null;

        // When both radios report CONNECTED, Wi-Fi is checked first and wins, so the result is 2.
        if (mobile == State.CONNECTED || wifi == State.CONNECTED) {

            if (wifi == State.CONNECTED) {
                connectStatus = CONNECT_LIST.WIFI.ordinal();
            } else if (mobile == State.CONNECTED) {
                connectStatus = CONNECT_LIST.MOBILE.ordinal();
            } else {
                connectStatus = CONNECT_LIST.NONE.ordinal();
            }
        }
        return connectStatus;
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public static String getCurrencyCode(Activity activity) {
        Locale locale = activity.getResources().getConfiguration().locale;
        // Currency.getInstance throws IllegalArgumentException when the locale has no supported
        // country, e.g. a language with no region; the code is then "".
        try {
            Currency currency = Currency.getInstance(locale);
            return currency.getCurrencyCode();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getExternalFilesDir() {
        String dir = "";

        try {
            // Depends on UnityPlayer.currentActivity being set; any exception, including a null
            // activity, is swallowed and leaves the result "".
            File sdCardDir = UnityPlayer.currentActivity.getApplicationContext().getExternalFilesDir(null);

            if (sdCardDir != null) {
                String outputDir = sdCardDir.toString();

                if (TextUtils.isEmpty(outputDir) == false) {
                    dir = outputDir;
                }
            }
        } catch (Exception ex) {
        }

        return dir;
    }

    public static String getFreeStorageSpace() {
        // Reports free space on the internal data partition, in the same megabyte format as the
        // SD-card variant below.
        return getUsableMem(Environment.getDataDirectory());
    }

    public static String getFreeStorageSpaceForSDCard() {
        return getUsableMem(Environment.getExternalStorageDirectory());
    }

    public static int getIsCancelKey() {
        return mCancelKey;
    }

    public static boolean getIsSDCardEnable() {
        // Returns true only for a fully mounted card; states such as read-only mounted or removed
        // give false.
        return (Environment.getExternalStorageState().equalsIgnoreCase(
                Environment.MEDIA_MOUNTED)) ? true : false;
    }

    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    public static String getLocaleLanguageAndCountry() {
        return Locale.getDefault().toString();
    }

    public static String getPlatform() {
        // Joins four build fields with underscores, so a brand "abc", manufacturer "abc", model
        // "x1" and build id "q1" give "abc_abc_x1_q1".
        return Build.BRAND + "_" + Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.ID;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    private static String getUsableMem(File file) {
        String usableMem = "";

        try {
            // The two divisions run in long arithmetic before the float cast, so the value is
            // whole megabytes. For example, 5,767,168 bytes gives 5, which becomes "5.0".
            usableMem = String.valueOf((float)
                    (file.getFreeSpace() / 1024 / 1024));

        } catch (IllegalArgumentException iae) {
            Log.d("ZpDevice", "can't get size.");
        }

        return usableMem;
    }

    public static String getVersion(Context context) {
        String versionName = "";
        PackageManager pkgMgr = context.getPackageManager();

        try {
            String pkg_name = context.getPackageName();
            PackageInfo packageInfo = pkgMgr.getPackageInfo(pkg_name, 0);

            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("ZpDevice", "can't get version.");
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        PackageManager  pkgMgr = context.getPackageManager();
        // Stays 1 if the package lookup fails, so callers cannot tell a failed lookup from a real
        // version code of 1.
        int versionCode = 1;

        try {
            String pkg_name = context.getPackageName();
            PackageInfo packageInfo = pkgMgr.getPackageInfo(pkg_name, 0);

            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("ZpDevice", "can't get version.");
        }
        return versionCode;
    }

    /**
     * Returns at once, before the user answers. The choice arrives later through mCancelKey, so
     * reset it first to tell a new answer from an old one.
     */
    public static void popup(final Activity activity, final String title, final String message) {

        // UIスレッドでメッセージを表示
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OKを押したらActivityを終了する
                        mCancelKey = 1;
                        // Finishes the activity that was passed in, ending that screen after the
                        // key is recorded.
                        activity.finish();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelを押したら閉じる
                        mCancelKey = 2;
                        // Only dismisses the dialog; the activity keeps running.
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Accepts any int without checking it, but the buttons only ever store 1 or 2.
     */
    public static void setIsCancelKey(int key) {
        mCancelKey = key;
    }
}
