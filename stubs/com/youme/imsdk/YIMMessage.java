// Stand-in for the YouMe IM SDK's YIMMessage: one voice message as kept by the in-memory service.
package com.youme.imsdk;

public class YIMMessage {
    private final int chatType;
    private final int createTime;
    private final long messageID;
    private final String receiveID;
    private final String senderID;
    private final YIMMessageBodyAudio body;

    YIMMessage(int chatType, int createTime, long messageID, String receiveID, String senderID,
               YIMMessageBodyAudio body) {
        this.chatType = chatType;
        this.createTime = createTime;
        this.messageID = messageID;
        this.receiveID = receiveID;
        this.senderID = senderID;
        this.body = body;
    }

    public int getChatType() {
        return chatType;
    }

    public int getCreateTime() {
        return createTime;
    }

    public long getMessageID() {
        return messageID;
    }

    public String getReceiveID() {
        return receiveID;
    }

    public String getSenderID() {
        return senderID;
    }

    public YIMMessageBodyAudio getMessageBody() {
        return body;
    }
}
