// Stand-in for Unity's UnityPlayerActivity (Unity can't be had here): an Activity that creates the
// player in onCreate, with the command line that updateUnityCommandLineArguments returns kept in
// the intent's "unity" extra.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    protected UnityPlayer mUnityPlayer;

    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().putExtra("unity", updateUnityCommandLineArguments(getIntent().getStringExtra("unity")));
        // Unlike Unity's activity, sets no content view for the player.
        mUnityPlayer = new UnityPlayer(this, this);
    }

    @Override
    public void onUnityPlayerUnloaded() {
    }

    @Override
    public void onUnityPlayerQuitted() {
    }
}
