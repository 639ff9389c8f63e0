/*
 * Runs after the permission prompt shown by PlatformManager.login and decides how the requested
 * login proceeds; the granted flag is not read. It looks for a LoginInfo saved under the
 * configured app id. If none exists, the response gets a NetParamsBean marked as a first login. If
 * one exists, a guest login (type 0) reuses a stored guest user through a quick login when one is
 * found. Every other case goes to PlatformManager.loginByType.
 */
package com.renlara.sdk.account.manager;

import android.app.Activity;

import com.renlara.SDKFunctionHelper;
import com.renlara.interfaces.LoginCallBack2;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.bean.LoginInfo;
import com.renlara.sdk.account.db.LoginInfoStore;
import com.renlara.sdk.account.db.UserInfoStore;
import com.renlara.sdk.utils.LogUtils;
import com.renlara.sdk.utils.interfaces.AskPermissionCallBack;

class LoginPermissionCallBack implements AskPermissionCallBack {
    final PlatformManager manager;
    final Activity activity;
    final int loginType;
    final LoginCallBack2 callBack;

    LoginPermissionCallBack(PlatformManager manager, Activity activity, int loginType, LoginCallBack2 callBack) {
        this.manager = manager;
        this.activity = activity;
        this.loginType = loginType;
        this.callBack = callBack;
    }

    @Override
    public void result(boolean result) {
        LoginInfo loginInfo = LoginInfoStore.getInstance(activity).findByAppId(SDKFunctionHelper.getInstance().getConfigBean().getAppId());
        // Reset before branching so that params from an earlier login, such as a firstLogin flag,
        // do not carry into this attempt.
        SDKFunctionHelper.getInstance().getResponse().setNetParamsBean(new NetParamsBean());
        if (loginInfo != null) {
            LogUtils.e("loginfo != null");
            if (loginType == 0) {
                // Looks up the stored user whose user type equals the login type, which is 0 for guest.
                // If found, that user logs in quickly, otherwise a new guest account is created.
                UserInfo storedGuest = UserInfoStore.getInstance(activity).findByUserType(loginType);
                if (storedGuest != null) {
                    PlatformManager.runQuickLogin(manager, storedGuest);
                } else {
                    manager.loginByType(activity, loginType, callBack);
                }
            } else {
                manager.loginByType(activity, loginType, callBack);
            }
        } else {
            NetParamsBean netParamsBean = new NetParamsBean();
            netParamsBean.setFirstLogin(true);
            SDKFunctionHelper.getInstance().getResponse().setNetParamsBean(netParamsBean);
            manager.loginByType(activity, loginType, callBack);
        }
    }
}
