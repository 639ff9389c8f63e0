/*
 * Reports a social action's success by its request code, or its failure by error code and message.
 */
package com.meltevia.integrate.callback;

/**
 * Result of MelteviaSDK.socialPlugin. socialSuccess echoes the code of the request.
 */
public interface SocialCallBack {
  void socialSuccess(int code);

  void socialFail(int errorCode, String errorMsg);
}
