/*
 * Returns the prepared PayParams when an order is created, or a type, code and message when it
 * fails.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.PayParams;

/**
 * Result of MelteviaSDK.makeOrder.
 */
public interface MakeOrderCallBack {
  void makeOrderSuccess(PayParams payParams);

  void makeOrderFail(int type, int errorCode, String errorMsg);
}
