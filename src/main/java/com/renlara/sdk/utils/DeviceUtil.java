/*
 * Device and app facts for requests. getAndroidId passes through to the push library's class of
 * the same name, which is why that call is fully qualified; getVersion reads the calling app's own
 * package info.
 */
package com.renlara.sdk.utils;

import android.content.Context;

public class DeviceUtil {
    /**
     * The cached ANDROID_ID kept by the push library.
     */
    public static String getAndroidId(Context context) {
        return com.renlara.push.utils.DeviceUtil.getAndroidId(context);
    }

    /**
     * The app's versionName, or "" when it cannot be read.
     */
    public static String getVersion(Context context) {
        try {
            // Flags 0 request no extra package data; a package that cannot be found and a null
            // versionName both end as "".
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
