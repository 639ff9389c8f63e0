/*
 * Singleton that logs a user in through LoginRequester with the shared response's net params and
 * their third token. It leaves the auto-login flag as it finds it.
 */
package com.renlara.sdk.account.manager;

import com.renlara.SDKFunctionHelper;
import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.helper.LoginRequester;

/**
 * Logs in a new or outside identity (a generated guest, or a Facebook, Google or VK user). The
 * server creates the account on its first login. The outside identity is taken from the net
 * params of the shared response, so callers set those first.
 */
public class AccountLoginManager {
    private static AccountLoginManager instance;

    public static AccountLoginManager getInstance() {
        if (instance == null) {
            instance = new AccountLoginManager();
        }
        return instance;
    }

    public void login(UserInfo userInfo, ParseResultCallBack callBack) {
        NetParamsBean netParamsBean = SDKFunctionHelper.getInstance().getResponse().getNetParamsBean();
        // Unlike UserInfoLoginManager, this does not reset auto login, so a true left by an
        // earlier stored-user login is still sent.
        LoginRequester.getInstance().request(userInfo, netParamsBean.getThirdToken(), callBack, netParamsBean);
    }
}
