/*
 * A single error-level log call behind a public static switch that the SDK can flip at run time.
 */
package com.renlara.sdk.utils;

import android.util.Log;

/**
 * SDK log output. Nothing is printed unless isDebug is true.
 */
public class LogUtils {
    private static final String TAG = "SDK";
    public static boolean isDebug = false;

    public static void e(String msg) {
        if (isDebug) {
            // String.valueOf writes a null message as the text null instead of failing.
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
