/*
 * Sets permissionGranted on LoginByOneActivity when a permission request is granted; a denial
 * leaves the flag unchanged.
 */
package com.renlara.sdk.account.ui;

import com.renlara.sdk.utils.interfaces.AskPermissionCallBack;

/**
 * @Description: LoginByOneactivity对象的权限申请回调处理
 */
class PermissionGrantedCallback implements AskPermissionCallBack
{
	final LoginByOneActivity loginActivity;
	PermissionGrantedCallback(LoginByOneActivity activity)
	{
		this.loginActivity = activity;
	}
	@Override
	public void result(boolean granted)
	{
		if (granted)
		{
			loginActivity.permissionGranted = true;
		}
	}
}
