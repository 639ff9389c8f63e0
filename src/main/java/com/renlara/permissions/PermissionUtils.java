/*
 * Runtime permission helper kept as one shared instance; the host activity must forward its
 * permission and activity results here. requestPermission remembers the activity, asks the system
 * only for permissions not yet granted, and onRequestPermissionsResult turns the answer into a
 * code: "0" when all are granted, "1" when some are denied but may be asked again, "2" when a
 * denied permission can only be changed in settings. askResult sends that code either to the
 * one-shot callback of the SDK's own request or to SDKHelper. openPermissionsSetting stores the
 * code and permissions so that onActivityResult can re-check them through checkPermission once the
 * settings screen closes.
 */
package com.renlara.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.sdk.utils.interfaces.AskPermissionCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限操作帮助类
 */
public class PermissionUtils {
    /**
     * Created on the first getInstance call and reused afterwards, so the fields below hold state
     * between calls.
     */
    private static PermissionUtils instance;
    //多个权限
    private final int SDK_REQUEST_MUTIPLE_PERMISSION = 124;
    /**
     * Results under this code, like those under 124, are processed by onRequestPermissionsResult.
     * Because askResult sends every code other than an SDK request with a callback to
     * SDKHelper.askPermissionCallback, these results go there.
     */
    private final int GAME_REQUEST_MUTIPLE_PERMISSION = 125;
    /**
     * Request code for the app settings screen; onActivityResult reacts only to this code.
     */
    private final int OPEN_SETTINGS = 126;

    /**
     * Activity from the latest requestPermission or checkPermission call. It is used for the
     * rationale check and for the re-check after settings, and is null until one of those has run.
     */
    private Activity mContext;
    /**
     * One-shot receiver for the SDK's own request; askResult clears it when it answers.
     */
    private AskPermissionCallBack askCallBack;

    private PermissionUtils() {
    }

    public static PermissionUtils getInstance() {
        if (null == instance) {
            instance = new PermissionUtils();
        }
        return instance;
    }

    /**
     * 请求权限时的回调
     *
     * @param requestCode  请求动态权限的请求码
     * @param permissions  申请之前要用到权限的集合
     * @param grantResults 请求权限结果集合
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are left to other handlers.
        if (requestCode != SDK_REQUEST_MUTIPLE_PERMISSION && requestCode != GAME_REQUEST_MUTIPLE_PERMISSION) {
            return;
        }
        // Without a remembered activity the rationale check below cannot run, so the result is
        // dropped and nobody is answered.
        if (mContext == null) {
            return;
        }
        boolean isAllOk = true;
        boolean openSettings = false;
        List<String> denyPermissions = new ArrayList<>();
        switch (requestCode) {
            case SDK_REQUEST_MUTIPLE_PERMISSION:
            case GAME_REQUEST_MUTIPLE_PERMISSION:
                // For permissions [CAMERA, RECORD_AUDIO] with grants [GRANTED, DENIED],
                // denyPermissions becomes [RECORD_AUDIO] and isAllOk false. If the system returns
                // empty arrays for a cancelled request, isAllOk stays true and "0" is reported.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isAllOk = false;
                        denyPermissions.add(permissions[i]);
                    }
                }
                break;
        }
        if (isAllOk) {
            askResult(requestCode, "0");
        } else {
            for (String permission : denyPermissions) {
                // A denied permission for which the system offers no rationale is treated as
                // refused for good. A single such permission is enough to report "2" instead of
                // "1".
                if (!ActivityCompat.shouldShowRequestPermissionRationale(mContext, permission)) {
                    openSettings = true;
                }
            }
            if (openSettings) {
                askResult(requestCode, "2");
            } else {
                askResult(requestCode, "1");
            }
        }
    }

    /**
     * 打开权限设置界面
     */
    public void openPermissionsSetting(Activity activity, int requestCode, String[] permissions) {
        //引导用户到设置中去进行设置
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI makes the settings action open this app's own details page.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // Kept so that onActivityResult can repeat the check for the same code and permissions
        // after the user returns.
        settingsRequestCode = requestCode;
        settingsPermissions = permissions;
        // Started under OPEN_SETTINGS rather than the caller's code, which is why the caller's
        // code is saved above.
        activity.startActivityForResult(intent, OPEN_SETTINGS);
    }

    /**
     * 去跳转权限设置界面的申请回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are ignored, since settings screens give no useful result. The
        // re-check runs against mContext, not against the activity that opened settings.
        if (requestCode == OPEN_SETTINGS && settingsPermissions != null) {
            checkPermission(mContext, settingsRequestCode, settingsPermissions);
        }
    }

    /**
     * Below Android M permissions are granted at install time, so "0" is reported at once.
     * Otherwise only the ungranted permissions are requested. If none are missing, "0" is reported
     * without showing a dialog, and the answer then arrives synchronously.
     */
    public void requestPermission(Activity context, int requestCode, String[] reqPermissions) {
        mContext = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needRequest = new ArrayList<>();
            for (String permission : reqPermissions) {
                int permissionCheck = ActivityCompat.checkSelfPermission(context, permission);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    needRequest.add(permission);
                }
            }
            if (!needRequest.isEmpty()) {
                String[] requestPermissions = new String[needRequest.size()];
                ActivityCompat.requestPermissions(context, needRequest.toArray(requestPermissions), requestCode);
            } else {
                askResult(requestCode, "0");
            }
        } else {
            askResult(requestCode, "0");
        }
    }

    /**
     * The SDK's own request: asked under code 124 and answered to callBack, true when every
     * permission is granted, instead of to the game.
     */
    public void requestPermission(Activity context, String[] reqPermissions, AskPermissionCallBack callBack) {
        // The callback must be stored before the request, because an all-granted case answers
        // through askResult inside the call below.
        askCallBack = callBack;
        requestPermission(context, SDK_REQUEST_MUTIPLE_PERMISSION, reqPermissions);
    }

    /**
     * The callback is read and the field cleared before the callback is invoked, so a callback
     * that starts a new SDK request keeps its newly stored callback. Both "1" and "2" become false
     * for the callback. Under code 124 with no callback set, the code goes to SDKHelper instead.
     */
    private void askResult(int requestCode, String code) {
        AskPermissionCallBack callBack = askCallBack;
        if (requestCode == SDK_REQUEST_MUTIPLE_PERMISSION && callBack != null) {
            askCallBack = null;
            callBack.result("0".equals(code));
        } else {
            SDKHelper.askPermissionCallback(code);
        }
    }

    /**
     * Request code saved by openPermissionsSetting for the re-check after settings.
     */
    private int settingsRequestCode = 0;
    /**
     * Null until openPermissionsSetting runs; onActivityResult uses null to mean that no settings
     * visit is pending.
     */
    private String[] settingsPermissions;

    /**
     * Only reports status and never requests anything: "1" if any listed permission is ungranted,
     * otherwise "0", and always "0" below Android M. An empty array reports "0".
     */
    public void checkPermission(Activity activity, int requestCode, String[] permissions) {
        mContext = activity;
        int permissionCheck;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needRequest = new ArrayList<>();
            for (String permission : permissions) {
                permissionCheck = ActivityCompat.checkSelfPermission(activity, permission);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    needRequest.add(permission);
                }
            }
            if (!needRequest.isEmpty()) {
                SDKHelper.checkPermissionCallback("1");
            } else {
                SDKHelper.checkPermissionCallback("0");
            }
        } else {
            SDKHelper.checkPermissionCallback("0");
        }
    }
}
