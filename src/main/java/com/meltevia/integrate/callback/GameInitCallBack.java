/*
 * initSDK reports every failure with code -1; only initSuccess and initFail are called there.
 */
package com.meltevia.integrate.callback;

/**
 * Result of MelteviaSDK.initSDK.
 */
public interface GameInitCallBack {
  void initSuccess();

  void initFail(int errorCode, String errorMsg);

  void exInfoBack(String exInfo);

  void localGoodsCallback(String goods);
}
