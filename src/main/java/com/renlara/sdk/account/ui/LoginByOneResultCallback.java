/*
 * Relays a login result to LoginByOneActivity: success passes the user and network parameters to
 * applyLoginInfo, and failure reports only the error message through CallBackHelper.loginFail,
 * dropping the error code.
 */
package com.renlara.sdk.account.ui;

import com.renlara.helper.CallBackHelper;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.interfaces.IResult;

class LoginByOneResultCallback implements IResult
{
	final LoginByOneActivity loginActivity;

	LoginByOneResultCallback(LoginByOneActivity activity)
	{
		this.loginActivity = activity;
	}

	@Override
	public void success(UserInfo userInfo, NetParamsBean netParamsBean)
	{
		loginActivity.applyLoginInfo(userInfo,netParamsBean);
	}

	@Override
	public void fail(int errorCode, String errorMsg)
	{
		CallBackHelper.loginFail(errorMsg);
	}
}
