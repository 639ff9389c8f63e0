/*
 * After a login started from the bind screen succeeds, stores the returned network parameters in
 * the shared SDK response and binds the current user through AccountBindRegisterHelper, with
 * BindAccountParseCallback taking the reply.
 */
package com.renlara.sdk.account.ui;

import com.renlara.SDKFunctionHelper;
import com.renlara.interfaces.LoginCallBack;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.helper.AccountBindRegisterHelper;

class BindAccountLoginCallback implements LoginCallBack
{

	final BindAccountActivity bindActivity;

	BindAccountLoginCallback(BindAccountActivity bindAccountActivity)
	{
		this.bindActivity = bindAccountActivity;
	}

	/**
	 * Error and cancel do nothing, so no bind request is made for them.
	 */
	@Override
	public void onError()
	{
	}

	@Override
	public void onCancel()
	{
	}

	@Override
	public void onSuccess(UserInfo userInfo, NetParamsBean netParamsBean)
	{
		SDKFunctionHelper.getInstance().getResponse().setNetParamsBean(netParamsBean);
		// The user bound here is the one already held in the shared response, not the userInfo
		// argument.
		AccountBindRegisterHelper.getInstance().bind(SDKFunctionHelper.getInstance().getResponse().getUserInfo(), new BindAccountParseCallback(this));
	}
}
