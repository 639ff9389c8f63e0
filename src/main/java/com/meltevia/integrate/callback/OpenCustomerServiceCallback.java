/*
 * One-method callback that reports the customer service outcome as a code with error details.
 */
package com.meltevia.integrate.callback;

/**
 * Result of MelteviaSDK.openCustomerService.
 */
public interface OpenCustomerServiceCallback {
  void openCustomerServiceBack(int code, int errorCode, String errorMsg);
}
