/*
 * A plain holder of the game's registration input. All fields are strings and null until set.
 * EvveNixPush hands it to convertParamBean before reading any value.
 */
package com.renlara.push.bean;

/**
 * What the game side gives for a push registration. pushChannel is the channel number as text
 * ("0" Firebase, "1" XinGe).
 */
public class PushRegisterBean {
    private String openId;
    private String pushAddress;
    private String exInfo;
    private String pushClientKey;
    private String pushId;
    /**
     * Any value other than the Firebase channel makes registerPush end in onRegisterFail.
     */
    private String pushChannel;
    private String source;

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

    public String getPushChannel() {
        return pushChannel;
    }

    public void setPushChannel(String pushChannel) {
        this.pushChannel = pushChannel;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
