/*
 * Handles the server's reply to a one-tap login from LoginByOneActivity, passing the result to the
 * activity and to the SDK callbacks through CallBackHelper.
 */
package com.renlara.sdk.account.ui;

import com.renlara.helper.CallBackHelper;
import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.manager.Response;
import com.renlara.sdk.account.config.ApiUrls;

class LoginByOneParseCallback implements ParseResultCallBack
{
	final LoginByOneActivity loginActivity;

	LoginByOneParseCallback(LoginByOneActivity activity)
	{
		this.loginActivity = activity;
	}

	@Override
	public void success(Response response)
	{
		NetParamsBean netParamsBean = response.getNetParamsBean();
		// A registration is reported only when parameters exist and mark a first login; the user
		// id is turned into a string by concatenation.
		if(null != netParamsBean && netParamsBean.isFirstLogin()) {
			CallBackHelper.registerSuccess(response.getUserInfo()
					.getUserId() + "");
		}
		loginActivity.applyLoginInfo(response.getUserInfo(), response.getNetParamsBean());
		ApiUrls.loginType = 1;
		CallBackHelper.loginSuccess(response.getToken(), response.getUserInfo());
	}

	@Override
	public void fail(int code, String errorMsg)
	{
		CallBackHelper.loginFail(errorMsg);
	}

}
