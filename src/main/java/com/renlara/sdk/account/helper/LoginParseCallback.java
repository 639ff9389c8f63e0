/*
 * Reports the result of a cached-user login. On success it marks the SDK as logged in and passes
 * the response's token and user to CallBackHelper; on failure it clears the login flag and passes
 * the message on.
 */
package com.renlara.sdk.account.helper;

import com.renlara.SDKFunctionHelper;
import com.renlara.helper.CallBackHelper;
import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.manager.Response;

class LoginParseCallback implements ParseResultCallBack {
    LoginParseCallback(AutoLoginFailCallback owner) {
        this.owner = owner;
    }

    final AutoLoginFailCallback owner;

    @Override
    public void fail(int code, String msg) {
        SDKFunctionHelper.getInstance().setLogin(false);
        CallBackHelper.loginFail(msg);
    }

    @Override
    public void success(Response response) {
        SDKFunctionHelper.getInstance().setLogin(true);
        CallBackHelper.loginSuccess(response.getToken(), response.getUserInfo());
    }
}
