package com.renlara.router.helper;

import android.content.Intent;

/**
 * Account side to pay side: activity results the account SDK receives are passed on to the pay
 * module's handler, when one is set.
 */
public class AccountCallPayHelper {

    public interface PayActivityResultHandler {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private static AccountCallPayHelper instance;
    private PayActivityResultHandler payHandler;

    public static synchronized AccountCallPayHelper getInstance() {
        if (instance == null) {
            instance = new AccountCallPayHelper();
        }
        return instance;
    }

    public void setPayActivityResultHandler(PayActivityResultHandler handler) {
        this.payHandler = handler;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (payHandler != null) {
            payHandler.onActivityResult(requestCode, resultCode, data);
        }
    }
}
