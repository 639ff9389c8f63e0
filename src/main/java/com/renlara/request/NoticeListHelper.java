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
            String url = manager.getUrlHead() + "extend-sdk/road7/extend/notice/list";
            manager.doPostWithoutDialog(url, map, this);
        }
    }

    /**
     * 获取基本参数和签名
     */
    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();

        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        String languageC = language + "-" + country;

        map.put("appId", configBean.getAppId());
        map.put("source", ConstantUtil.SOURCE_ANDROID);
        map.put("packageId", configBean.getPackageId());
        map.put("type", 1);

        map.put("language", languageC);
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
        sendMessage(4097, 30501, result);
    }


    @Override
    public void parseResponse(String response) {
        LogUtils.e("===================notice end " + response);
        try {
            JSONObject connObject = new JSONObject(response);
            int code = connObject.getInt("code");
            String errorMsg = connObject.getString("error_msg");
            if (code == 200) {
                String data = connObject.getString("data");

                List noticeBeanList = (List) gson.fromJson(data, new NoticeListTypeToken(this).getType());

                Response response1 = new Response();

                if (noticeBeanList != null) {
                    response1.setNoticeBeanList(noticeBeanList);
                }

                sendMessage(4096, 0, response1);
            } else {
                sendMessage(4097, code, errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendMessage(4097, 111111, e.getMessage());
        }
    }

}
