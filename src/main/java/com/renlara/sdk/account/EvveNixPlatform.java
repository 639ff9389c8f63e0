/*
 * Holds no state. Each static method reaches the shared PlatformManager, or for pay the shared
 * Road7CallManager and BillingClient, so the game needs no instance.
 */
package com.renlara.sdk.account;

import android.app.Activity;

import com.renlara.gameEvent.bean.GameRoleBean;
import com.renlara.interfaces.InitCallBack;
import com.renlara.interfaces.LoginCallBack2;
import com.renlara.interfaces.PayCallBack;
import com.renlara.netbeans.Road7CallManager;
import com.renlara.sdk.account.manager.PlatformManager;

import standin.billing.BillingClient;

/**
 * Static front the game calls. Every method forwards to PlatformManager, except startPay, which
 * runs the purchase itself.
 */
public class EvveNixPlatform {

    public static void initSDK(Activity activity, InitCallBack initCallBack) {
        PlatformManager.getInstance().initSDK(activity, initCallBack);
    }

    public static void autoLogin(Activity activity, LoginCallBack2 callBack, boolean save) {
        PlatformManager.getInstance().autoLogin(activity, callBack, save);
    }

    /**
     * Without a type this calls the two-argument login. The overload below passes a login type
     * number.
     */
    public static void openLogin(Activity activity, LoginCallBack2 callBack) {
        PlatformManager.getInstance().login(activity, callBack);
    }

    public static void openLogin(Activity activity, int loginType, LoginCallBack2 callBack) {
        PlatformManager.getInstance().login(activity, loginType, callBack);
    }

    public static void submitRoleData(int gameEvent, GameRoleBean roleBean) {
        PlatformManager.getInstance().submitRoleData(gameEvent, roleBean);
    }

    /**
     * The pay callback is registered on the shared call manager, so the result reaches it through
     * CallBackHelper.paySuccess or payFail.
     */
    public static void startPay(Activity activity, GameRoleBean roleBean, PayCallBack payCallBack) {
        // Set before the purchase starts, so a result that arrives at once already finds this
        // callback. Any earlier pay callback is replaced.
        Road7CallManager.getInstance().setPayCallBack(payCallBack);
        // roleBean must not be null: its order id is read here, and the same bean goes to
        // PurchaseCallback.
        BillingClient.purchase(activity, roleBean.getGameOrderId(), new PurchaseCallback(roleBean));
    }

    /**
     * Lifecycle calls are forwarded one to one, with no checks of their own.
     */
    public static void onPause() {
        PlatformManager.getInstance().onPause();
    }

    public static void onResume() {
        PlatformManager.getInstance().onResume();
    }

    public static void onDestory() {
        PlatformManager.getInstance().onDestory();
    }

    public static void onBackPressed(Activity activity) {
        PlatformManager.getInstance().onBackPressed(activity);
    }
}
