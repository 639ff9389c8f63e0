/*
 * Forwards the bind result of the Google path to the screen held by GoogleBindResultCallback;
 * success closes the screen, and on failure only the numeric code picks the message.
 */
package com.renlara.sdk.account.ui;

import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.manager.Response;

/**
 * Result of binding the account after a Google sign-in.
 */
class GoogleBindParseCallback implements ParseResultCallBack
{
	final GoogleBindResultCallback owner;

	GoogleBindParseCallback(GoogleBindResultCallback owner)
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
