/*
 * Handed to SDKHelper by MelteviaSDK.requestPermission before asking; results arrive as text
 * codes.
 */
package com.meltevia.integrate.callback;

/**
 * Result of a runtime permission request: "0" all granted, "1" denied but can be asked again, "2" only the settings screen can grant it.
 */
public interface AskPermissionCallBack {
  void result(String result);
}
