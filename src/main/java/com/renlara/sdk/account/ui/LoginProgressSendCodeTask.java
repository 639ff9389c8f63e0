/*
 * Sends the handler message whose what value LoginProgressParseCallback stored in sendCodeWhat (0
 * for success, 1 for failure), marking sendingCode first.
 */
package com.renlara.sdk.account.ui;

import com.renlara.manager.NetManager;
import com.renlara.sdk.utils.LogUtils;

/**
 * @Description: 登录进度页面发送消息
 */
class LoginProgressSendCodeTask implements Runnable
{
	final LoginProgressActivity progressActivity;

	LoginProgressSendCodeTask(LoginProgressActivity activity)
	{
		this.progressActivity = activity;
	}

	@Override
	public void run()
	{
		// When NetManager reports stopped, nothing is sent and sendingCode stays unchanged.
		if(NetManager.getInstance().isStoped()) {
			LogUtils.e("============== isStop true");
			return;
		}
		progressActivity.sendingCode = true;
		LogUtils.e("============== sendCode" + progressActivity.sendCodeWhat);
		progressActivity.handler.sendEmptyMessage(progressActivity.sendCodeWhat);
	}
}
