/*
 * Passes SDK outcomes (init, login, payment, registration, account switch) to the game's callbacks
 * held by Road7CallManager, and for several of them also records an analytics event through
 * EvveNixGameEventPlatform. Each method first checks that the matching callback group is
 * registered and does nothing otherwise. The game callback runs before the event is sent, and
 * event failures are caught and printed so they never reach the caller.
 */
package com.renlara.helper;

import com.renlara.SDKFunctionHelper;
import com.renlara.gameEvent.EvveNixGameEventPlatform;
import com.renlara.gameEvent.bean.GameRoleBean;
import com.renlara.gameEvent.bean.PayGameEventBean;
import com.renlara.localbeans.PayResultBean;
import com.renlara.localbeans.UserInfo;
import com.renlara.netbeans.Road7CallManager;
import com.renlara.sdk.utils.DateUtil;

public class CallBackHelper {
    /**
     * Fetched once when the class loads; the null checks below test this copy, while the calls
     * themselves fetch the singleton again.
     */
    private static Road7CallManager manager;

    static {
        manager = Road7CallManager.getInstance();
    }

    /**
     * Delivers a confirmed order through the init callback, then logs event code 4 with currency,
     * money as text and game order id, the same event and fields that paySuccess sends.
     */
    public static void initCheckOrderSuccess(PayResultBean bean) {
        if (manager != null && manager.getInitCallBack() != null) {
            Road7CallManager.getInstance().getInitCallBack().initCheckOrderSuccess(bean);
            try {
                PayGameEventBean eventBean = new PayGameEventBean();
                eventBean.setCurrency(bean.getCurrency());
                eventBean.setMoney(bean.getMoney() + "");
                eventBean.setGameOrderId(bean.getGameOrderId());
                EvveNixGameEventPlatform.getInstance(SDKFunctionHelper.getInstance().getContext()).gameEvent(4, eventBean, DateUtil.getCurrentTimeFormat());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void initFail(String reason) {
        if (manager != null && manager.getInitCallBack() != null) {
            Road7CallManager.getInstance().getInitCallBack().initFail(reason);
        }
    }

    /**
     * After notifying the game, logs event code 10 with the init flag set to "0".
     */
    public static void initSuccess() {
        if (manager != null && manager.getInitCallBack() != null) {
            Road7CallManager.getInstance().getInitCallBack().initSuccess();
            try {
                GameRoleBean gameRoleBean = new GameRoleBean();
                gameRoleBean.setInit_event("0");
                EvveNixGameEventPlatform.getInstance(SDKFunctionHelper.getInstance().getContext()).gameEvent(10, gameRoleBean, DateUtil.getCurrentTimeFormat());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loginCancel() {
        if (manager != null && manager.getLoginCallBack() != null) {
            Road7CallManager.getInstance().getLoginCallBack().loginCancel();
        }
    }

    public static void loginFail(String reason) {
        if (manager != null && manager.getLoginCallBack() != null) {
            Road7CallManager.getInstance().getLoginCallBack().loginFail(reason);
        }
    }

    /**
     * The int user id is turned into text for event code 3, e.g. 1024 becomes "1024"; a null
     * userInfo fails only inside the try, after the callback has already run.
     */
    public static void loginSuccess(String sdkToken, UserInfo userInfo) {
        if (manager != null && manager.getLoginCallBack() != null) {
            Road7CallManager.getInstance().getLoginCallBack().loginSuccess(sdkToken, userInfo);
            try {
                GameRoleBean gameRoleBean = new GameRoleBean();
                gameRoleBean.setUserId(userInfo.getUserId() + "");
                EvveNixGameEventPlatform.getInstance(SDKFunctionHelper.getInstance().getContext()).gameEvent(3, gameRoleBean, DateUtil.getCurrentTimeFormat());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void payFail(String reason) {
        if (manager != null && manager.getPayCallBack() != null) {
            Road7CallManager.getInstance().getPayCallBack().payFail(reason);
        }
    }

    public static void paySuccess(PayResultBean bean) {
        if (manager != null && manager.getPayCallBack() != null) {
            // Success is delivered through payFinish; the event that follows copies the same three
            // order fields as initCheckOrderSuccess.
            Road7CallManager.getInstance().getPayCallBack().payFinish(bean);
            try {
                PayGameEventBean eventBean = new PayGameEventBean();
                eventBean.setCurrency(bean.getCurrency());
                eventBean.setMoney(bean.getMoney() + "");
                eventBean.setGameOrderId(bean.getGameOrderId());
                EvveNixGameEventPlatform.getInstance(SDKFunctionHelper.getInstance().getContext()).gameEvent(4, eventBean, DateUtil.getCurrentTimeFormat());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registration goes through the init callback group, not the login group, and is tracked as
     * event code 5 with the given user id.
     */
    public static void registerSuccess(String userId) {
        if (manager != null && manager.getInitCallBack() != null) {
            Road7CallManager.getInstance().getInitCallBack().registerAccount(userId);
            try {
                GameRoleBean gameRoleBean= new GameRoleBean();
                gameRoleBean.setUserId(userId);
                EvveNixGameEventPlatform.getInstance(SDKFunctionHelper.getInstance().getContext()).gameEvent(5, gameRoleBean, DateUtil.getCurrentTimeFormat());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Account switch is likewise signalled through the init callback's doSwitch, and no event is
     * recorded.
     */
    public static void switchSuccess() {
        if (manager != null && manager.getInitCallBack() != null) {
            Road7CallManager.getInstance().getInitCallBack().doSwitch();
        }
    }
}
