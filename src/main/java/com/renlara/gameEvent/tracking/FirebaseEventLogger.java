/*
 * Reports game role and payment events to Firebase Analytics through one lazily created instance.
 * At construction the event configuration from loadGameEvent is read once and its EventData list
 * is kept. Each log call builds a fresh Bundle for its type, finds the first list entry whose
 * event code equals the type as a string, and logs the bundle under that entry's event name. A
 * type with no matching entry, or one the switch doesn't handle, logs nothing.
 */
package com.renlara.gameEvent.tracking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renlara.gameEvent.bean.EventData;
import com.renlara.gameEvent.bean.GameEvent;
import com.renlara.gameEvent.bean.GameRoleBean;
import com.renlara.gameEvent.bean.PayGameEventBean;
import com.renlara.sdk.utils.LogUtils;

import java.util.List;

/**
 * @description firebase数据上报
 */
public class FirebaseEventLogger extends EventTrackerBase {
    private static FirebaseEventLogger instance;
    private FirebaseAnalytics analytics;
    /**
     * Field initializers run after the EventTrackerBase constructor returns but before analytics
     * is assigned. A null GameEvent would throw NullPointerException on the next line and fail
     * construction.
     */
    private GameEvent gameEvent = loadGameEvent();
    private List<EventData> eventDataList = gameEvent.getEventData();
    /**
     * Shared across calls and replaced at the start of each one, so it only ever holds the
     * parameters of the latest event.
     */
    private Bundle bundle;
    @SuppressLint("MissingPermission")
    protected FirebaseEventLogger(Context context) {
        super(context);
        analytics=FirebaseAnalytics.getInstance(context);
    }
    /**
     * Lazy and unsynchronized: the context from the first call builds the instance, and contexts
     * passed later are ignored.
     */
    public static FirebaseEventLogger getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseEventLogger(context);
        }
        return instance;
    }

    /**
     * type selects both the parameter set and the event code to look up; bean must be non-null for
     * every type except 7, whose branch never reads it. For example, type 1 with a list entry of
     * code "1" and name N logs N with userId, roleId, gameZoneId, createTime and an int level.
     */
    public void logRoleEvent(int type, GameRoleBean bean,String createTime) {
          bundle = new Bundle();
        LogUtils.e("gameEvent type  =  "+type);
        switch (type) {
            case 0://创角
                bundle.putString("userId", bean.getUserId());
                bundle.putString("roleId", bean.getRoleId());
                bundle.putString("gameZoneId", bean.getGameZoneId());
                bundle.putString("createTime", createTime);
                // The break means only the first entry with a matching code is logged. Every entry
                // checked before it must have a non-null code, since equals is called on
                // getEventCode().
                for(EventData eventData:eventDataList){
                    if(eventData.getEventCode().equals("0")){
                        analytics.logEvent(eventData.getEventName(),bundle);
                        break;
                    }
                }
                break;
            case 1://角色升级
                bundle.putString("userId", bean.getUserId());
                bundle.putString("roleId", bean.getRoleId());
                bundle.putString("gameZoneId", bean.getGameZoneId());
                bundle.putString("createTime", createTime);
                bundle.putInt("level", bean.getLevel());
                for(EventData eventData:eventDataList){
                    if(eventData.getEventCode().equals("1")){
                        analytics.logEvent(eventData.getEventName(),bundle);
                        break;
                    }
                }
                break;
            case 2://角色登录
                bundle.putString("userId", bean.getUserId());
                bundle.putString("roleId", bean.getRoleId());
                bundle.putString("gameZoneId", bean.getGameZoneId());
                bundle.putString("createTime", createTime);
                bundle.putInt("level", bean.getLevel());
                for(EventData eventData:eventDataList){
                    if(eventData.getEventCode().equals("2")){
                        analytics.logEvent(eventData.getEventName(),bundle);
                        break;
                    }
                }
                break;
            case 3://角色登出
                // Unlike cases 0 to 2, only userId and createTime are sent here, and type 5 below
                // sends the same pair.
                bundle.putString("userId", bean.getUserId());
                bundle.putString("createTime", createTime);
                for(EventData eventData:eventDataList){
                    if(eventData.getEventCode().equals( "3")){
                        analytics.logEvent(eventData.getEventName(),bundle);
                        break;
                    }
                }
                break;
            case 5://激励广告
                bundle.putString("userId", bean.getUserId());
                bundle.putString("createTime", createTime);
                for(EventData eventData:eventDataList){
                    if(eventData.getEventCode().equals("5")){
                        analytics.logEvent(eventData.getEventName(),bundle);
                        break;
                    }
                }
                break;
            case 6://领取体力
                bundle.putString("userId", bean.getUserId());
                bundle.putString("roleId", bean.getRoleId());
                bundle.putString("gameZoneId", bean.getGameZoneId());
                bundle.putString("createTime", createTime);
                bundle.putInt("level", bean.getLevel());
                // Types 6 and 8 send the same parameters as role login plus the ad unit ID, and
                // differ only in the event code looked up.
                bundle.putString("adUnitID", bean.getAdUnitID());
                for(EventData eventData:eventDataList){
                    if(eventData.getEventCode().equals("6")){
                        analytics.logEvent(eventData.getEventName(),bundle);
                        break;
                    }
                }
            break;
            case 7://新手引导
                // This event name is fixed rather than looked up in eventDataList, and it carries
                // no parameters.
                analytics.logEvent("beginner_guid",null);
                break;
            case 8://双倍领取体力
                bundle.putString("userId", bean.getUserId());
                bundle.putString("roleId", bean.getRoleId());
                bundle.putString("gameZoneId", bean.getGameZoneId());
                bundle.putString("createTime", createTime);
                bundle.putInt("level", bean.getLevel());
                bundle.putString("adUnitID", bean.getAdUnitID());
                for (EventData eventData : eventDataList) {
                    if (eventData.getEventCode().equals("8")) {
                        analytics.logEvent(eventData.getEventName(), bundle);
                        break;
                    }
                }
                break;
            case 9://游戏加载进度
                bundle.putString("createTime", createTime);
                // Types 9 and 10 carry only createTime and a progress string: here loading, and
                // below the value from getInit_event under the key initStatus.
                bundle.putString("loading", bean.getLoading());
                for (EventData eventData : eventDataList) {
                    if (eventData.getEventCode().equals("9")) {
                        analytics.logEvent(eventData.getEventName(), bundle);
                        break;
                    }
                }
                break;
            case 10://游戏初始化进度
                bundle.putString("createTime", createTime);
                bundle.putString("initStatus", bean.getInit_event());
                for (EventData eventData : eventDataList) {
                    if (eventData.getEventCode().equals("10")) {
                        analytics.logEvent(eventData.getEventName(), bundle);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Only type 4 is logged, with money and currency kept as strings. Any other type still
     * replaces bundle with an empty one and then returns without logging.
     */
    public void logPayEvent(int type, PayGameEventBean bean,String createTime) {
           bundle = new Bundle();
        if (type == 4) {//支付成功
            bundle.putString("money", bean.getMoney());
            bundle.putString("currency", bean.getCurrency());
            bundle.putString("gameOrderId", bean.getGameOrderId());
            bundle.putString("createTime", createTime);
            for (EventData eventData : eventDataList) {
                if (eventData.getEventCode().equals("4")) {
                    analytics.logEvent(eventData.getEventName(), bundle);
                    break;
                }
            }
        }
    }
}
