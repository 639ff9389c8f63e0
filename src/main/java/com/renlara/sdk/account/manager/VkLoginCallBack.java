/*
 * Handles the result of the third-party login started by loginByType code 6. Cancel is ignored and
 * error reports a login failure. Success stores the NetParamsBean on the shared response, then
 * runs the SDK account login with that user.
 */
package com.renlara.sdk.account.manager;

import com.renlara.SDKFunctionHelper;
import com.renlara.helper.CallBackHelper;
import com.renlara.interfaces.LoginCallBack;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;

class VkLoginCallBack implements LoginCallBack {
    final PlatformManager manager;

    VkLoginCallBack(PlatformManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError() {
        CallBackHelper.loginFail("vk login error ");
    }

    @Override
    public void onSuccess(UserInfo user, NetParamsBean netParamsBean) {
        SDKFunctionHelper.getInstance().getResponse().setNetParamsBean(netParamsBean);
        manager.loginWithAccount(user);
    }
}
