/*
 * One-method hook through which a finished login result is handed back to the caller.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.LoginResult;

/**
 * Receives a login result after LoginHelper.loginSuccess has cleared its exInfo.
 */
public interface LoginExCallback {
  void loginExSuccess(LoginResult loginResult);
}
