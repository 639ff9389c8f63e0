/*
 * Receives the result of a quick login of a stored user through UserInfoLoginManager. Failure goes
 * to CallBackHelper.loginFail. Success marks the SDK as logged in and reports the token and the
 * user, with no first-login check.
 */
package com.renlara.sdk.account.manager;

import com.renlara.SDKFunctionHelper;
import com.renlara.helper.CallBackHelper;
import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.manager.Response;

class QuickLoginResultCallBack implements ParseResultCallBack {
    final PlatformManager manager;

    QuickLoginResultCallBack(PlatformManager manager) {
        this.manager = manager;
    }

    @Override
    public void fail(int code, String msg) {
        CallBackHelper.loginFail(msg);
    }

    @Override
    public void success(Response response) {
        SDKFunctionHelper.getInstance().setLogin(true);
        CallBackHelper.loginSuccess(response.getToken(), response.getUserInfo());
    }
}
