package com.renlara.interfaces;

import com.renlara.localbeans.UserInfo;

/**
 * The game's login callback; sInfo is the login token.
 */
public interface LoginCallBack2 {
    void loginCancel();

    void loginSuccess(String sInfo, UserInfo userInfo);

    void loginFail(String reason);
}
