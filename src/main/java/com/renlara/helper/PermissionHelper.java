/*
 * Singleton created on first use, whose execute starts an init config request bound to the
 * caller's callback.
 */
package com.renlara.helper;

import android.app.Activity;

import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.request.InitConfigHelper;

/**
 * Runs what waits for the storage permission: the init config request, whose result goes to the
 * given callback.
 */
public class PermissionHelper {
    private static PermissionHelper instance;

    public static synchronized PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public void execute(Activity activity, ParseResultCallBack callBack) {
        // A new InitConfigHelper for each call gives every request its own callback, so
        // overlapping calls do not share one.
        InitConfigHelper helper = new InitConfigHelper();
        helper.setCallBack(callBack);
        helper.requestInitConfig();
    }
}
