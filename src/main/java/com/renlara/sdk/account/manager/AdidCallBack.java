/*
 * Callback for the advertising-id lookup. It hands the id to SDKFunctionHelper and then starts the
 * init config request, so the id is stored before that request is made.
 */
package com.renlara.sdk.account.manager;

import android.app.Activity;

import com.renlara.SDKFunctionHelper;
import com.renlara.push.interfaces.AdIdCallBack;

/**
 * Continues initSDK once the advertising id is known: the id is kept for the requests, then the
 * init config is requested and its result reported by InitResultCallBack.
 */
class AdidCallBack implements AdIdCallBack {
    final PlatformManager manager;
    final Activity activity;

    AdidCallBack(PlatformManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void finish(String id) {
        SDKFunctionHelper.getInstance().setAdId(id);
        // The manager is passed on so that InitResultCallBack can set its isInit flag.
        SDKFunctionHelper.getInstance().initConfig(activity, new InitResultCallBack(manager));
    }
}
