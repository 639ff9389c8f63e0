/*
 * Base class for the trackers. It keeps the Context and provides loadGameEvent, which reads the
 * meta_adjust text from ConfigBean. When that text is not plain JSON, loadGameEvent decrypts it
 * with AESCommonUtil, then parses it with Gson into a GameEvent typed by GameEventTypeToken.
 */
package com.renlara.gameEvent.tracking;

import android.content.Context;

import com.google.gson.Gson;
import com.renlara.gameEvent.bean.ConfigBean;
import com.renlara.gameEvent.bean.GameEvent;
import com.renlara.sdk.utils.AESCommonUtil;

public abstract class EventTrackerBase {
    /**
     * Public and set once in the constructor. Subclasses use it for SDK calls.
     */
    public Context context;

    protected EventTrackerBase(Context context) {
        this.context = context;
    }

    /**
     * 获取游戏打点配置
     *
     * @return 打点信息
     */
    public GameEvent loadGameEvent() {
        Gson gson = new Gson();
        // 游戏配置
        String metaAdjust = new ConfigBean(context).getMeta_adjust();
        // adjust混淆配置
        if (!metaAdjust.contains("{") && !metaAdjust.contains("}")) {
            metaAdjust = AESCommonUtil.getInstance().decrypt(metaAdjust);
        }
        return gson.fromJson(metaAdjust, new GameEventTypeToken(this).getType());
    }
}
