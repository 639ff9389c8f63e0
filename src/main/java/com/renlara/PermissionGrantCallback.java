/*
 * Receives the outcome of a permission request and, only when it is granted, runs
 * PermissionHelper's execute with the stored activity and parse callback. A denial does nothing.
 */
package com.renlara;

import android.app.Activity;

import com.renlara.helper.PermissionHelper;
import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.sdk.utils.interfaces.AskPermissionCallBack;

class PermissionGrantCallback implements AskPermissionCallBack {
    Activity activity;
    ParseResultCallBack parseCallback;
    SDKFunctionHelper sdkHelper;

    PermissionGrantCallback(SDKFunctionHelper helper, Activity activity, ParseResultCallBack back) {
        this.sdkHelper = helper;
        this.activity = activity;
        this.parseCallback = back;
    }

    @Override
    public void result(boolean granted) {
        if (granted) {
            PermissionHelper.getInstance().execute(this.activity, this.parseCallback);
        }
    }
}
