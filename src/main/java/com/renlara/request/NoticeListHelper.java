/*
 * Fetches the notice list and passes it on as a Response message. requestNoticeList posts signed
 * parameters with this object as the callback, and onComplete parses the reply. Every outcome,
 * whether a transport fault, a non-200 code, a parse error or success, ends in one SUCCESS or FAIL
 * message.
 */
package com.renlara.request;

import com.renlara.interfaces.BaseHelper;
import com.renlara.interfaces.HttpInterface;
import com.renlara.manager.Response;
import com.renlara.net.HttpNetWork;
import com.renlara.sdk.utils.DateUtil;
import com.renlara.sdk.utils.LogUtils;
import com.renlara.util.ConstantUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 公告列表请求
 */
public class NoticeListHelper extends BaseHelper implements HttpInterface, HttpNetWork.HttpConnectionCallback {
    public NoticeListHelper() {

    }

    public void requestNoticeList() {
        Map<String, Object> map = getMap();
        if (map != null) {
            String url = manager.getUrlHead() + ConstantUtil.URL_NOTICE;
            manager.doPostWithoutDialog(url, map, this);
        }
    }

    /**
     * 获取基本参数和签名
     */
    @Override
    public Map<String, Object> getMap() {
        // The parameters are built by hand rather than through mergeMap, and type is fixed at 1.
        Map<String, Object> map = new HashMap<>();

        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        // A default locale of English/United States gives "en-US"; a locale with no country gives
        // "en-".
        String languageTag = language + "-" + country;

        map.put("appId", configBean.getAppId());
        map.put("source", ConstantUtil.SOURCE_ANDROID);
        map.put("packageId", configBean.getPackageId());
        map.put("type", 1);

        map.put("language", languageTag);
        map.put("clientTime", DateUtil.getCurrentTimeFormat());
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
        sendMessage(FAIL, 30501, result);
    }


    @Override
    public void parseResponse(String response) {
        LogUtils.e("===================notice end " + response);
        try {
            JSONObject connObject = new JSONObject(response);
            int code = connObject.getInt("code");
            String errorMsg = connObject.getString("error_msg");
            if (code == 200) {
                // getString throws when data is missing, and the catch turns that into a FAIL with
                // code 111111.
                String data = connObject.getString("data");

                List noticeBeanList = gson.fromJson(data, new NoticeListTypeToken(this).getType());

                Response noticeResponse = new Response();

                // If data parses to null, for example the JSON literal null, SUCCESS is still
                // sent, with no list set on the response.
                if (noticeBeanList != null) {
                    noticeResponse.setNoticeBeanList(noticeBeanList);
                }

                sendMessage(SUCCESS, 0, noticeResponse);
            } else {
                sendMessage(FAIL, code, errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Catching Exception rather than only JSONException turns Gson parse errors into this
            // FAIL as well.
            sendMessage(FAIL, 111111, e.getMessage());
        }
    }

}
