/*
 * Audio part of a voice message, reached through VoiceMessage.getMessageBody; fields stay 0 or
 * null until set.
 */
package com.meltevia.integrate.bean;

/**
 * Audio body of a voice message: length, extra parameter and recognised text.
 */
public class MessageBodyAudio {
  private int audioTime;
  private String param;
  private String text;

  public int getAudioTime() {
    return audioTime;
  }

  public void setAudioTime(int audioTime) {
    this.audioTime = audioTime;
  }

  public String getParam() {
    return param;
  }

  public void setParam(String param) {
    this.param = param;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
