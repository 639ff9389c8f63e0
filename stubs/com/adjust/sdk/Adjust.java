// Stand-in for the Adjust SDK's Adjust entry point: keeps and logs the config, the events tracked
// and the push token it is given (nothing is sent anywhere).
package com.adjust.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Adjust {
    private static final String TAG = "Adjust";

    public static AdjustConfig config;
    public static final List<AdjustEvent> TRACKED = new ArrayList<AdjustEvent>();
    public static String pushToken;

    /**
     * Only stores and logs the config, unlike Adjust, which starts its tracker here.
     */
    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.i(TAG, "onCreate " + adjustConfig);
    }

    public static void trackEvent(AdjustEvent event) {
        synchronized (TRACKED) {
            TRACKED.add(event);
        }
        Log.i(TAG, "trackEvent " + event);
    }

    public static void setPushToken(String token, Context context) {
        pushToken = token;
        Log.i(TAG, "setPushToken " + token);
    }
}
