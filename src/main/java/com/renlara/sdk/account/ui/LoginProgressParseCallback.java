/*
 * Stores the login reply on LoginProgressActivity: success saves the token and response and sets
 * sendCodeWhat to 0, while failure saves the code as a string, sets sendCodeWhat to 1 and sends
 * that handler message at once.
 */
package com.renlara.sdk.account.ui;

import com.renlara.helper.CallBackHelper;
import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.manager.Response;
import com.renlara.sdk.utils.LogUtils;

/**
 * @Description: 登录页面进度解析结果回调
 */
class LoginProgressParseCallback implements ParseResultCallBack
{
	final LoginProgressActivity progressActivity;

	LoginProgressParseCallback(LoginProgressActivity activity)
	{
		this.progressActivity = activity;
	}

	@Override
	public void success(Response response)
	{

		progressActivity.token = response.getToken();
		progressActivity.response = response;
		// Success sends no message here; the stored value 0 is what LoginProgressSendCodeTask
		// later sends.
		progressActivity.sendCodeWhat = 0;
	}

	@Override
	public void fail(int code, String errorMsg)
	{
		LogUtils.e(code + errorMsg);
		progressActivity.errorCode = code + "";
		progressActivity.sendCodeWhat = 1;
		progressActivity.handler.sendEmptyMessage(progressActivity.sendCodeWhat);
		CallBackHelper.loginFail(errorMsg);
		
	}

}
