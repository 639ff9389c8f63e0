/*
 * Closes the login progress screen by starting the welecome_exit_anim animation on exitView,
 * hiding that view and dismissing the activity, in that order; it touches views, so it must run on
 * the UI thread.
 */
package com.renlara.sdk.account.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.renlara.sdk.utils.ResourceUtil;

/**
 * @Description: 退出登录进度页面处理
 */
class LoginProgressExitTask implements Runnable
{
	final LoginProgressActivity progressActivity;

	LoginProgressExitTask(LoginProgressActivity activity)
	{
		this.progressActivity = activity;
	}

	@Override
	public void run()
	{
		progressActivity.exitView.startAnimation(AnimationUtils.loadAnimation(progressActivity.getContext(), ResourceUtil.getAnimId(progressActivity.getContext(), "welecome_exit_anim")));
		progressActivity.exitView.setVisibility(View.GONE);
		progressActivity.dismiss();
	}
}
