/*
 * One-method callback for the personal center, carrying a code and an extra info string.
 */
package com.meltevia.integrate.callback;

/**
 * Result of the personal center: code 0 means the account has changed.
 */
public interface OpenPersonalCenterCallback {
  void openPersonalCenterBack(int code, String exInfo);
}
