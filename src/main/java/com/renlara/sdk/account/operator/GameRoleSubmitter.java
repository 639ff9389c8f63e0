/*
 * Posts one role event to the server without a progress dialog and reports the outcome through
 * BaseHelper's sendMessage. getMap builds the signed parameters, and onComplete or onFault
 * receives the HTTP result. parseResponse turns code 200 into success and any other code into a
 * failure carrying the server's error message.
 */
package com.renlara.sdk.account.operator;

import com.renlara.interfaces.BaseHelper;
import com.renlara.interfaces.HttpInterface;
import com.renlara.manager.Response;
import com.renlara.net.HttpNetWork;
import com.renlara.gameEvent.bean.GameRoleBean;
import com.renlara.sdk.account.config.ApiUrls;
import com.renlara.sdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the game role and its event code to the server (roleInfoSubmitUrl). Optional role fields
 * are sent only when set.
 */
public class GameRoleSubmitter extends BaseHelper implements HttpInterface, HttpNetWork.HttpConnectionCallback {
    private final int gameEvent;
    private final GameRoleBean roleBean;

    public GameRoleSubmitter(int gameEvent, GameRoleBean roleBean) {
        this.gameEvent = gameEvent;
        this.roleBean = roleBean;
    }

    public void submit() {
        // getMap runs when submit is called, so the role bean must be fully filled in by then.
        manager.doPostWithoutDialog(manager.getUrlHead() + ApiUrls.roleInfoSubmitUrl, getMap(), this);
    }

    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("gameEvent", gameEvent);
        // Null values in the required string fields are sent as empty strings, so each of these
        // keys is always present.
        map.put("userId", roleBean.getUserId() == null ? "" : roleBean.getUserId());
        map.put("gameZoneId", roleBean.getGameZoneId() == null ? "" : roleBean.getGameZoneId());
        map.put("roleId", roleBean.getRoleId() == null ? "" : roleBean.getRoleId());
        map.put("roleName", roleBean.getRoleName() == null ? "" : roleBean.getRoleName());
        map.put("level", roleBean.getLevel());
        map.put("vipLevel", roleBean.getVipLevel());
        // Optional fields are left out when null; an empty string is still sent.
        putIfSet(map, "gameExt", roleBean.getGameExt());
        putIfSet(map, "gameOrderId", roleBean.getGameOrderId());
        putIfSet(map, "rExInfo", roleBean.getrExInfo());
        putIfSet(map, "loading", roleBean.getLoading());
        // A coin count of 0 counts as unset and its key is left out: 600 is sent, 0 is not.
        if (roleBean.getGameCoin() != 0) {
            map.put("gameCoin", roleBean.getGameCoin());
        }
        // mergeMap runs before sign, so whatever it adds is in the map that sign receives.
        mergeMap(map);
        sign(map);
        return map;
    }

    private void putIfSet(Map<String, Object> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    @Override
    public void onComplete(String result) {
        parseResponse(result);
    }

    @Override
    public void onFault(String error) {
        // Transport errors are reported with code 30501 and the error text.
        sendMessage(FAIL, 30501, error);
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.e("role submit " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getInt throws when code is missing or not a number, which lands in the catch below.
            int code = jsonObject.getInt("code");
            if (code == 200) {
                sendMessage(SUCCESS, 0, new Response());
            } else {
                sendMessage(FAIL, code, jsonObject.optString("error_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // An answer that cannot be parsed is reported with code 111111 and the parser's
            // message.
            sendMessage(FAIL, 111111, e.getMessage());
        }
    }
}
