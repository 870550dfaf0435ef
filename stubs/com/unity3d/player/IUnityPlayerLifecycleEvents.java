// Stand-in for Unity's IUnityPlayerLifecycleEvents (Unity can't be had here): the player's two
// lifecycle callbacks.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
