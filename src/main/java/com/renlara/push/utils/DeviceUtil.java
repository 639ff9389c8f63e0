/*
 * Stores device and push settings in the private "road7_push" shared preferences: a cached Android
 * ID, the push token, the push type and a deny flag. Every accessor opens the same file through
 * SP_NAME, so each getter reads back what its matching setter wrote. getAndroidId asks the system
 * only until a usable value is cached, and after that it returns the stored copy.
 */
package com.renlara.push.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class DeviceUtil {

    /**
     * Preference file name used by every method here; changing it leaves previously stored IDs,
     * tokens and flags unreadable.
     */
    private static String SP_NAME = "road7_push";

    /**
     * 获取androidId，首次获取后缓存到本地
     */
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            String androidIdCachedString = sharedPreferences.getString("androidIdCached", "");
            boolean cachedFlag;
            // An empty entry or the literal text "null" counts as not cached, so the ID is fetched
            // again from the system.
            if (androidIdCachedString != null && !androidIdCachedString.equals("") && !androidIdCachedString.equals("null")) {
                cachedFlag = true;
            } else {
                cachedFlag = false;
            }
            if (!cachedFlag) {
                //本地缓存没有，直接取,并对值做检查 排除一些情形
                //系统没有生成或者为空
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // When the system reports no Android ID, a random UUID is used; only the cache
                // write below keeps that UUID stable across later calls.
                if (androidId == null || androidId.equals("")) {
                    androidId = getUUID();
                }
                //写入本地
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("androidIdCached", androidId);
                // apply writes asynchronously and is available from Gingerbread on; older releases
                // fall back to the blocking commit.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    editor.apply();
                } else {
                    editor.commit();
                }
            } else {
                //本地直接在读取
                androidId = androidIdCachedString;
            }
        } catch (Exception e) {
            // On any failure the caller gets an empty string rather than a generated ID, so
            // callers must handle "" as a possible result.
            e.printStackTrace();
            androidId = "";
        }
        return androidId;
    }

    /**
     * 获取uuid
     */
    private static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * 获取Token
     */
    public static String getLocalToken(Context context) {
        // Returns an empty string when no token has been saved yet.
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString("TOKEN", "");
    }

    /**
     * 存储token
     */
    public static void setLocalToken(Context context, String token) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("TOKEN", token);
        // commit writes synchronously, so the token is on disk before this method returns.
        edit.commit();
        Log.e("yy", "save the token");
    }

    /**
     * 获取pushType
     */
    public static int getLocalPushType(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // -1 means no push type has been saved yet.
        return sp.getInt("PUSH_TYPE", -1);
    }

    public static String getTimeStringFormat(Date date, String pattern) {
        // A new formatter is built on each call with the default locale; an invalid pattern makes
        // the constructor throw.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * 存储pushType
     */
    public static void setLocalPushType(Context context, int pushType) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("PUSH_TYPE", pushType);
        edit.commit();
        Log.e("yy", "save the pushType");
    }
    /**
     * 获取isDeny
     */
    public static boolean getLocalPushDeny(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Defaults to false, so the flag reads as not denied until setLocalPushDeny stores true.
        return sp.getBoolean("PUSH_DENY", false);
    }
    /**
     * 存储isDeny
     */
    public static void setLocalPushDeny(Context context, boolean deny) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("PUSH_DENY", deny);
        edit.commit();
        Log.e("yy", "save the push isDeny");
    }

}
