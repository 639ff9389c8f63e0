/*
 * Filters repeated taps with one timestamp that is shared by every caller in the process.
 */
package com.renlara.sdk.utils;

import android.os.SystemClock;

public class CommonUtil {
    private static final long CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True when called again within CLICK_INTERVAL ms of the last accepted call.
     */
    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // lastClickTime 0 means no accepted call yet. Example: accepted at 1000 ms, a call at 1300
        // is rejected (300 < 500) without moving the timestamp, so a call at 1600 is accepted.
        if (lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
