/*
 * Starts a BindRegisterOperation for a local user in one of two modes, BIND_TYPE_BIND_REGISTER or
 * BIND_TYPE_BIND, and attaches the caller's callback. Every call builds a new operation, and the
 * helper keeps no state apart from its lazily created instance.
 */
package com.renlara.sdk.account.helper;

import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.interfaces.BindType;
import com.renlara.sdk.account.operator.BindRegisterOperation;

public class AccountBindRegisterHelper {
    private static AccountBindRegisterHelper instance;

    public static AccountBindRegisterHelper getInstance() {
        if (instance == null)
            instance = new AccountBindRegisterHelper();
        return instance;
    }


    /**
     * Takes the same user and callback as bind; the two differ only in the BindType passed to the
     * operation.
     */
    public void bindAndRegister(UserInfo userInfo, ParseResultCallBack callBack) {
        BindRegisterOperation bindRegisterOperation = new BindRegisterOperation(userInfo, BindType.BIND_TYPE_BIND_REGISTER);
        bindRegisterOperation.execute();
        bindRegisterOperation.setCallBack(callBack);
    }

    public void bind(UserInfo userInfo, ParseResultCallBack callBack) {
        BindRegisterOperation bindRegisterOperation = new BindRegisterOperation(userInfo, BindType.BIND_TYPE_BIND);
        bindRegisterOperation.execute();
        bindRegisterOperation.setCallBack(callBack);

    }

}
