/*
 * Holds one GoogleVerify, set through its setter. The nested class stores its two values as given.
 */
package com.renlara.netbeans;

import java.util.List;

/**
 * Pay settings from the init answer: the Google purchase check data.
 */
public class InitConfigBean {
    private GoogleVerify googleVerify;

    public void setGoogleVerify(GoogleVerify googleVerify) {
        this.googleVerify = googleVerify;
    }

    public static class GoogleVerify {
        private String gpVerify;
        private List product;

        /**
         * product is a raw List, so its element type is not checked here.
         */
        public GoogleVerify(String gpVerify, List product) {
            this.gpVerify = gpVerify;
            this.product = product;
        }
    }
}
