/*
 * Fills the login form from a saved account when a row of the account list is tapped, then hides
 * the list.
 */
package com.renlara.sdk.account.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * @Description:账号选择监听事件
 */
class AccountItemClickListener implements AdapterView.OnItemClickListener
{
	final LoginInputActivity inputActivity;

	AccountItemClickListener(LoginInputActivity activity)
	{
		this.inputActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
	{
		// position indexes accountList directly, so the rows must follow that list's order.
		inputActivity.accountEdit.setText(inputActivity.accountList.get(position).getUserName());
		inputActivity.passwordEdit.setText(inputActivity.accountList.get(position).getPassword());
		inputActivity.accountListLayout.setVisibility(View.GONE);
		inputActivity.selectedPassword = inputActivity.accountList.get(position).getPassword();

	}
}
