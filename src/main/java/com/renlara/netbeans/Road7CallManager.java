/*
 * Keeps the latest callback of each kind in one lazily created, shared instance. Each setter
 * replaces the earlier callback, and each getter returns null until its callback is set.
 */
package com.renlara.netbeans;

import com.renlara.interfaces.InitCallBack;
import com.renlara.interfaces.LoginCallBack2;
import com.renlara.interfaces.PayCallBack;

/**
 * Holds the game's init, login and pay callbacks. getInstance() is the shared holder that
 * CallBackHelper reports to.
 */
public class Road7CallManager {
    private static Road7CallManager instance;
    private InitCallBack initCallBack;
    private LoginCallBack2 loginCallBack;
    /**
     * EvveNixPlatform.startPay replaces this on every purchase, so a result reaches the callback
     * of the latest purchase.
     */
    private PayCallBack payCallBack;

    /**
     * Synchronized so that concurrent first calls still create only one holder.
     */
    public static synchronized Road7CallManager getInstance() {
        if (instance == null) {
            instance = new Road7CallManager();
        }
        return instance;
    }

    public InitCallBack getInitCallBack() {
        return initCallBack;
    }

    public void setInitCallBack(InitCallBack initCallBack) {
        this.initCallBack = initCallBack;
    }

    public LoginCallBack2 getLoginCallBack() {
        return loginCallBack;
    }

    public void setLoginCallBack(LoginCallBack2 loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public PayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void setPayCallBack(PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }
}
