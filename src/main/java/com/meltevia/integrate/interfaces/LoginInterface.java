/*
 * Login operations: automatic login, a login screen chosen by type, and completion of a login
 * result through a LoginExCallback.
 */
package com.meltevia.integrate.interfaces;

import android.app.Activity;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.callback.LoginExCallback;

/**
 * Login entry points of the integration layer.
 */
public interface LoginInterface {
  void autoLogin(Activity activity);

  void loginSuccess(LoginResult loginResult, LoginExCallback loginExCallback);

  void showLogin(Activity activity, int type);
}
