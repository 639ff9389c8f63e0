/*
 * Checks the active connection through ConnectivityManager; mobile data, other network types and
 * no network all give false.
 */
package com.renlara.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {
    /**
     * True only when the active network is a connected Wi-Fi network.
     */
    public static boolean isWifiConnect(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no active network; errors while
            // asking, such as a missing permission, fall into the catch and also give false.
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
