/*
 * Receives the outcome of a Facebook login started by PlatformManager.loginByType. Cancel and
 * error go straight to CallBackHelper. Success stores the returned NetParamsBean on the shared
 * response, then logs the user into the SDK account through PlatformManager.loginWithAccount.
 */
package com.renlara.sdk.account.manager;

import com.renlara.SDKFunctionHelper;
import com.renlara.helper.CallBackHelper;
import com.renlara.interfaces.LoginCallBack;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;

class FacebookLoginCallBack implements LoginCallBack {
    final PlatformManager manager;

    FacebookLoginCallBack(PlatformManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel() {
        CallBackHelper.loginCancel();
    }

    @Override
    public void onError() {
        CallBackHelper.loginFail("fb login error ");
    }

    @Override
    public void onSuccess(UserInfo user, NetParamsBean netParamsBean) {
        SDKFunctionHelper.getInstance().getResponse().setNetParamsBean(netParamsBean);
        manager.loginWithAccount(user);
    }
}
