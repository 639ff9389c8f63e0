/*
 * Sends the same game events to Facebook App Events. The constructor loads the GameEvent config
 * itself, so no separate init call is needed, and getInstance keeps one instance. Each tracking
 * call fills a new Bundle from the bean and finds the first EventData whose code equals the event
 * type as a string. It then logs under that entry's event name, and logs nothing if no entry
 * matches. The AppEventsLogger is created on first use and reused after that.
 */
package com.renlara.gameEvent.tracking;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.renlara.gameEvent.bean.EventData;
import com.renlara.gameEvent.bean.GameEvent;
import com.renlara.gameEvent.bean.GameRoleBean;
import com.renlara.gameEvent.bean.PayGameEventBean;

import java.util.List;

public class FacebookTracker extends EventTrackerBase {
    private static FacebookTracker instance;
    private List<EventData> eventList;
    /**
     * Replaced on every call, so it only ever holds the parameters of the latest event.
     */
    private Bundle params;
    private AppEventsLogger logger;
    private GameEvent gameEvent;
    private FacebookTracker(Context context) {
        super(context);
        // If the config cannot be loaded, the next line throws and the constructor fails. instance
        // then stays null, so the next getInstance call tries again.
        gameEvent = loadGameEvent();
        // Read once here and reused by every later call, with no reload.
        eventList = gameEvent.getEventData();
    }

    public static FacebookTracker getInstance(Context context) {
        if (instance == null) {
            instance = new FacebookTracker(context);
        }
        return instance;
    }

    /**
     * Types 0 to 3 and 5 to 10 are handled. Type 4 and unknown types fall out of the switch and
     * log nothing, although a Bundle is still created. Parameters are filled in before the lookup,
     * so they are built even when no entry matches.
     */
    public void trackRoleEvent(int eventType, GameRoleBean bean, String createTime) {
        if(logger == null){
            logger = AppEventsLogger.newLogger(context);
        }
        params = new Bundle();
        switch (eventType){
            case 0: // 0: 创建角色
                params.putString("userId",bean.getUserId());
                params.putString("roleId",bean.getRoleId());
                params.putString("gameZoneId",bean.getGameZoneId());
                params.putString("createTime",createTime);
                for (EventData eventData : eventList) {
                    if (eventData.getEventCode().equals("0")) {
                        logger.logEvent(eventData.getEventName(),params);
                        break;
                    }
                }
                return;
            case 1: //  1：角色通过新手引导
                params.putString("userId",bean.getUserId());
                params.putString("roleId",bean.getRoleId());
                params.putString("gameZoneId",bean.getGameZoneId());
                params.putString("createTime",createTime);
                // Stored as an int, whereas AdjustTracker sends the level as a string.
                params.putInt("level",bean.getLevel());
                for (EventData eventData : eventList) {
                    if (eventData.getEventCode().equals("1")) {
                        logger.logEvent(eventData.getEventName(),params);
                        break;
                    }
                }
                return;
            case 2: //  2：角色升级
                params.putString("userId",bean.getUserId());
                params.putString("roleId",bean.getRoleId());
                params.putString("gameZoneId",bean.getGameZoneId());
                params.putString("createTime",createTime);
                params.putInt("level",bean.getLevel());
                for (EventData eventData : eventList) {
                    // Level-ups use the single entry with code "2" and carry the level as a
                    // parameter. Every level is therefore logged under the same event name, unlike
                    // the per-level Adjust tokens.
                    if (eventData.getEventCode().equals("2")) {
                        logger.logEvent(eventData.getEventName(),params);
                        break;
                    }
                }
                return;
            case 3: //  3：注册账号
                params.putString("userId",bean.getUserId());
                params.putString("createTime",createTime);
                for (EventData eventData : eventList) {
                    if (eventData.getEventCode().equals("3")) {
                        logger.logEvent(eventData.getEventName(),params);
                        break;
                    }
                }
                return;
            // 4：  支付结果 -- 拆出道PayGameEventBean下打点
            case 5: //  5：登录账号
                params.putString("userId",bean.getUserId());
                params.putString("createTime",createTime);
                for (EventData eventData : eventList) {
                    if (eventData.getEventCode().equals("5")) {
                        logger.logEvent(eventData.getEventName(),params);
                        break;
                    }
                }
                return;
            case 6: //  6: 广告奖励
                params.putString("userId",bean.getUserId());
                params.putString("roleId",bean.getRoleId());
                params.putString("gameZoneId",bean.getGameZoneId());
                params.putString("createTime",createTime);
                params.putInt("level",bean.getLevel());
                params.putString("", bean.getAdUnitID());
                for (EventData eventData : eventList) {
                    if (eventData.getEventCode().equals("6")) {
                        logger.logEvent(eventData.getEventName(),params);
                        break;
                    }
                }
                return;
            case 7: //  7：完成新手引导
                // Type 7 ignores the bean and eventList and logs Facebook's standard
                // tutorial-completion event name with no parameters.
                logger.logEvent("fb_mobile_tutorial_completion");
                return;
            case 8: //  8：观看视频广告结束
                params.putString("userId",bean.getUserId());
                params.putString("roleId",bean.getRoleId());
                params.putString("gameZoneId",bean.getGameZoneId());
                params.putString("createTime",createTime);
                params.putInt("level",bean.getLevel());
                params.putString("", bean.getAdUnitID());
                for (EventData eventData : eventList) {
                    if (eventData.getEventCode().equals("8")) {
                        logger.logEvent(eventData.getEventName(),params);
                        break;
                    }
                }
                return;
            case 9: //  9：首页加载时间
                params.putString("createTime",createTime);
                // Passed on as it is, with no "0" fallback as in AdjustTracker.
                params.putString("loading",bean.getLoading());
                for (EventData eventData : eventList) {
                    if (eventData.getEventCode().equals("9")) {
                        logger.logEvent(eventData.getEventName(),params);
                        break;
                    }
                }
                return;
            case 10: //  10：SDK初始化
                params.putString("createTime",createTime);
                params.putString("initStatus",bean.getInit_event());
                for (EventData eventData : eventList) {
                    if (eventData.getEventCode().equals("10")) {
                        logger.logEvent(eventData.getEventName(),params);
                        break;
                    }
                }
                return;
        }

    }

    /**
     * Only type 4 logs anything. Money is passed as text and no revenue value is set. Because the
     * bean is used without a null check, a null bean throws to the caller.
     */
    public void trackPayEvent(int eventType, PayGameEventBean bean, String createTime) {
        if(logger == null){
            logger = AppEventsLogger.newLogger(context);
        }
        params = new Bundle();
        if (eventType == 4) {
            params.putString("money", bean.getMoney());
            params.putString("currency",bean.getCurrency());
            params.putString("gameOrderId",bean.getGameOrderId());
            params.putString("createTime",createTime);
            for (EventData eventData : eventList) {
                if (eventData.getEventCode().equals("4")) {
                    logger.logEvent(eventData.getEventName(),params);
                    break;
                }
            }
        }
    }
}
