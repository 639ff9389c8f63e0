// Stand-in for the Unity engine's Android player class (com.unity3d.player.UnityPlayer):
// holds the game's current activity and keeps and logs every message sent to the game side.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    public static Activity currentActivity;

    /** Every message sent to the game, as "gameObject|method|message", oldest first. */
    public static final List<String> SENT = new ArrayList<String>();

    /**
     * Only recorded and logged; Unity calls the named method on the named GameObject.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        synchronized (SENT) {
            SENT.add(gameObject + "|" + method + "|" + message);
        }
        Log.i("UnityPlayer", "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
    }
}
