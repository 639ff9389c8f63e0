/*
 * Voice chat events for the game: login and logout, received messages, results of sent audio,
 * downloads and the stop status of speech-to-text.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.VoiceMessage;

/**
 * Voice chat events handed on by the voice adapter, with the values of the voice library listeners.
 */
public interface VoiceCallback {
  void loginCallback(String strUserID, Integer errcode);

  void logoutCallback();

  void receiveVoiceMsg(VoiceMessage voiceMessage);

  /**
   * Arguments are boxed wrappers, so an implementation that unboxes one to a primitive throws
   * NullPointerException if that argument arrives as null.
   */
  void onSendAudioMessageCallBack(Long requestID, Integer errorcode, String strFileID, String strText,
                                  Integer duration, Integer channelType, Boolean completed,
                                  Integer recordDuration, Long senderId);

  void onDownloadCallBack(Integer errorcode, VoiceMessage voiceMessage, String savePath);

  void onDownloadByUrlCallBack(Integer nErrorCode, String url, String strSavePath);

  void OnStopAudioSpeechStatusCallBack(Integer errorcode, Long requestID, String text, Integer duration,
                                       Integer channelType, String param, String strChatRoomID);
}
