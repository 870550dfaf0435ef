/*
 * Collects what the game received. It first idles the main looper, because Task listeners run
 * there and their messages would be missing otherwise. It then reads the Unity-tagged log entries
 * in the order they were logged.
 */
package jp.co.dalsatia.shamanking;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** What the game received: runs the main looper's listeners, then reads the Unity stand-in's log. */
final class UnityMessages {
    private UnityMessages() {
    }

    static List<String> sent() {
        ShadowLooper.idleMainLooper();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
