/*
 * Handles the server's answer to a login from the input screen, updating the SDK's logged-in flag
 * and reporting the result through CallBackHelper.
 */
package com.renlara.sdk.account.ui;

import android.widget.Toast;

import com.renlara.SDKFunctionHelper;
import com.renlara.helper.CallBackHelper;
import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.manager.Response;
import com.renlara.sdk.utils.ResourceUtil;

/**
 * @Description: 登录界面登陆结果回调
 */
class LoginInputParseCallback implements ParseResultCallBack
{
	final LoginInputActivity inputActivity;

	LoginInputParseCallback(LoginInputActivity activity)
	{
		this.inputActivity = activity;
	}

	@Override
	public void success(Response response)
	{
		// The login flag is set before the success callback runs, and the screen closes only on
		// success.
		SDKFunctionHelper.getInstance().setLogin(true);
		CallBackHelper.loginSuccess(response.getToken(), response.getUserInfo());
		inputActivity.dismiss();
	}

	@Override
	public void fail(int code, String errorMsg)
	{
		CallBackHelper.loginFail(errorMsg);
		SDKFunctionHelper.getInstance().setLogin(false);
		// The toast text is the string resource named net_error_ plus the numeric code; for
		// example code 1002 looks up net_error_1002.
		Toast.makeText(inputActivity.getContext(), ResourceUtil.getString(inputActivity.context, "net_error_" + code), Toast.LENGTH_SHORT).show();
	}
}
