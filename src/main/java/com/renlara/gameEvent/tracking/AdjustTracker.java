/*
 * Sends game analytics events to Adjust. initAdjust must run first: it loads the GameEvent config
 * through loadGameEvent, keeps it in a field, builds an AdjustConfig from its app token and
 * optional app-secret numbers, and starts the Adjust SDK. trackRoleEvent and trackPayEvent map an
 * integer event type to an event token from that stored config, attach callback parameters from
 * the bean and call Adjust.trackEvent. When no token matches, nothing is sent. One lazily created
 * instance holds all of this state.
 */
package com.renlara.gameEvent.tracking;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.renlara.gameEvent.EvveNixGameEventPlatform;
import com.renlara.gameEvent.bean.EventData;
import com.renlara.gameEvent.bean.GameEvent;
import com.renlara.gameEvent.bean.GameRoleBean;
import com.renlara.gameEvent.bean.Levelup;
import com.renlara.gameEvent.bean.PayGameEventBean;
import com.renlara.sdk.utils.LogUtils;

import java.util.Arrays;
import java.util.List;

public class AdjustTracker extends EventTrackerBase {
    private static AdjustTracker instance;
    /**
     * Refreshed from gameEvent at the start of each tracking call.
     */
    private List<EventData> eventList;
    private String appToken;
    /**
     * Stays null until initAdjust runs. Both tracking methods check it and send nothing while it
     * is null.
     */
    private GameEvent gameEvent;

    private AdjustTracker(Context context) {
        super(context);
    }

