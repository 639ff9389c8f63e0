/*
 * Forwards the three ILogin calls unchanged to the YIMService singleton. It holds no state beyond
 * its own lazily created instance.
 */
package com.renlara.voice.helper;

import com.renlara.voice.interfaces.ILogin;
import com.youme.imsdk.YIMService;

/**
 * 语音SDK 登录
 */
public class VoiceLoginHelper implements ILogin {
    private static final String TAG = "VoiceLoginHelper";
    private static VoiceLoginHelper instance;

    public static VoiceLoginHelper getInstance() {
        if (instance == null) {
            instance = new VoiceLoginHelper();
        }
        return instance;
    }

    private VoiceLoginHelper() {

    }

    @Override
    public void registerLoginListener(YIMService.LoginListener loginListener) {
        YIMService.getInstance().registerLoginListener(loginListener);
    }

    @Override
    public void login(String userId, String appID, String sign) {
        // The second argument is named appID here and strGameID in ILogin, and it reaches the SDK
        // exactly as passed.
        YIMService.getInstance().login(userId, appID, sign);
    }


    @Override
    public void logout() {
        YIMService.getInstance().logout();
    }

}
