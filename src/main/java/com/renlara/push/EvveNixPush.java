/*
 * Keeps one instance, with the push context, callback, parameter bean and type held in fields of
 * Road7PushLib. registerPush checks the channel and Google services, reads the Firebase token and
 * sends the registration. updateRegister later resends with a new token through the same
 * registerToSDK path.
 */
package com.renlara.push;

import android.content.Context;
import android.util.Log;

import com.renlara.push.bean.PushParamBean;
import com.renlara.push.bean.PushRegisterBean;
import com.renlara.push.bean.PushType;
import com.renlara.push.firebase.PushFirebaseUtil;
import com.renlara.push.interfaces.AbsPushCallback;

/**
 * 推送入口: registers this device's push token with the SDK server, and again when the token is
 * refreshed.
 */
public class EvveNixPush extends Road7PushLib {
    private static final String TAG = "Road7_Push";
    private static EvveNixPush instance;

    private EvveNixPush() {
    }

    public static synchronized EvveNixPush getInstance() {
        if (null == instance) {
            instance = new EvveNixPush();
        }
        return instance;
    }

    /**
     * @param forceRegister send even when this token and openId were already registered
     * @param callback      registration results and received messages; null shows messages as
     *                      notifications
     */
    @Override
    public void registerPush(Context context, PushRegisterBean pushRegisterBean, boolean forceRegister, AbsPushCallback callback) {
        // Stores the application context, so the push code keeps no reference to the calling
        // activity after that activity closes.
        this.context = context.getApplicationContext();
        // Set first because both failure branches below report through getPushCallback().
        setPushCallback(callback);
        convertParamBean(pushRegisterBean);
        pushType = convertPushType(getPushParamBean().getPushChannel());
        // Only Firebase goes on. Any other channel ends at onRegisterFail, with the channel in the
        // message text.
        if (pushType != PushType.PUSH_FIREBASE) {
            Log.e(TAG, "push channel not supported: " + pushType);
            getPushCallback().onRegisterFail("push channel not supported: " + pushType);
        } else if (!PushFirebaseUtil.getInstance().isEnable(this.context)) {
            getPushCallback().onRegisterFail("google service is not available");
        } else {
            // A null token is sent later, when Firebase hands it to onNewToken.
            getPushParamBean().setPushToken(PushFirebaseUtil.getInstance().getToken());
            registerToSDK(this.context, getPushParamBean(), forceRegister);
        }
    }

    /**
     * Sends a refreshed token for the openId of the last registration.
     */
    @Override
    public void updateRegister(PushParamBean paramBean) {
        // The callback sees the new bean before it is sent. forceRegister is false, so a token and
        // openId that are already registered are not sent again.
        getPushCallback().updateToken(paramBean);
        registerToSDK(context, paramBean, false);
    }
}
