/*
 * Sends the SDK init request and turns the reply into shared config. requestInitConfig builds
 * merged, signed parameters and posts them without a dialog, with this object as the callback, and
 * the network layer then calls onComplete or onFault. On code 200 with a data object,
 * parseResponse stores an InitConfigBean and a LoginConfig on the SDKFunctionHelper singleton and
 * sends SUCCESS. Failures go to the fail callback or to a FAIL message, and each failure also
 * reports an init event with an empty value.
 */
package com.renlara.request;

import android.text.TextUtils;

import com.renlara.SDKFunctionHelper;
import com.renlara.gameEvent.EvveNixGameEventPlatform;
import com.renlara.gameEvent.bean.GameRoleBean;
import com.renlara.interfaces.BaseHelper;
import com.renlara.interfaces.HttpInterface;
import com.renlara.localbeans.LoginConfig;
import com.renlara.manager.Response;
import com.renlara.net.HttpNetWork;
import com.renlara.netbeans.InitConfigBean;
import com.renlara.sdk.utils.AESCommonUtil;
import com.renlara.sdk.utils.DateUtil;
import com.renlara.sdk.utils.LogUtils;
import com.renlara.util.ConstantUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化配置请求
 */

public class InitConfigHelper extends BaseHelper implements HttpInterface, HttpNetWork.HttpConnectionCallback {
    public InitConfigHelper() {

    }

    public void requestInitConfig() {
        Map<String, Object> map = getMap();
        // getMap in this class never returns null, so the post always runs.
        if (map != null) {
            String url = manager.getUrlHead() + ConstantUtil.URL_INIT;
            manager.doPostWithoutDialog(url, map, this);
        }
    }

    /**
     * 获取基本参数和签名
     */
    @Override
    public Map<String, Object> getMap() {
        LogUtils.e("=================================================SDK init start");
        Map<String, Object> map = new HashMap<>();
        // Merging comes before signing so that sign sees the full parameter set.
        mergeMap(map);
        //获取签名
        sign(map);

        return map;
    }


    @Override
    public void onComplete(String result) {
        parseResponse(result);
    }

    @Override
    public void onFault(String result) {
        // A transport failure is reported as a FAIL message with code 30501, while a non-200 reply
        // goes straight to callBack.fail instead.
        sendMessage(FAIL, 30501, result);
        reportInitEvent("");
    }

    @Override
    public void parseResponse(String response) {

        LogUtils.e("==================================================SDK init end  " + response);
        try {
            JSONObject connObject = new JSONObject(response);
            int code = connObject.getInt("code");
            String errorMsg = connObject.getString("error_msg");
            // A 200 reply without a data key sends no message at all and leaves the stored config
            // unchanged.
            if (code == 200) {
                // initconfig
                if (connObject.has("data")) {
                    InitConfigBean initConfigBean = new InitConfigBean();
                    JSONObject dataObject = connObject.getJSONObject("data");

                    // Google verify settings are set only when verifys decrypts to JSON holding
                    // gpVerify and a non-empty gpProduct list; otherwise the bean is stored
                    // without a GoogleVerify.
                    if (dataObject.has("verifys")) {
                        String verifys = dataObject.getString("verifys");
                        verifys = AESCommonUtil.getInstance().decrypt(verifys);
                        JSONObject verifyOb = new JSONObject(verifys);
                        if (verifyOb.has("gpVerify")) {
                            String gpVerify = verifyOb.getString("gpVerify");
                            if (verifyOb.has("gpProduct")) {
                                String gpProduct = verifyOb.getString("gpProduct");
                                if (!TextUtils.isEmpty(gpProduct)) {
                                    List product = gson.fromJson(gpProduct, new GoogleProductTypeToken(this).getType());

                                    InitConfigBean.GoogleVerify googleVerify = new InitConfigBean.GoogleVerify(gpVerify, product);
                                    initConfigBean.setGoogleVerify(googleVerify);
                                }
                            }
                        }
                    }
                    // The bean is stored before publics is read. A JSONException from publics,
                    // such as a missing cs_url read with getString, still leaves this bean in
                    // place while the catch reports failure.
                    SDKFunctionHelper.getInstance().getResponse().setInitConfigBean(initConfigBean);

                    LoginConfig loginConfig = new LoginConfig();

                    if (dataObject.has("publics")) {
                        JSONObject publicsObject = dataObject.getJSONObject("publics");
                        loginConfig.setCs_url(publicsObject.getString("cs_url"));
                        if (publicsObject.has("official_url")) {
                            loginConfig.setOfficial_url(publicsObject.getString("official_url"));
                        }

                        if (publicsObject.has("registerNotShowType")) {
                            loginConfig.setRegisterNotShowType(publicsObject.optString("registerNotShowType"));
                        }

                        // optInt yields 0 when RegisterShow7road is absent or not numeric.
                        loginConfig.setRegisterShow7road(publicsObject.optInt("RegisterShow7road"));

                        if (publicsObject.has("NoticeFlag")) {
                            int  flag= publicsObject.getInt("NoticeFlag");
                            // Only a NoticeFlag of 1 sends NOTICE_SUCCESS, and it goes out before
                            // setLoginConfig and before SUCCESS.
                            if(flag==1)sendMessage(NOTICE_SUCCESS,0,new Response());
                        }
                    }
                    SDKFunctionHelper.getInstance().setLoginConfig(loginConfig);
                    sendMessage(SUCCESS, 0, new Response());
                }
            } else {
                callBack.fail(code, errorMsg);
                reportInitEvent("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed or incomplete JSON fails with code 111111 and the exception message.
            callBack.fail(111111, e.getMessage());
            reportInitEvent("");
        }
    }

    // 上报初始化相关事件
    private void reportInitEvent(String initEvent) {
        // Event 10 is reported with the current formatted time. Any exception is swallowed so that
        // reporting cannot break the failure path.
        try {
            GameRoleBean role = new GameRoleBean();
            role.setInit_event(initEvent);
            EvveNixGameEventPlatform
                    .getInstance(SDKFunctionHelper.getInstance().getContext())
                    .gameEvent(10, role, DateUtil.getCurrentTimeFormat());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
