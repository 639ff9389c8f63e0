/*
 * Each game callback lives in a static field, one per kind, and serves the whole process. A later
 * setter call replaces the earlier callback, and passing null silences that result. Every
 * forwarding method checks its field first, so a result that arrives before registration is
 * dropped, not queued.
 */
package com.meltevia.integrate.helper;

import android.util.Log;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.callback.AskPermissionCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.OpenPersonalCenterCallback;

/**
 * Keeps the game's callbacks handed to MelteviaSDK and passes the helpers' results to them.
 * Results with no game callback (account switch, permission check, saved photo) are only logged.
 */
public class SDKHelper {
  private static final String TAG = "PocketSDK";
  private static GameLoginCallBack loginCallBack;
  private static GamePayCallBack payCallBack;
  private static OpenPersonalCenterCallback personalCenterCallback;
  private static AskPermissionCallBack askPermissionCallBack;

  public static void setLoginCallBack(GameLoginCallBack callBack) {
    loginCallBack = callBack;
  }

  public static void setPayCallBack(GamePayCallBack callBack) {
    payCallBack = callBack;
  }

  public static void setOpenPersonalCenterCallback(OpenPersonalCenterCallback callback) {
    personalCenterCallback = callback;
  }

  public static void setAskPermissionCallBack(AskPermissionCallBack callBack) {
    askPermissionCallBack = callBack;
  }

  public static void loginSuccess(LoginResult loginResult) {
    if (loginCallBack != null) {
      loginCallBack.loginSuccess(loginResult);
    }
  }

  /**
   * type, errorCode and msg are passed through as given; no mapping happens here.
   */
  public static void loginFail(int type, int errorCode, String msg) {
    if (loginCallBack != null) {
      loginCallBack.loginFail(type, errorCode, msg);
    }
  }

  /**
   * The code reported is the pay way of the request.
   */
  public static void paySuccess(PayParams payParams) {
    // payParams must not be null once a pay callback is set, because its pay way is read without a
    // check; for example, a PayParams with payWay 2 yields paySuccess(2).
    if (payCallBack != null) {
      payCallBack.paySuccess(payParams.getPayWay());
    }
  }

  public static void payFail(int payWay, int errorCode, String msg) {
    if (payCallBack != null) {
      payCallBack.payFail(payWay, errorCode, msg);
    }
  }

  public static void openPersonalCenterCallback(int type, String msg) {
    if (personalCenterCallback != null) {
      personalCenterCallback.openPersonalCenterBack(type, msg);
    }
  }

  /**
   * The permission result string is passed on unchanged, or dropped when no AskPermissionCallBack
   * is registered.
   */
  public static void askPermissionCallback(String result) {
    if (askPermissionCallBack != null) {
      askPermissionCallBack.result(result);
    }
  }

  public static void checkPermissionCallback(String result) {
    Log.e(TAG, "checkPermission " + result);
  }

  public static void savePhotoCallback(boolean success, String msg) {
    Log.e(TAG, "savePhoto " + success + " " + msg);
  }

  public static void doSwitch(boolean isSwitch) {
    Log.e(TAG, "doSwitch " + isSwitch);
  }
}
