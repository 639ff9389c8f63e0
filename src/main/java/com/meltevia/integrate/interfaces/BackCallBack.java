/*
 * One-method callback carrying the exit outcome as an int code.
 */
package com.meltevia.integrate.interfaces;

/**
 * Result of LifeCycleHelper.exit. Code 1 means the channel shows its own exit dialog.
 */
public interface BackCallBack {
  void onResult(int code);
}
