package com.renlara.sdk.account.ui;

import android.widget.Toast;

import com.renlara.helper.CallBackHelper;
import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.manager.Response;
import com.renlara.sdk.account.config.ApiUrls;
import com.renlara.sdk.utils.LogUtils;
import com.renlara.sdk.utils.ResourceUtil;

class RegisterResultCallback implements ParseResultCallBack {
    final RegisterActivity activity;

    RegisterResultCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void fail(int errCode, String errMsg) {
        LogUtils.e(errCode + errMsg);
        // The message comes from a string resource named after the error code, e.g. errCode 1001
        // looks up "net_error_1001"; a code with no such resource shows an empty message.
        Toast.makeText(activity.context, ResourceUtil.getString(activity.context, "net_error_" + errCode), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(Response response) {
        // Registration is reported before login. loginType is set to 1 just before the login
        // callback, whereas the login screen's methods set it to 2.
        activity.handleRegisterResult(response.getUserInfo(), response.getNetParamsBean());
        CallBackHelper.registerSuccess("" + response.getUserInfo().getUserId());
        ApiUrls.loginType = 1;
        CallBackHelper.loginSuccess(response.getToken(), response.getUserInfo());
    }
}
