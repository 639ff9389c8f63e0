/*
 * Uploads user data of a given type and only logs the outcome. The constructor fixes the user info
 * and the type, and uploadUserData builds the parameters and posts them without a dialog.
 * onComplete or onFault then log success or failure; no message or callback reaches the caller.
 */
package com.renlara.request;

import com.google.gson.Gson;
import com.renlara.interfaces.BaseHelper;
import com.renlara.interfaces.HttpInterface;
import com.renlara.localbeans.UserInfo;
import com.renlara.net.HttpNetWork;
import com.renlara.sdk.utils.LogUtils;
import com.renlara.util.ConstantUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadUserDataHelper extends BaseHelper implements HttpInterface, HttpNetWork.HttpConnectionCallback {
    private UserInfo userInfo;
    private int uploadType;


    public UploadUserDataHelper(UserInfo info, int type) {
        super();
        userInfo = info;
        uploadType = type;
    }


    public void uploadUserData() {
        Map<String, Object> map = getMap();
        // getMap returns null when building the parameters throws, and in that case nothing is
        // posted.
        if (map != null) {
            String url = manager.getUrlHead() + ConstantUtil.URL_UPLOADDATA;

            manager.doPostWithoutDialog(url, map, this);
        }
    }

    @Override
    public void onComplete(String result) {
        parseResponse(result);
    }

    @Override
    public void onFault(String result) {
        LogUtils.e("upload fail " + result);
    }

    /**
     * 获取基本参数和签名
     */
    @Override
    public Map<String, Object> getMap() {

        LogUtils.e("=================================================upload data start");

        Map<String, Object> map = null;
        try {
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("type_upload", uploadType);
            dataMap.put("netParams", new Gson().toJson(netParamsBean));
            dataMap.put("userInfo ", new Gson().toJson(userInfo));
            // mergeMap adds its shared fields into the inner map, next to the JSON-encoded net
            // params and user info.
            mergeMap(dataMap);

            LogUtils.e(new Gson().toJson(dataMap));

            map = new HashMap<>();
            // The whole inner map is sent as a single JSON string under params. Unlike the other
            // requests, no sign call is made here.
            map.put("params", new Gson().toJson(dataMap));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.e("=================================================upload data end " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");

            // Only code is read and error_msg is ignored. A reply that is not JSON just has its
            // stack trace printed.
            if (code == 200) {
                LogUtils.e("upload success");
            } else {
                LogUtils.e("upload fail " + code);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
