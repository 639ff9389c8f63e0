/*
 * Base for push registration with the SDK server; subclasses supply registerPush and
 * updateRegister. It keeps a lazily created parameter bean and callback, and a receive-push flag
 * backed by a stored deny setting. registerToSDK requires a push token and an open id, and skips
 * sending when token plus open id equals the stored marker, unless forced. It takes the device id
 * from the async ad id for the Firebase channel or from a new UUID otherwise, then netWork posts a
 * signed parameter map. On server code 200 the marker and the push type are stored. The public
 * context field must be set before registering, since netWork reads it.
 */
package com.renlara.push;

import android.content.Context;
import android.util.Log;

import com.renlara.push.bean.PushParamBean;
import com.renlara.push.bean.PushRegisterBean;
import com.renlara.push.bean.PushType;
import com.renlara.push.interfaces.AbsPushCallback;
import com.renlara.push.interfaces.AdIdCallBack;
import com.renlara.push.interfaces.DefaultPushCallback;
import com.renlara.push.utils.CryptogramUtil;
import com.renlara.push.utils.DeviceUtil;
import com.renlara.push.utils.DeviceUtil2;
import com.renlara.push.utils.HttpNetWork;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 功能描述: 推送推送核心类
 */
public abstract class Road7PushLib {
    private static final String TAG = "Road7_Push";
    public Context context;
    private AbsPushCallback pushCallback;
    private PushParamBean pushParamBean;
    /**
     * Not changed by registerToSDK. This value, not the bean's channel, is what a successful
     * registration stores.
     */
    public PushType pushType = PushType.PUSH_FIREBASE;
    /**
     * In-memory answer of isReceivePush; it is only trusted once mSetPush is 0.
     */
    private boolean isReceivePush = true;
    /**
     * -1 means neither setter has run on this instance, so isReceivePush re-reads the stored deny
     * flag. 0 means the in-memory value wins.
     */
    private int mSetPush = -1;

    /**
     * Created empty on first access, so callers never receive null.
     */
    public PushParamBean getPushParamBean() {
        if (null == pushParamBean) {
            pushParamBean = new PushParamBean();
        }
        return pushParamBean;
    }

    public void setPushParamBean(PushParamBean pushParamBean) {
        this.pushParamBean = pushParamBean;
    }

    /**
     * Falls back to a DefaultPushCallback when none was set.
     */
    public AbsPushCallback getPushCallback() {
        if (null == pushCallback) {
            pushCallback = new DefaultPushCallback();
        }
        return pushCallback;
    }

    public void setPushCallback(AbsPushCallback pushCallback) {
        this.pushCallback = pushCallback;
    }


    public abstract void registerPush(Context context, PushRegisterBean pushRegisterBean, boolean forceRegister,AbsPushCallback callback);

    /**
     * @param context
     * @return 是否禁用推送
     */
    public boolean isDenyPushForever(Context context) {
        return DeviceUtil.getLocalPushDeny(context);
    }

    /**
     * @param context
     * @param denyPush 是否禁用推送
     */
    public void setDenyPushForever(Context context, boolean denyPush) {
        // Persists the setting and also pins the in-memory flag, so later reads skip storage.
        mSetPush=0;
        isReceivePush = !denyPush;
        DeviceUtil.setLocalPushDeny(context, denyPush);
    }

    /**
     * @param context
     * @return 是否接收推送
     */
    public boolean isReceivePush(Context context) {
        // With mSetPush still -1 and a stored deny of true, the method returns false. After
        // setReceivePush(true) it returns true whatever is stored.
        if (mSetPush== -1) {
            isReceivePush = !DeviceUtil.getLocalPushDeny(context);
        }
        return isReceivePush;
    }

    /**
     * @param isReceivePush 是否接收推送
     */
    public void setReceivePush(boolean isReceivePush) {
        // Changes only memory; a fresh instance, with mSetPush at -1, reads the stored deny flag
        // again.
        mSetPush = 0;
        this.isReceivePush = isReceivePush;
    }

    //拷贝pushRegisterBean属性值到PushParamBean相同属性中
    public void convertParamBean(PushRegisterBean pushRegisterBean) {
        if (null != pushRegisterBean) {
            getPushParamBean().setOpenId(pushRegisterBean.getOpenId());
            getPushParamBean().setPushAddress(pushRegisterBean.getPushAddress());
            getPushParamBean().setExInfo(pushRegisterBean.getExInfo());
            getPushParamBean().setPushClientKey(pushRegisterBean.getPushClientKey());
            getPushParamBean().setPushId(pushRegisterBean.getPushId());
            // The channel arrives as a string. Unparseable text becomes -10000, which
            // convertPushType maps to PUSH_NONE.
            getPushParamBean().setPushChannel(parseInteger(pushRegisterBean.getPushChannel()));
            getPushParamBean().setSource(pushRegisterBean.getSource());
        }
    }

