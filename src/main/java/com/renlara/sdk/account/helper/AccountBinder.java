/*
 * Binds a local user to a third-party account by running a new BindOperation with the third-party
 * id and token in BIND_TYPE_BIND mode.
 */
package com.renlara.sdk.account.helper;

import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.interfaces.BindType;
import com.renlara.sdk.account.operator.BindOperation;

public class AccountBinder {
    private static AccountBinder instance;

    public static AccountBinder getInstance() {
        if (instance == null)
            instance = new AccountBinder();
        return instance;
    }

    public void bind(UserInfo userInfo, String thirdPartyId, String thirdToken, ParseResultCallBack parseResultCallBack) {
        BindOperation bindOperation = new BindOperation(userInfo, thirdPartyId, thirdToken, BindType.BIND_TYPE_BIND);
        // The callback is set before execute, so the operation already holds it when it starts.
        bindOperation.setCallBack(parseResultCallBack);
        bindOperation.execute();
    }
}
