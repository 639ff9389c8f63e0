/*
 * Handles the outcome of a Facebook login started from LoginByOneActivity: success hands the user
 * and network parameters to the activity's applyLoginInfo, while error and cancel only show a
 * short toast on the activity's context.
 */
package com.renlara.sdk.account.ui;

import android.widget.Toast;

import com.renlara.interfaces.LoginCallBack;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;

/**
 * @Description: facebook登录回调结果处理
 */
class FacebookLoginCallback implements LoginCallBack
{
	final LoginByOneActivity loginActivity;
	FacebookLoginCallback(LoginByOneActivity activity)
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
		Toast.makeText(loginActivity.context,"Facebook登录失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel()
	{
		Toast.makeText(loginActivity.context,"Facebook登录取消", Toast.LENGTH_SHORT).show();
	}
}
