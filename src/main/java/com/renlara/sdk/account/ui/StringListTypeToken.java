/*
 * Gson type token for List<String>, letting JSON be read as a list of strings despite type
 * erasure.
 */
package com.renlara.sdk.account.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>>
{
	final LoginByOneActivity loginActivity;

	StringListTypeToken(LoginByOneActivity activity)
	{
		this.loginActivity = activity;
	}
}
