/*
 * Sends one login request: it builds a LoginOperation from the user, third-party token and params,
 * attaches the caller's callback before executing, and uses a new operation for each call.
 */
package com.renlara.sdk.account.helper;

import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.operator.LoginOperation;

public class LoginRequester {

    private static LoginRequester instance;

    public static LoginRequester getInstance() {
        if (instance == null)
            instance = new LoginRequester();
        return instance;
    }

    public void request(UserInfo userInfo, String thirdToken, ParseResultCallBack parseResultCallBack, NetParamsBean netParamsBean) {
        LoginOperation loginOperation = new LoginOperation(userInfo, thirdToken, netParamsBean);
        loginOperation.setCallBack(parseResultCallBack);
        loginOperation.execute();
    }

}
