/*
 * Voice message value object holding ids, time, type and an audio body.
 */
package com.meltevia.integrate.bean;

/**
 * A voice chat message as the game receives it.
 */
public class VoiceMessage {
  private int chatType;
  private int createTime;
  /**
   * A long, the same type that PocketVoiceAdapter.downloadAudioMessage takes.
   */
  private long msgId;
  private String receiveId;
  private String senderId;
  /**
   * Stays null until set.
   */
  private MessageBodyAudio messageBody;

  public int getChatType() {
    return chatType;
  }

  public void setChatType(int chatType) {
    this.chatType = chatType;
  }

  public int getCreateTime() {
    return createTime;
  }

  public void setCreateTime(int createTime) {
    this.createTime = createTime;
  }

  public long getMsgId() {
    return msgId;
  }

  public void setMsgId(long msgId) {
    this.msgId = msgId;
  }

  public String getReceiveId() {
    return receiveId;
  }

  public void setReceiveId(String receiveId) {
    this.receiveId = receiveId;
  }

  public String getSenderId() {
    return senderId;
  }

  public void setSenderId(String senderId) {
    this.senderId = senderId;
  }

  public MessageBodyAudio getMessageBody() {
    return messageBody;
  }

  public void setMessageBody(MessageBodyAudio messageBody) {
    this.messageBody = messageBody;
  }
}
