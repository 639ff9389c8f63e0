/*
 * MelteviaSDK.backPressed passes the lifecycle exit code through unchanged.
 */
package com.meltevia.integrate.callback;

/**
 * Back key result: code 0 means the game shows its own exit dialog, otherwise the channel shows its own.
 */
public interface BackPressedCallBack {
  void backPressedCallback(int code);
}