    /**
     * The Context given on the first call is the one kept. Context arguments on later calls are
     * ignored, because the existing instance is returned.
     */
    public static AdjustTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AdjustTracker(context);
        }
        return instance;
    }

    /**
     * Types 0, 1, 3 and 5 to 10 find their token in eventList by comparing eventCode with the type
     * written as a string. Type 2 uses the level-up list instead. Types with no case, such as 4 or
     * 11, leave adjustEvent null and send nothing. Any exception, for example from a null bean or
     * a null list, is caught and printed, so callers never see it.
     */
    public void trackRoleEvent(int eventType, GameRoleBean bean, String createTime) {
        AdjustEvent adjustEvent = null;
        try {
            if (gameEvent == null) {
                // Without initAdjust, this call writes only this log line and sends no event.
                Log.e("", "请务必在你的Application中继承 EvveNixPlatformApplication，或者在你的Application中调用" +
                        "EvveNixGameEventPlatform.getInstance(this).initGameEvent();" + "否则SDK功能将会不完整，如果您的游戏不需要打点，可忽略此提示");
            }else{
                eventList = gameEvent.getEventData();
                // Level-up tokens come from a separate list keyed by level, not by event code.
                List<Levelup> levelupList = gameEvent.getLevelUpData();

                switch (eventType) {
                    case 0:  // 0：创建角色
                        // 查找事件 token
                        for (EventData eventData : eventList) {
                            // The loop breaks on the first match, so only the first entry with a
                            // given code is used and later duplicates are ignored. The same holds
                            // for every lookup below.
                            if (eventData.getEventCode().equals("0")) {
                                adjustEvent = new AdjustEvent(eventData.getEventToken());

                                break;
                            }
                        }
                        // 添加参数
                        if (adjustEvent != null) {
                            // Parameters are only added once a token has been found, because
                            // adjustEvent is still null otherwise.
                            adjustEvent.addCallbackParameter("userId", bean.getUserId());
                            adjustEvent.addCallbackParameter("roleId", bean.getRoleId());
                            adjustEvent.addCallbackParameter("gameZoneId", bean.getGameZoneId());
                            adjustEvent.addCallbackParameter("createTime", createTime);
                        }
                        break;
                    case 1:  // 1：角色通过新手引导
                        // 查找事件 token
                        for (EventData eventData : eventList) {
                            if (eventData.getEventCode().equals("1")) {
                                adjustEvent = new AdjustEvent(eventData.getEventToken());
                                break;
                            }
                        }
                        // 添加参数
                        if (adjustEvent != null) {
                            adjustEvent.addCallbackParameter("level", bean.getLevel() + "");
                            adjustEvent.addCallbackParameter("userId", bean.getUserId());
                            adjustEvent.addCallbackParameter("roleId", bean.getRoleId());
                            adjustEvent.addCallbackParameter("gameZoneId", bean.getGameZoneId());
                            adjustEvent.addCallbackParameter("createTime", createTime);
                        }
                        break;
                    case 2:  // 2：角色升级
                        // Level 0 returns at once without sending anything. For level 5, the
                        // Levelup entry whose level string is "5" supplies the token. A level with
                        // no entry sends nothing.
                        if (bean.getLevel() == 0) return;
                        // 查找事件 token
                        for (Levelup levelUp : levelupList) {
                            if (levelUp.getLevel().equals(String.valueOf(bean.getLevel()))) {
                                adjustEvent = new AdjustEvent(levelUp.getToken());

                                break;
                            }

                        }
                        // 添加参数
                        if (adjustEvent != null) {
                            adjustEvent.addCallbackParameter("userId", bean.getUserId());
                            adjustEvent.addCallbackParameter("roleId", bean.getRoleId());
                            adjustEvent.addCallbackParameter("gameZoneId", bean.getGameZoneId());
                            // The level is turned into a string by concatenation, because callback
                            // parameters take string values.
                            adjustEvent.addCallbackParameter("level", bean.getLevel() + "");
                            adjustEvent.addCallbackParameter("createTime", createTime);
                        }
                        break;

                    case 3:  // 3：注册账号
                        LogUtils.e("=================================");
                        // 查找事件 token
                        for (EventData eventData : eventList) {
                            if (eventData.getEventCode().equals("3")) {
                                adjustEvent = new AdjustEvent(eventData.getEventToken());

                                break;
                            }
                        }
                        // 添加参数
                        if (adjustEvent != null) {
                            adjustEvent.addCallbackParameter("userId", bean.getUserId());
                            adjustEvent.addCallbackParameter("createTime", createTime);
                        }
                        break;
                    case 5:  // 5：登录账号
                        // 查找事件 token
                        for (EventData eventData : eventList) {
                            if (eventData.getEventCode().equals("5")) {
                                adjustEvent = new AdjustEvent(eventData.getEventToken());

                                break;
                            }
                        }
                        // 添加参数
                        if (adjustEvent != null) {
                            adjustEvent.addCallbackParameter("userId", bean.getUserId());
                            adjustEvent.addCallbackParameter("createTime", createTime);
                        }
                        break;
                    case 6:  // 6: 广告奖励
                        // 查找事件 token
                        for (EventData eventData : eventList) {
                            if (eventData.getEventCode().equals("6")) {
                                adjustEvent = new AdjustEvent(eventData.getEventToken());

                                break;
                            }
                        }
                        // 添加参数
                        if (adjustEvent != null) {
                            adjustEvent.addCallbackParameter("level", bean.getLevel() + "");
                            adjustEvent.addCallbackParameter("userId", bean.getUserId());
                            adjustEvent.addCallbackParameter("roleId", bean.getRoleId());
                            adjustEvent.addCallbackParameter("gameZoneId", bean.getGameZoneId());
                            adjustEvent.addCallbackParameter("createTime", createTime);
                            adjustEvent.addCallbackParameter("", bean.getAdUnitID());
                        }
                        break;
                    case 7:  // 7：完成新手引导
                        // 查找事件 token
                        for (EventData eventData : eventList) {
                            if (eventData.getEventCode().equals("7")) {
                                adjustEvent = new AdjustEvent(eventData.getEventToken());

                                break;
                            }
                        }
                        // Type 7 sends its event with no callback parameters at all.
                        break;
                    case 8:  // 8：观看视频广告结束
                        // 查找事件 token
                        for (EventData eventData : eventList) {
                            if (eventData.getEventCode().equals("8")) {
                                adjustEvent = new AdjustEvent(eventData.getEventToken());

                                break;
                            }
                        }
                        // 添加参数
                        if (adjustEvent != null) {
                            adjustEvent.addCallbackParameter("level", bean.getLevel() + "");
                            adjustEvent.addCallbackParameter("userId", bean.getUserId());
                            adjustEvent.addCallbackParameter("roleId", bean.getRoleId());
                            adjustEvent.addCallbackParameter("gameZoneId", bean.getGameZoneId());
                            adjustEvent.addCallbackParameter("createTime", createTime);
                            adjustEvent.addCallbackParameter("", bean.getAdUnitID());
                        }
                        break;
                    case 9:  // 9：进入首页
                        // 查找事件 token
                        for (EventData eventData : eventList) {
                            if (eventData.getEventCode().equals("9")) {
                                adjustEvent = new AdjustEvent(eventData.getEventToken());

                                break;
                            }
                        }
                        // 添加参数
                        if (adjustEvent != null) {
                            // A null loading value is sent as "0" instead of being passed on.
                            adjustEvent.addCallbackParameter("loading",bean.getLoading() != null ?  bean.getLoading(): "0");
                            adjustEvent.addCallbackParameter("createTime", createTime);
                        }
                        break;
                    case 10:  // 10：SDK初始化结果
                        // 查找事件 token
                        for (EventData eventData : eventList) {
                            if (eventData.getEventCode().equals("10")) {
                                adjustEvent = new AdjustEvent(eventData.getEventToken());

                                break;
                            }
                        }
                        // 添加参数
                        if (adjustEvent != null) {
                            adjustEvent.addCallbackParameter("initStatus", bean.getInit_event());
                            adjustEvent.addCallbackParameter("createTime", createTime);
                        }
                        break;
                }
                // This is the single send point for all role cases, and it is reached with an
                // event only when a token was found.
                if (null != adjustEvent) {
                    Adjust.trackEvent(adjustEvent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Only type 4 is handled. Any other type, a null bean or a null money value sends nothing.
     * Unlike trackRoleEvent, this body has no try block, so exceptions such as a
     * NumberFormatException from parsing the money string reach the caller.
     */
    public void trackPayEvent(int eventType, PayGameEventBean bean, String createTime) {

        AdjustEvent adjustEvent = null;
        if (eventType == 4) {
            if (gameEvent == null) {
                Log.e("", "not init gameEvent");
                return;
            }
            // gameEvent is known to be set at this point, because the null case returned above.
            eventList = gameEvent.getEventData();
            if (bean != null && bean.getMoney() != null) {
                // 查找事件 token
                for (EventData eventData : eventList) {
                    if (eventData.getEventCode().equals("4")) {
                        adjustEvent = new AdjustEvent(eventData.getEventToken());
                        break;
                    }
                }
                if (adjustEvent != null) {
                    // Money arrives as a string. For example, "9.99" becomes revenue 9.99 in the
                    // bean's currency, and the same text is also sent as the money callback
                    // parameter.
                    adjustEvent.setRevenue(Double.parseDouble(bean.getMoney()), bean.getCurrency()); // 收入、货币类型
                    adjustEvent.setOrderId(bean.getGameOrderId());
                    adjustEvent.addCallbackParameter("money", String.valueOf(bean.getMoney()));
                    adjustEvent.addCallbackParameter("currency", bean.getCurrency());
                    adjustEvent.addCallbackParameter("gameOrderId", bean.getGameOrderId());
                    adjustEvent.addCallbackParameter("createTime", createTime);
                    Adjust.trackEvent(adjustEvent);
                }
            }
        }
    }

    /**
     * Set push token
     */
    public void setPushToken(String refreshedToken) {
        // Uses the Context stored by the base class, not one supplied by the caller.
        Adjust.setPushToken(refreshedToken, context);
    }



    /**
     * Chooses the sandbox environment when the platform reports debug mode, and production
     * otherwise. It then loads the config that the tracking methods depend on, so it must run
     * before them.
     */
    public void initAdjust() {
        String environment;
        if (EvveNixGameEventPlatform.getInstance(context).isDebug()) {
            environment = AdjustConfig.ENVIRONMENT_SANDBOX;
        } else {
            environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        }
        gameEvent = loadGameEvent();
        try {
            // If gameEvent is null, the failure is only logged and appToken keeps its earlier
            // value, which is null on the first call.
            appToken = gameEvent.getAppToken();
        } catch (Exception e) {
            Log.e("", "You must extends EvveNixPlatformApplication in your Application class");
        }
        AdjustConfig config = new AdjustConfig(context, appToken, environment, true);
        config.setLogLevel(LogLevel.VERBOSE);// 日志等级
        // 默认的 app secret，配置中给出时被覆盖
        long secretId = 1L;
        long info1 = 0L;
        long info2 = 0L;
        long info3 = 0L;
        long info4 = 0L;

        String secretInfo = gameEvent.getSecretInfo();

        if (secretInfo != null && secretInfo.contains("")) {
            secretInfo = secretInfo.replace("", ",");
        }

        if (secretInfo != null && secretInfo.contains(",")) {
            // Missing or empty parts keep their defaults.
            String[] secretParts = Arrays.copyOf(secretInfo.split(","), 5);
            if (!TextUtils.isEmpty(secretParts[0])) {
                // A part that is not numeric throws NumberFormatException out of initAdjust. In
                // that case Adjust.onCreate is never reached.
                secretId = Long.parseLong(secretParts[0].trim());
            } else {
                LogUtils.e("============");
            }
            info1 = TextUtils.isEmpty(secretParts[1]) ? info1 : Long.parseLong(secretParts[1].trim());
            info2 = TextUtils.isEmpty(secretParts[2]) ? info2 : Long.parseLong(secretParts[2].trim());
            info3 = TextUtils.isEmpty(secretParts[3]) ? info3 : Long.parseLong(secretParts[3].trim());
            info4 = TextUtils.isEmpty(secretParts[4]) ? info4 : Long.parseLong(secretParts[4].trim());
            config.setAppSecret(secretId, info1, info2, info3, info4);
        }
        // Starts Adjust whether or not an app secret was applied.
        Adjust.onCreate(config);
    }
}
