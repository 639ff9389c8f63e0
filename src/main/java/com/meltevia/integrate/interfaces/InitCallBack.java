/*
 * Two-method callback signalling only whether SDK initialization succeeded.
 */
package com.meltevia.integrate.interfaces;

/**
 * Result of LifeCycleHelper.initSDK, without code or message.
 */
public interface InitCallBack {
  void success();

  void fail();
}
