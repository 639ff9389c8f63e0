/*
 * One instance, lazily created behind a synchronized getInstance, so every caller reaches the same
 * object.
 */
package com.renlara.router.helper;

import android.content.Intent;

/**
 * Account side to pay side: the activity results the account SDK receives. The pay side answers
 * through the billing client's listener, so none of them is for it.
 */
public class AccountCallPayHelper {

    private static AccountCallPayHelper instance;

    public static synchronized AccountCallPayHelper getInstance() {
        if (instance == null) {
            instance = new AccountCallPayHelper();
        }
        return instance;
    }

    /**
     * Returns at once for any request code, result code or data, null included.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