    /**
     * Channel numbers are not PushType values: channel 0 gives PUSH_FIREBASE (value 1), channel 1
     * gives PUSH_XINGE (value 2), and any other number gives PUSH_NONE.
     */
    public PushType convertPushType(int pushChannel) {
        PushType pushType = PushType.PUSH_NONE;
        switch (pushChannel) {
            case 0:
                pushType = PushType.PUSH_FIREBASE;
                break;
            case 1:
                pushType = PushType.PUSH_XINGE;
                break;
        }
        return pushType;
    }

    /**
     * @param context 发送SDK服务器注册信息
     */
    public void registerToSDK(Context context, final PushParamBean bean,boolean isForce) {
        // Null or empty token or open id stops registration here with only a log line; no callback
        // is called.
        if (null != bean.getPushToken() && !"".equals(bean.getPushToken())
                && null != bean.getOpenId() && !"".equals(bean.getOpenId())) {
            //如果pushToken相等 则不需要重复发送注册
            if (!(bean.getPushToken() + bean.getOpenId()).equals(DeviceUtil.getLocalToken(context)) || isForce) {
                // This local shadows the pushType field and only decides where the device id comes
                // from.
                PushType pushType = convertPushType(bean.getPushChannel());
                if (pushType == PushType.PUSH_FIREBASE) {
                    // The request is sent only once the ad id arrives, inside finish.
                    DeviceUtil2.getAdidAsy(context, new AdIdCallBack() {
                        @Override
                        public void finish(String adId) {
                            Log.e(TAG, "register firebase push");
                            bean.setDeviceId(adId);
                            netWork2(bean);
                        }
                    });
                } else {
                    // A new random UUID on every registration, so this device id is not stable
                    // between calls.
                    bean.setDeviceId(getUUID());
                    netWork2(bean);
                }
            } else {
                Log.e(TAG, "token is same not refresh---" + bean.getPushToken());
            }
        }else {
            Log.e(TAG, "pushToken or openId is null or empty\npushToken="+bean.getPushToken()+"\nopenId="+bean.getOpenId());
        }
    }

    /**
     * Logs the full bean before sending.
     */
    private void netWork2(PushParamBean pushParamBean) {
        Log.e(TAG, pushParamBean.toString());
        netWork(pushParamBean);
    }

    private static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * The map fields are signed and posted; the sign covers every entry, including the clientTime
     * stamp. Exceptions thrown while building the request are only printed, and no callback hears
     * of them.
     */
    private void netWork(final PushParamBean param) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("pushId", param.getPushId());
            map.put("pushChannel", param.getPushChannel());
            map.put("openId", param.getOpenId());
            map.put("pushToken", param.getPushToken());
            map.put("source", parseInteger(param.getSource()));
            map.put("deviceNo", param.getDeviceId());
            map.put("device", DeviceUtil.getAndroidId(context));
            map.put("clientTime", DeviceUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
            map.put("exInfo", param.getExInfo());
            // The sign is computed before it is put into the map, so it covers only the other
            // entries followed by the client key.
            String sortStr = CryptogramUtil.sortKey(map) + param.getPushClientKey();
            sortStr = CryptogramUtil.encryptMD5(sortStr);
            map.put("sign", sortStr);
            // The server path is appended directly to pushAddress, so the address should carry no
            // trailing slash.
            StringBuffer urlSb = new StringBuffer(param.getPushAddress());
            urlSb.append("/client/abstract/sendMessage/register");
            HttpNetWork.asyncConnect(context, urlSb.toString(), map, HttpNetWork.HttpMethod.POST, new HttpNetWork.HttpConnectionCallback() {
                @Override
                public void onComplete(String result) {
                    Log.e(TAG, "pushRegister--success=" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // Only code 200 stores the token marker, so a failed attempt is sent again
                        // next time; any other code or an unreadable answer is reported as a
                        // failure. The stored type comes from the pushType field, not from the
                        // bean's channel.
                        if (200 == code) {
                            DeviceUtil.setLocalToken(context, param.getPushToken() + param.getOpenId());
                            DeviceUtil.setLocalPushType(context, pushType.getValue());
                            if (pushCallback != null) {
                                pushCallback.onRegisterSuccess(result);
                            }
                        } else if (pushCallback != null) {
                            pushCallback.onRegisterFail(result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "registPush--" +e.getMessage());
                        if (pushCallback != null) {
                            pushCallback.onRegisterFail(result);
                        }
                    }
                }

                @Override
                public void onFault(String error) {
                    // Transport failures reach onRegisterFail with the error text instead of a
                    // server body.
                    Log.e(TAG, "pushRegister--error=" + error);
                    if (pushCallback != null) {
                        pushCallback.onRegisterFail(error);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void updateRegister(PushParamBean paramBean);

    /**
     * Returns -10000 for null or non-numeric input; for example "3" gives 3 and "abc" gives
     * -10000.
     */
    public int parseInteger(String intVal) {
        int result = -10000;
        try {
            result = Integer.parseInt(intVal);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        Log.e(TAG, "parseInteger=" + result);
        return result;
    }
}
