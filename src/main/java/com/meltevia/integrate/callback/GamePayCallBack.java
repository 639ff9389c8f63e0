/*
 * Tells the game whether a payment succeeded, failed with a code and message, or was cancelled.
 */
package com.meltevia.integrate.callback;

/**
 * Result of MelteviaSDK.pay. code is the pay way of the request.
 */
public interface GamePayCallBack {
  void paySuccess(int code);

  void payFail(int code, int errorCode, String errorMsg);

  void payCancel();
}
