/*
 * Gives callers one entry point to the YIMService voice SDK. initVoice calls the SDK directly with
 * the stored Activity, and every other method forwards its arguments unchanged to the
 * VoiceLoginHelper or VoiceMessageHelper singleton, which then calls YIMService. The only state is
 * the static instance and the Activity captured when that instance was first built. YMVoice runs
 * initVoice and registers both listeners before it forwards any other call.
 */
package com.renlara.voice.Manager;

import android.app.Activity;

import com.renlara.voice.helper.VoiceLoginHelper;
import com.renlara.voice.helper.VoiceMessageHelper;
import com.renlara.voice.interfaces.ILogin;
import com.renlara.voice.interfaces.IMessage;
import com.youme.imsdk.YIMService;

/**
 * 语音SDK Manager，配合VoiceLoginHelper and VoiceMessageHelper使用
 */

public class VoiceManager implements ILogin,IMessage {
    /**
     * Shared single instance, created lazily by getInstance and never reset.
     */
    private static VoiceManager instance;
    /**
     * Activity captured at construction; initVoice later hands it to the SDK init.
     */
    private Activity activity;

    /**
     * Builds the instance on the first call only, so the Activity passed on later calls is ignored
     * and the SDK is always initialised with the first caller's Activity.
     */
    public static VoiceManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new VoiceManager(activity);
        }
        return instance;
    }

    private VoiceManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 初始化
     *
     * @param strAppKey    初始化秘钥
     * @param strSecretKey 初始化秘钥key
     * @param nRegionId    所在大区ID
     */
    public void initVoice(String strAppKey, String strSecretKey, int nRegionId) {
        // Key, secret and region go straight to the SDK with no checks here; YMVoice fills in
        // defaults before calling.
        YIMService.getInstance().init(activity, strAppKey, strSecretKey, nRegionId);
    }

    /**
     * 注册语音监听监听
     * @param loginListener
     */
    @Override
    public void registerLoginListener(YIMService.LoginListener loginListener) {
        VoiceLoginHelper.getInstance().registerLoginListener(loginListener);
    }


    /**
     * 登录频道
     * @param userId 当前用户ID
     * @param appToken
     * @param sign 签名校验
     */
    @Override
    public void login(String userId, String appToken, String sign) {
        // appToken becomes the helper's second argument, which the helper names appID.
        VoiceLoginHelper.getInstance().login(userId, appToken, sign);
    }

    /**
     * 进入聊天室
     * @param chatRoomId 进入聊天室ID
     */
    public void joinChatRoom(String chatRoomId) {
        // Chat-room entry is not declared in IMessage, so it can only be reached through the
        // concrete VoiceManager type.
        VoiceMessageHelper.getInstance().joinChatRoom(chatRoomId);
    }

    /**
     * 离开聊天室
     * @param chatRoomId 需要离开的聊天室ID
     */
    public void leaveChatRoom(String chatRoomId) {
        VoiceMessageHelper.getInstance().leaveChatRoom(chatRoomId);
    }
    /**
     * 退出频道
     */
    @Override
    public void logout() {
        VoiceLoginHelper.getInstance().logout();
    }


    /**
     * 注册消息监听
     */
    @Override
    public void registerMessageListener(YIMService.MessageListener messageListener) {
        VoiceMessageHelper.getInstance().registerMessageListener(messageListener);
    }
    /**
     * 下载语音消息
     */
    @Override
    public void downloadAudioMessage(long messageID, String savePath) {
        VoiceMessageHelper.getInstance().downloadAudioMessage(messageID, savePath);
    }

    /**
     * 播放录音文件
     * @param strFullPath 录音文件路径
     */
    @Override
    public void startPlayAudio(String strFullPath) {
        // The helper acts as a toggle: if audio is already playing, this call stops it instead of
        // starting strFullPath.
        VoiceMessageHelper.getInstance().startPlayAudio(strFullPath);
    }

    /**
     * 开始录音
     * @param chatRoomId 聊天室ID
     * @param type 类型
     */
    @Override
    public void startRecordAudio(String chatRoomId,int type) {
        // type is passed on as the helper's duration, and an empty room ID or a value of 0 makes
        // the helper return without recording.
        VoiceMessageHelper.getInstance().startRecordAudio(chatRoomId,type);
    }

    @Override
    public void stopPlayAudio(){
        VoiceMessageHelper.getInstance().stopPlayAudio();
    }

    @Override
    public void stopAndSendAudio(String specifyUserList) {
        // Pairs with startRecordAudio; specifyUserList is passed through exactly as given.
        VoiceMessageHelper.getInstance().stopAndSendAudio(specifyUserList);
    }

    @Override
    public void cancelRecordAudio() {
        VoiceMessageHelper.getInstance().cancelRecordAudio();
    }

    @Override
    public void startAudioSpeech(boolean translateToText) {
        VoiceMessageHelper.getInstance().startAudioSpeech(translateToText);
    }

    @Override
    public void stopAudioSpeech(){
        VoiceMessageHelper.getInstance().stopAudioSpeech();
    }

    @Override
    public void downloadFileByUrl(String urlPath, String savePath) {
        // The helper adds a fixed third SDK argument of 1, which this interface does not expose.
        VoiceMessageHelper.getInstance().downloadFileByUrl(urlPath, savePath);
    }
}
