/*
 * A lazily created singleton whose decrypt does not read its input.
 */
package com.renlara.sdk.utils;

/**
 * Decoder of the hidden data sent by the server (init "verifys", an encrypted meta_adjust). Its
 * key is not part of this source, so, like the other disabled decoders here, it does not work:
 * decrypt returns "" for any input.
 */
public class AESCommonUtil {
    private static AESCommonUtil instance;

    /**
     * synchronized so two first calls on different threads cannot create two instances.
     */
    public static synchronized AESCommonUtil getInstance() {
        if (instance == null) {
            instance = new AESCommonUtil();
        }
        return instance;
    }

    public String decrypt(String content) {
        return "";
    }
}
