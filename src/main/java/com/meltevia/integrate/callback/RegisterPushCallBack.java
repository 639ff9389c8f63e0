/*
 * One-method callback reporting a push registration failure as an error code and message.
 */
package com.meltevia.integrate.callback;

/**
 * Failure of MelteviaSDK.registerPush. A successful registration reports nothing.
 */
public interface RegisterPushCallBack {
  void onFail(int errorCode, String errorMsg);
}
