/*
 * Forwards the bind result of the Facebook and VK path to the screen reached through the owner
 * login callback; errorMsg is ignored and only the code picks the message.
 */
package com.renlara.sdk.account.ui;

import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.manager.Response;

/**
 * Result of binding the account after a Facebook or VK sign-in.
 */
class BindAccountParseCallback implements ParseResultCallBack
{
	final BindAccountLoginCallback owner;

	BindAccountParseCallback(BindAccountLoginCallback owner)
	{
		this.owner = owner;
	}

	@Override
	public void success(Response response)
	{
		owner.bindActivity.bindSuccess();
	}

	@Override
	public void fail(int code, String errorMsg)
	{
		owner.bindActivity.bindFail(code);
	}
}
