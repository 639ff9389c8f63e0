// Stand-in for the Facebook SDK's FacebookSdk: initialisation state and the application id
// (taken from the manifest meta-data "com.facebook.sdk.ApplicationId" unless set).
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public final class FacebookSdk {
    private static volatile boolean initialized;
    private static volatile String applicationId;

    public interface InitializeCallback {
        void onInitialized();
    }

    public static void sdkInitialize(Context context, InitializeCallback callback) {
        if (applicationId == null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    Object id = info.metaData.get("com.facebook.sdk.ApplicationId");
                    applicationId = id == null ? null : String.valueOf(id);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("FacebookSdk", "no package info", e);
            }
        }
        // Marks the SDK initialised even when no application id was found, whereas the real SDK
        // throws FacebookException then.
        initialized = true;
        Log.i("FacebookSdk", "initialized, application id " + applicationId);
        if (callback != null) {
            callback.onInitialized();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Only logs; the real SDK stores this setting.
     */
    public static void setAutoInitEnabled(boolean enabled) {
        Log.i("FacebookSdk", "auto init " + enabled);
    }

    public static void fullyInitialize() {
        Log.i("FacebookSdk", "fully initialized");
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static String getApplicationId() {
        return applicationId;
    }
}
