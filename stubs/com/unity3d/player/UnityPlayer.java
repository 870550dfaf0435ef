// Stand-in for Unity's UnityPlayer (Unity can't be had here): it knows the activity it was created
// for, and UnitySendMessage logs under the tag "Unity" what the game would receive.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity, IUnityPlayerLifecycleEvents lifecycleEvents) {
        currentActivity = activity;
    }

    /**
     * Only logs; Unity calls that game object's method.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + " " + message);
    }
}
