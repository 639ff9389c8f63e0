/*
 * Declares the login-listener, login and logout calls that both VoiceLoginHelper and VoiceManager
 * implement.
 */
package com.renlara.voice.interfaces;

import com.youme.imsdk.YIMService;

/**
 * 语音SDK login中常用相关接口
 */
public interface ILogin {
    void registerLoginListener(YIMService.LoginListener loginListener);
    void login(String strUserID, String strGameID, String strAuthKey);
    void logout();
}
