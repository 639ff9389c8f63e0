/*
 * Shared helper around Firebase and Google Play services. getToken returns the current Firebase
 * instance token, and isEnable reports whether Play services can be used. isEnable returns true
 * for SUCCESS, SERVICE_MISSING_PERMISSION, SERVICE_UPDATING and SERVICE_VERSION_UPDATE_REQUIRED.
 * It returns false for SERVICE_INVALID, SERVICE_DISABLED, SERVICE_MISSING and any status not
 * listed. Each listed status is also logged.
 */
package com.renlara.push.firebase;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;

/**
 * 谷歌推送工具类
 */
public class PushFirebaseUtil {
    private static final String TAG = "Road7_Push";
    /**
     * Created lazily by getInstance; the class holds no other state.
     */
    private static PushFirebaseUtil instance;

    public static PushFirebaseUtil getInstance() {
        if (null == instance) {
            instance = new PushFirebaseUtil();
        }
        return instance;
    }

    /**
     * 获取Token方法
     *
     * @return token字符串
     */
    public String getToken() {
        // May return null while no token has been generated yet, so callers must handle null.
        return FirebaseInstanceId.getInstance().getToken();
    }

    /**
     * 检查Google服务是否能够获取token
     */
    public boolean isEnable(Context context) {
        boolean isSuccess = false;
        // The application context is passed so the check does not depend on the caller's activity.
        int value = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context.getApplicationContext());
        switch (value) {
            case ConnectionResult.SUCCESS:
                isSuccess = true;
                Log.e(TAG, "google service is success");
                break;
            case ConnectionResult.SERVICE_INVALID:
                isSuccess = false;
                Log.e(TAG, "google service is invalid");
                break;
            case ConnectionResult.SERVICE_DISABLED:
                isSuccess = false;
                Log.e(TAG, "google service is disabled");
                break;
            case ConnectionResult.SERVICE_MISSING:
                isSuccess = false;
                Log.e(TAG, "google service is missing");
                break;
            // Counted as usable, since the service exists and only lacks a permission.
            case ConnectionResult.SERVICE_MISSING_PERMISSION:
                isSuccess = true;
                Log.e(TAG, "google service is missing permission");
                break;
            // An update in progress still counts as usable.
            case ConnectionResult.SERVICE_UPDATING:
                isSuccess = true;
                Log.e(TAG, "google service is updating");
                break;
            // An outdated version still counts as usable here.
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                isSuccess = true;
                Log.e(TAG, "google service version update required");
                break;

        }
        // Statuses with no case, for example an unknown code, leave the false default.
        return isSuccess;
    }
}
