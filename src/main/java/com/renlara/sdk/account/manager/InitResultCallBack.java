/*
 * Receives the init config result and forwards it to the game through CallBackHelper.
 */
package com.renlara.sdk.account.manager;

import com.renlara.SDKFunctionHelper;
import com.renlara.helper.CallBackHelper;
import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.manager.Response;

/**
 * Result of the init config request. On success the init flag is set on the manager and in
 * SDKFunctionHelper, which the login entry points check, before the game hears of it.
 */
class InitResultCallBack implements ParseResultCallBack {
    final PlatformManager manager;

    InitResultCallBack(PlatformManager manager) {
        this.manager = manager;
    }

    @Override
    public void fail(int code, String msg) {
        // A failure sets no flag, so both init flags keep their earlier values.
        CallBackHelper.initFail(msg);
    }

    @Override
    public void success(Response response) {
        // Both flags are set before initSuccess, so a game that calls back in from that callback
        // already sees init as done.
        manager.isInit = true;
        SDKFunctionHelper.getInstance().setInit(true);
        CallBackHelper.initSuccess();
    }
}
