/*
 * Runs after a Google login made for account binding: it copies the result into the shared SDK
 * response, then asks AccountBindRegisterHelper to bind that user, with GoogleBindParseCallback
 * handling the reply.
 */
package com.renlara.sdk.account.ui;

import com.renlara.SDKFunctionHelper;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.helper.AccountBindRegisterHelper;
import com.renlara.sdk.account.interfaces.IResult;
import com.renlara.sdk.utils.LogUtils;

/**
 * 谷歌登录后，执行账号绑定时的回调
 *
 */
class GoogleBindResultCallback implements IResult
{
	final BindAccountActivity bindActivity;

	GoogleBindResultCallback(BindAccountActivity bindAccountActivity)
	{
	this.bindActivity = bindAccountActivity;
	}

	@Override
	public void success(UserInfo userInfo, NetParamsBean netParamsBean)
	{
		LogUtils.e("loginByGoogle  netParamsBean = " + netParamsBean.getUnionid());
		SDKFunctionHelper.getInstance().getResponse().setNetParamsBean(netParamsBean);
		// Only the user name and account type are copied onto the existing shared UserInfo; its
		// other fields stay as they were, and that merged object is what gets bound.
		SDKFunctionHelper.getInstance().getResponse().getUserInfo().setUserName(userInfo.getUserName());
		SDKFunctionHelper.getInstance().getResponse().getUserInfo().setAccountType(userInfo.getAccountType());
		AccountBindRegisterHelper.getInstance().bind(SDKFunctionHelper.getInstance().getResponse().getUserInfo(), new GoogleBindParseCallback(this));
		
	}

	@Override
	public void fail(int code, String errorMsg)
	{
		
	}
}
