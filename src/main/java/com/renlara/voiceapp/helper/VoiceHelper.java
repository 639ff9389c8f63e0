/*
 * Holds one shared helper bound to the first Activity passed in. It initializes voice chat with an
 * app key, secret and server zone read from MelteviaSDK config data, returning the service's init
 * result or -1 when there is no config.
 */
package com.renlara.voiceapp.helper;

import android.app.Activity;
import android.util.Log;

import com.meltevia.integrate.MelteviaSDK;
import com.renlara.gameEvent.bean.SDKConfigData;
import com.youme.imsdk.YIMService;

/**
 * 接入语聊此为语聊帮助类
 */
public class VoiceHelper {
    private static VoiceHelper instance;
    private Activity activity;
    private String strAppKey;
    private String strSecret;
    private int serverZone = 0;


    private VoiceHelper(Activity activity){
        this.activity = activity;
    }

    /**
     * Only the first call's activity is kept; later calls return the same instance and ignore
     * their argument.
     */
    public static VoiceHelper getInstance(Activity activity){
        if(instance == null){
            instance = new VoiceHelper(activity);
        }
        return instance;
    }


    public int  initVoice() {
        SDKConfigData configData = MelteviaSDK.getData(activity);
        if(configData == null){
            Log.e("Voice","no key ,no secret");
            return -1;
        }
        strAppKey = configData.getValue("voiceAppKey");
        strSecret = configData.getValue("voiceAppSecret");
        // A null or non-numeric voiceServerZone makes parseInt throw NumberFormatException instead
        // of returning -1.
        serverZone = Integer.parseInt(configData.getValue("voiceServerZone"));
        //初始化语聊
        return  YIMService.getInstance().init(activity, strAppKey, strSecret, serverZone);
    }
}
