/*
 * Runs after the permission request of a non-super-check auto login. It restores the last user
 * saved for the configured app id from LoginInfoStore and UserInfoStore into the shared Response.
 * It then either reports login failure or logs in again with that cached user, sending the outcome
 * through LoginParseCallback.
 */
package com.renlara.sdk.account.helper;

import android.app.Activity;

import com.renlara.SDKFunctionHelper;
import com.renlara.helper.CallBackHelper;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.bean.LoginInfo;
import com.renlara.sdk.account.config.ApiUrls;
import com.renlara.sdk.account.db.LoginInfoStore;
import com.renlara.sdk.account.db.UserInfoStore;
import com.renlara.sdk.account.manager.AccountDispatcher;
import com.renlara.sdk.utils.LogUtils;
import com.renlara.sdk.utils.interfaces.AskPermissionCallBack;

class AutoLoginFailCallback implements AskPermissionCallBack {
    AutoLoginFailCallback(LoginHelper loginHelper, Activity activity) {
        this.loginHelper = loginHelper;
        this.activity = activity;
    }

    final Activity activity;

    final LoginHelper loginHelper;

    @Override
    public void result(boolean state) {
        // Resets the shared ApiUrls.loginType to 2 whatever the permission result was.
        ApiUrls.loginType = 2;
        if(activity==null){
            CallBackHelper.loginFail("auto login"+" fail activity is null ");
            return;
        }
        LoginInfo info = LoginInfoStore.getInstance(activity).findByAppId(SDKFunctionHelper.getInstance().getConfigBean().getAppId());
        if(info!=null){
            LogUtils.e("loginfo != null");
            UserInfo userInfo = UserInfoStore.getInstance(activity).findById(info.getUserId());
            // If the user row is missing, the Response keeps whatever user it already held.
            if(userInfo!=null)
            loginHelper.response.setUserInfo(userInfo);
        }
        // A user without a user name counts as missing, so login fails even when an id was found.
        if (loginHelper.response.getUserInfo() == null||loginHelper.response.getUserInfo().getUserName() == null) {
            CallBackHelper.loginFail("auto login"+" fail");
        } else {
            // A new NetParamsBean replaces any earlier params; unlike the permission path, this
            // one does not set autoLogin.
            SDKFunctionHelper.getInstance().getResponse().setNetParamsBean(new NetParamsBean());
            AccountDispatcher.getInstance().loginWithCachedUser(new LoginParseCallback(this));
        }
    }
}
