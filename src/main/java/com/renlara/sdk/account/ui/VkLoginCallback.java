/*
 * Handles the outcome of a VK login from LoginByOneActivity: success passes the user and network
 * parameters to applyLoginInfo, an error shows a short toast, and a cancel does nothing.
 */
package com.renlara.sdk.account.ui;

import android.widget.Toast;

import com.renlara.interfaces.LoginCallBack;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;

/**
 * @Description: vkon登录回调结果处理
 */
class VkLoginCallback implements LoginCallBack
{
	final LoginByOneActivity loginActivity;

	VkLoginCallback(LoginByOneActivity activity)
	{
		this.loginActivity = activity;
	}

	@Override
	public void onSuccess(UserInfo userInfo, NetParamsBean netParamsBean)
	{
		loginActivity.applyLoginInfo(userInfo,netParamsBean);
	}

	@Override
	public void onError()
	{
		Toast.makeText(loginActivity.context,"VK登录失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel()
	{

	}
}
