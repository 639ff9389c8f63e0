/*
 * Singleton entry point for registration: it builds a LoginOperation aimed at the register path,
 * with no token or net params of its own, and posts it.
 */
package com.renlara.sdk.account.helper;

import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.config.ApiUrls;
import com.renlara.sdk.account.operator.LoginOperation;

/**
 * Registers a named account on the server; the new account is then logged in and stored like
 * any other login.
 */
public class AccountRegisterManager {
    private static AccountRegisterManager instance;

    public static AccountRegisterManager getInstance() {
        if (instance == null) {
            instance = new AccountRegisterManager();
        }
        return instance;
    }

    public void register(UserInfo userInfo, ParseResultCallBack callBack) {
        // With null params the operation falls back to the inherited netParamsBean and sends its
        // outside id. The null token passed here replaces the token taken from those params, so
        // thirdToken goes out empty.
        LoginOperation operation = new LoginOperation(userInfo, null, null, ApiUrls.registerUrl);
        operation.setCallBack(callBack);
        operation.execute();
    }
}
