/*
 * Base class for push callbacks: the registration and token hooks do nothing by default, and only
 * message delivery must be implemented.
 */
package com.renlara.push.interfaces;

import android.content.Context;

import com.renlara.push.bean.Notifier;
import com.renlara.push.bean.PushParamBean;

public abstract class AbsPushCallback {

    public void onRegisterSuccess(String result) {
    }

    public void onRegisterFail(String error) {

    }
    public void updateToken(PushParamBean paramBean) {

    }

    public abstract void onMessageReceived(Context context, Notifier notifier);

}
