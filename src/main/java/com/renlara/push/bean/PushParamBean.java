/*
 * A mutable holder that EvveNixPush fills and sends. Unlike in PushRegisterBean, the channel here
 * is an int. All strings start null and pushChannel starts at 0.
 */
package com.renlara.push.bean;

/**
 * The values sent in a push registration: those of PushRegisterBean with the channel as a number,
 * plus the push token and the device id.
 */
public class PushParamBean {
    private String openId;
    private String pushAddress;
    private String exInfo;
    private String pushClientKey;
    private String pushId;
    /**
     * The numeric channel that EvveNixPush turns into a PushType. Only the Firebase type lets
     * registration go on.
     */
    private int pushChannel;
    private String source;
    /**
     * Filled from PushFirebaseUtil.getToken() just before registration, and may be null at first.
     * The bean passed to updateRegister carries the replacement.
     */
    private String pushToken;
    private String deviceId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPushAddress() {
        return pushAddress;
    }

    public void setPushAddress(String pushAddress) {
        this.pushAddress = pushAddress;
    }

    public String getExInfo() {
        return exInfo;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    public String getPushClientKey() {
        return pushClientKey;
    }

    public void setPushClientKey(String pushClientKey) {
        this.pushClientKey = pushClientKey;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public int getPushChannel() {
        return pushChannel;
    }

    public void setPushChannel(int pushChannel) {
        this.pushChannel = pushChannel;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * pushClientKey is left out, so a logged bean does not show it. Every other field appears,
     * with nulls printed as "null".
     */
    @Override
    public String toString() {
        return "PushParamBean{openId=" + openId + ", pushAddress=" + pushAddress + ", exInfo=" + exInfo
                + ", pushId=" + pushId + ", pushChannel=" + pushChannel + ", source=" + source
                + ", pushToken=" + pushToken + ", deviceId=" + deviceId + "}";
    }
}
