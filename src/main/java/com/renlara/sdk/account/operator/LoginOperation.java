/*
 * Login or register request: the short constructor targets the login path, the long one any given
 * path, and execute posts the user fields there.
 */
package com.renlara.sdk.account.operator;

import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.config.ApiUrls;

/**
 * Logs a user in (loginUrl), or registers one (registerUrl). The server creates a guest or an
 * outside identity on its first login and then answers firstLogin 1.
 */
public class LoginOperation extends UserOperation {
    private final String path;

    public LoginOperation(UserInfo userInfo, String thirdToken, NetParamsBean netParamsBean) {
        this(userInfo, thirdToken, netParamsBean, ApiUrls.loginUrl);
    }

    public LoginOperation(UserInfo userInfo, String thirdToken, NetParamsBean netParamsBean, String path) {
        super(userInfo, netParamsBean);
        // The given token replaces the one the base constructor took from the params, even when it
        // is null; a null token is then sent as an empty thirdToken.
        this.thirdToken = thirdToken;
        this.path = path;
    }

    public void execute() {
        post(path);
    }
}
