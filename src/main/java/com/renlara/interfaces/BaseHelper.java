/*
 * Base for request helpers: the constructor pulls context, config, network manager, network params
 * and ad id from the SDKFunctionHelper singleton. Subclasses fill parameter maps with mergeMap and
 * sign them with sign, and results are posted through sendMessage to a main-thread handler that
 * hands them to the registered ParseResultCallBack. Because the constructor reads
 * getResponse().getNetParamsBean(), the SDK singleton must already hold a response before any
 * subclass is created.
 */
package com.renlara.interfaces;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.renlara.SDKFunctionHelper;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.manager.NetManager;
import com.renlara.manager.Response;
import com.renlara.gameEvent.bean.ConfigBean;
import com.renlara.sdk.utils.CryptogramUtil;
import com.renlara.sdk.utils.DateUtil;
import com.renlara.sdk.utils.DeviceUtil;
import com.renlara.sdk.utils.NetWorkUtil;
import com.renlara.ui.MessageWebActivity;
import com.renlara.util.ConstantUtil;

import java.util.Map;

public abstract class BaseHelper {

    /**
     * Message codes the handler switches on; any other what value is ignored.
     */
    protected static final int SUCCESS = 4096;
    protected static final int FAIL = 4097;
    protected static final int NOTICE_SUCCESS = 4098;
    protected Context context;
    protected NetManager manager;
    protected NetParamsBean netParamsBean;
    protected ParseResultCallBack callBack;
    protected Gson gson;
    protected String adId;
    protected ConfigBean configBean;
    /**
     * Bound to the main looper, so callbacks and the notice activity run on the UI thread whatever
     * thread calls sendMessage.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    // setCallBack must be called before a SUCCESS or FAIL message arrives, since
                    // callBack is used here without a check.
                    callBack.success((Response) msg.obj);
                    break;
                case FAIL:
                    // arg1 carries the error code and obj the message text.
                    callBack.fail(msg.arg1, (String) msg.obj);
                    break;
                case NOTICE_SUCCESS:
                    MessageWebActivity.createAndShow(context);
                    break;
            }
        }
    };


    public ParseResultCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ParseResultCallBack callBack) {
        this.callBack = callBack;
    }

    public BaseHelper() {
        context = SDKFunctionHelper.getInstance().getContext();
        configBean = SDKFunctionHelper.getInstance().getConfigBean();
        manager = NetManager.getInstance();
        netParamsBean = SDKFunctionHelper.getInstance().getResponse().getNetParamsBean();
        gson = new Gson();
        adId = SDKFunctionHelper.getInstance().getAdId();
    }

    public boolean isStop() {
        return manager.isStoped();
    }

    /**
     * Adds the common device and app fields to the caller's map in place and returns that same
     * map, overwriting any existing keys with the same names.
     */
    protected Map<String, Object> mergeMap(Map<String, Object> paramMap) {
        paramMap.put("appId", configBean.getAppId());
        paramMap.put("source", ConstantUtil.SOURCE_ANDROID);
        paramMap.put("packageId", configBean.getPackageId());
        // 0 when on Wi-Fi, 1 otherwise.
        paramMap.put("network", NetWorkUtil.isWifiConnect(context) ? 0 : 1);
        paramMap.put("model", Build.MODEL);
        paramMap.put("operatorOs", "android" + Build.VERSION.RELEASE);
        paramMap.put("deviceNo", adId);
        paramMap.put("device", DeviceUtil.getAndroidId(context));
        paramMap.put("packageName", configBean.getPackageName());
        paramMap.put("version", DeviceUtil.getVersion(context));
        paramMap.put("sdkVersion", configBean.getSdkVersion());
        paramMap.put("clientTime", DateUtil.getCurrentTimeFormat());

        return paramMap;
    }

    protected void sendMessage(int what, int arg1, Object obj) {
        // Message.obtain reuses a pooled message instead of allocating a new one each time.
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * Appends the app key to genCode's output for the current map, MD5s that string and stores the
     * digest under "sign"; keys added to the map afterwards are not covered, so mergeMap must run
     * first for the common fields to be signed.
     */
    protected Map<String, Object> sign(Map<String, Object> paramMap) {
        StringBuilder builder = new StringBuilder();
        builder.append(CryptogramUtil.genCode(paramMap));
        builder.append(configBean.getAppKey());
        paramMap.put("sign", CryptogramUtil.encryptMD5(builder.toString()));
        return paramMap;
    }
}
