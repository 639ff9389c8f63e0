/*
 * Looks up the Google Play services advertising ID and caches it in its own "road7_push2"
 * preference file, separate from DeviceUtil. getAdidAsy runs adId on an AsyncTask because the
 * advertising ID lookup blocks and must not run on the main thread. It then hands the result to
 * the AdIdCallBack in onPostExecute. Once a value is cached, later lookups return it without
 * contacting Play services.
 */
package com.renlara.push.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.renlara.push.interfaces.AdIdCallBack;

import java.util.UUID;

//获取google adid 工具类 此类与com.road7.push.utils.DeviceUtil分开
public class DeviceUtil2 {
    private static String SP_NAME = "road7_push2";

    /**
     * 获取adid
     */
    private static String adId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String idCachedString = sharedPreferences.getString("androidAdIdCached", "");
        String adid = "";
        try {
            boolean cachedFlag;
            // An empty entry or the text "null" is not a cached value and triggers a fresh lookup.
            if (idCachedString != null && !idCachedString.equals("") && !idCachedString.equals("null")) {
                cachedFlag = true;
            } else {
                cachedFlag = false;
            }
            if (!cachedFlag) {
                AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                adid = advertisingIdInfo.getId();
                //对adid值做检查 排除一些情形
                //没有生成或者为空
                if (adid == null || adid.equals("")) {
                    // A null or empty ID becomes a random UUID, and caching it keeps the same
                    // value on later calls.
                    adid = getUUID();
                }
                //写入本地
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("androidAdIdCached", adid);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    editor.apply();
                } else {
                    editor.commit();
                }
            } else {
                //本地直接在读取
                adid = idCachedString;
            }

        } catch (Exception e) {
            // If the lookup fails, for example when Play services is unavailable, a random UUID is
            // cached and returned, so later calls reuse it instead of retrying the real lookup.
            e.printStackTrace();
            adid = getUUID();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("androidAdIdCached", adid);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
        return adid;
    }

    /**
     * 开启线程获取adid
     */
    public static void getAdidAsy(final Context context, final AdIdCallBack callBack) {
        AsyncTask<Context, Void, String> t = new AsyncTask<Context, Void, String>() {
            @Override
            protected String doInBackground(Context... params) {
                // Uses the captured context, not the params array passed to execute.
                return adId(context);
            }

            @Override
            protected void onPostExecute(String id) {
                // Runs on the main thread after the lookup finishes; callBack must be non-null or
                // this throws.
                callBack.finish(id);
            }
        };
        t.execute(context);

    }

    /**
     * 获取uuid
     */
    private static String getUUID() {
        return UUID.randomUUID().toString();
    }

}
