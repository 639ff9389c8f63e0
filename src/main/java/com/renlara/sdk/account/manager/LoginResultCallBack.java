/*
 * Turns the server's answer to PlatformManager.loginWithAccount into SDK-level callbacks. A
 * failure passes its message to CallBackHelper.loginFail, and a success reports loginSuccess with
 * the token and the user.
 */
package com.renlara.sdk.account.manager;

import com.renlara.helper.CallBackHelper;
import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.manager.Response;
import com.renlara.sdk.utils.LogUtils;

class LoginResultCallBack implements ParseResultCallBack {
    final PlatformManager manager;

    LoginResultCallBack(PlatformManager manager) {
        this.manager = manager;
    }

    @Override
    public void fail(int stateCode, String failMsg) {
        CallBackHelper.loginFail(failMsg);
    }

    @Override
    public void success(Response response) {
        NetParamsBean netParamsBean = response.getNetParamsBean();
        if (netParamsBean != null) {
            // A first login also reports registerSuccess before loginSuccess, with the numeric
            // user id turned into a string, so 1024 becomes "1024".
            if (netParamsBean.isFirstLogin()) {
                LogUtils.e("firstLogin");
                CallBackHelper.registerSuccess(response.getUserInfo().getUserId() + "");
                CallBackHelper.loginSuccess(response.getToken(), response.getUserInfo());
            } else {
                CallBackHelper.loginSuccess(response.getToken(), response.getUserInfo());
            }

        }
    }
}
