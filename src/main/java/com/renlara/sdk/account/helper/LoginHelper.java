/*
 * Entry point for auto login. It holds the shared Response from SDKFunctionHelper and, once the
 * SDK is initialized, asks for permissions and continues in AutoLoginPermissionCallback on the
 * normal path or AutoLoginFailCallback on the non-super-check path. Before init it only logs.
 */
package com.renlara.sdk.account.helper;

import android.app.Activity;

import com.renlara.SDKFunctionHelper;
import com.renlara.manager.Response;
import com.renlara.sdk.utils.LogUtils;

public class LoginHelper {

    private static LoginHelper instance;
    /**
     * Captured once in the constructor; the auto-login callbacks write the restored user into it.
     */
    Response response ;

    public LoginHelper() {
        response = SDKFunctionHelper.getInstance().getResponse();
    }

    public static LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    public void login(Activity activity) {

        if (!SDKFunctionHelper.getInstance().isInit()) {
            LogUtils.e("未初始化");
            return;
        } else {
            SDKFunctionHelper.getInstance().askPermission(activity, new AutoLoginPermissionCallback(this, activity));
            LogUtils.e("已初始化"+"初始化");
        }
    }

    /**
     * With superCheck true it behaves exactly like login. With false, a missing cached user fails
     * the login outright instead of falling back to one-click login.
     */
    public void loginAuto(Activity activity, boolean superCheck) {
        if (superCheck) {
            login(activity);
        } else {
            if (!SDKFunctionHelper.getInstance().isInit()) {
                LogUtils.e("未初始化");
                return;
            } else {
                SDKFunctionHelper.getInstance().askPermission(activity, new AutoLoginFailCallback(this, activity));
                LogUtils.e("已初始化"+"初始化");
            }
        }

    }

}
