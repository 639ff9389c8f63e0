/*
 * Singleton that logs in a stored user again. It takes the shared response's net params, turns
 * auto login on and passes the user, the params' third token and the params to LoginRequester.
 */
package com.renlara.sdk.account.helper;

import com.renlara.SDKFunctionHelper;
import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;

/**
 * Logs in a user stored on this device with its stored name and password. The login is marked
 * automatic in the net params of the shared response.
 */
public class UserInfoLoginManager {
    private static UserInfoLoginManager instance;

    public static UserInfoLoginManager getInstance() {
        if (instance == null) {
            instance = new UserInfoLoginManager();
        }
        return instance;
    }

    public void login(UserInfo userInfo, ParseResultCallBack callBack) {
        NetParamsBean netParamsBean = SDKFunctionHelper.getInstance().getResponse().getNetParamsBean();
        // The flag is set on the shared params object itself, so it stays true for later requests
        // that read those params until something replaces them.
        netParamsBean.setAutoLogin(true);
        LoginRequester.getInstance().request(userInfo, netParamsBean.getThirdToken(), callBack, netParamsBean);
    }
}
