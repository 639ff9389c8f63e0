/*
 * A welcome screen that drives one login. onCreate picks the path from the shared response's
 * NetParamsBean (cached user, third-party identity, or an already logged-in guest) and posts
 * sendCodeTask after SHOW_TIME. The handler then acts on the result: 0 reports success when
 * response is set, 1 shows the error, and both close the screen through LoginProgressExitTask. Any
 * other value posts the task again after 200 ms, so the check repeats until a result arrives or
 * the screen is gone.
 */
package com.renlara.sdk.account.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renlara.SDKFunctionHelper;
import com.renlara.framework.MelteviaActivity;
import com.renlara.helper.CallBackHelper;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;
import com.renlara.manager.NetManager;
import com.renlara.manager.Response;
import com.renlara.sdk.account.manager.AccountDispatcher;
import com.renlara.sdk.utils.ResourceUtil;

/**
 * Welcome screen shown while the chosen user logs in. It stays up for a moment, so the user can
 * still switch account; then the send task posts the login result to the handler: 0 reports the
 * login and closes, 1 shows the error and closes.
 */
public class LoginProgressActivity extends MelteviaActivity {

    /**
     * Milliseconds before the first result check, which leaves the switch button usable even when
     * the login answers at once.
     */
    private static final long SHOW_TIME = 1500;

    View exitView;
    String token;
    Response response;
    // No result yet: the handler waits for one.
    int sendCodeWhat = -1;
    String errorCode;
    boolean sendingCode;
    private View switchButton;
    private final Runnable sendCodeTask = new LoginProgressSendCodeTask(this);

    /**
     * Bound to the main looper, so toasts and closing the screen run on the UI thread whichever
     * thread posts the message.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Once the screen is no longer showing, e.g. after the switch button, messages are
            // dropped and nothing is posted again, which ends the repeated checks.
            if (!isShowing()) {
                return;
            }
            if (msg.what == 0) {
                // A check still queued is removed before the exit task runs, so it cannot fire
                // after the screen closes.
                removeCallbacks(sendCodeTask);
                // Set only when this screen made the login; a caller that logged the user in has
                // reported it already.
                if (response != null) {
                    SDKFunctionHelper.getInstance().setLogin(true);
                    CallBackHelper.loginSuccess(token, response.getUserInfo());
                }
                new LoginProgressExitTask(LoginProgressActivity.this).run();
            } else if (msg.what == 1) {
                removeCallbacks(sendCodeTask);
                // errorCode is a String and is joined as it is into the resource name, e.g. "1002"
                // gives net_error_1002.
                Toast.makeText(getContext(), ResourceUtil.getString(context, "net_error_" + errorCode), Toast.LENGTH_SHORT).show();
                new LoginProgressExitTask(LoginProgressActivity.this).run();
            } else {
                // Covers the initial -1: a login still running when SHOW_TIME ends is checked
                // again every 200 ms until it finishes.
                postDelayed(sendCodeTask, 200);
            }
        }
    };

    public LoginProgressActivity(Context context) {
        super(context);
    }

    public static LoginProgressActivity start(Activity activity) {
        LoginProgressActivity progressActivity = new LoginProgressActivity(activity);
        progressActivity.show();
        return progressActivity;
    }

    @Override
    protected int createView() {
        return ResourceUtil.getLayoutId(context, "cg_activity_login_progress");
    }

    @Override
    protected void initView() {
        exitView = findViewById(ResourceUtil.getId(context, "layout_progress"));
        switchButton = findViewById(ResourceUtil.getId(context, "btn_switch_account"));
        switchButton.setOnTouchListener(this);
        UserInfo userInfo = SDKFunctionHelper.getInstance().getResponse().getUserInfo();
        TextView nameView = findViewById(ResourceUtil.getId(context, "txt_user_name"));
        // The nickname is shown only when the user name is empty.
        nameView.setText(TextUtils.isEmpty(userInfo.getUserName()) ? userInfo.getNickName() : userInfo.getUserName());
    }

    @Override
    protected void onCreate(View view) {
        super.onCreate(view);
        NetParamsBean netParamsBean = SDKFunctionHelper.getInstance().getResponse().getNetParamsBean();
        LoginProgressParseCallback callBack = new LoginProgressParseCallback(this);
        // Auto-login is tested first, so a bean with both auto-login and a unionid takes the
        // cached-user path; a null bean falls through to the guest branch.
        if (netParamsBean != null && netParamsBean.isAutoLogin()) {
            // A user stored on this device logs in again.
            AccountDispatcher.getInstance().loginWithCachedUser(callBack);
        } else if (netParamsBean != null && !TextUtils.isEmpty(netParamsBean.getUnionid())) {
            // A Facebook, Google or VK identity logs in to its account.
            AccountDispatcher.getInstance().loginUser(SDKFunctionHelper.getInstance().getResponse().getUserInfo(), callBack);
        } else {
            // A new guest account is logged in already.
            sendCodeWhat = 0;
        }
        // Posted on every path, so no result is acted on before SHOW_TIME has passed.
        handler.postDelayed(sendCodeTask, SHOW_TIME);
    }

    @Override
    protected void click(View view) {
        if (view == switchButton) {
            // Nothing is posted any more; the login screen opens instead.
            NetManager.getInstance().stopNet();
            jumpToActivity(new LoginByOneActivity(context));
        }
    }
}
