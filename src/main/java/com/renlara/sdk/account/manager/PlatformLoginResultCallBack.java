/*
 * Handles the result of a platform login started through AccountDispatcher.loginWithPlatform.
 * Failure goes to CallBackHelper.loginFail. Success saves the returned NetParamsBean on the shared
 * response, then completes the SDK account login with the returned user.
 */
package com.renlara.sdk.account.manager;

import com.renlara.SDKFunctionHelper;
import com.renlara.helper.CallBackHelper;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.interfaces.IResult;

class PlatformLoginResultCallBack implements IResult {
    final PlatformManager manager;

    PlatformLoginResultCallBack(PlatformManager manager) {
        this.manager = manager;
    }

    @Override
    public void fail(int code, String msg) {
        CallBackHelper.loginFail(msg);
    }

    @Override
    public void success(UserInfo user, NetParamsBean netParamsBean) {
        SDKFunctionHelper.getInstance().getResponse().setNetParamsBean(netParamsBean);
        manager.loginWithAccount(user);
    }
}
