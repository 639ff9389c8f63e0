/*
 * Three-way outcome of the whole login: a cancel, success with a token and user info, or failure
 * with a reason.
 */
package com.renlara.interfaces;

import com.renlara.localbeans.UserInfo;

/**
 * The game's login callback; it is handed the login token.
 */
public interface LoginCallBack2 {
    void loginCancel();

    void loginSuccess(String token, UserInfo userInfo);

    void loginFail(String reason);
}
