/*
 * Shows the clear-password button only while the watched field has focus and the password field
 * holds non-blank text.
 */
package com.renlara.sdk.account.ui;

import android.view.View;

/**
 * @Description: 输入框焦点变化的监听器
 */
class LoginInputFocusChangeListener implements View.OnFocusChangeListener
{
	final LoginInputActivity inputActivity;

	LoginInputFocusChangeListener(LoginInputActivity activity)
	{
		this.inputActivity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		// Text made only of spaces counts as empty after trim, so the button stays hidden.
		if(hasFocus && inputActivity.passwordEdit.getText().toString().trim().length() > 0) {
			inputActivity.clearPwdView.setVisibility(View.VISIBLE);
		} else {
			inputActivity.clearPwdView.setVisibility(View.GONE);
		}
		
	}
}
