/*
 * Receives the outcome of a login: the result on success, or a type, code and message on failure.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.LoginResult;

/**
 * Result of a login started through MelteviaSDK.
 */
public interface GameLoginCallBack {
  void loginSuccess(LoginResult loginResult);

  void loginFail(int type, int errorCode, String errorMsg);
}
