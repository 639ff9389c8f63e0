/*
 * Push providers with the int values that are stored after registration and compared when messages
 * arrive.
 */
package com.renlara.push.bean;

public enum PushType {

    /**
     * 谷歌
     */
    PUSH_FIREBASE(1),
    /**
     * 默认
     */
    PUSH_NONE(-1),
    /**
     * 信鸽推送
     */
    PUSH_XINGE(2);

    private int mValue = 0;

    PushType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

}
