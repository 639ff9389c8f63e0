/*
 * Implements IMessage, plus chat-room join and leave, by calling the YIMService singleton, mostly
 * with the arguments unchanged. Only two methods add logic: playback works as a toggle based on
 * AudioPlayer's playing state, and recording is skipped for an empty room ID or a zero duration.
 * It holds no state beyond its lazily created instance.
 */
package com.renlara.voice.helper;

import android.text.TextUtils;
import android.util.Log;

import com.renlara.voice.interfaces.IMessage;
import com.youme.imsdk.AudioPlayer;
import com.youme.imsdk.YIMService;

/**
 * 语音消息的助手
 */
public class VoiceMessageHelper implements IMessage{

    private static final String TAG = "VoiceMessageHelper";
    private static VoiceMessageHelper instance;

    public static VoiceMessageHelper getInstance() {
        if (instance == null) {
            instance = new VoiceMessageHelper();
        }
        return instance;
    }

    private VoiceMessageHelper(){

    }

    @Override
    public void registerMessageListener(YIMService.MessageListener messageListener) {
        YIMService.getInstance().registerMessageListener(messageListener);
    }

    @Override
    public void downloadAudioMessage(long messageID, String savePath){
        YIMService.getInstance().downloadAudioMessage(messageID, savePath);
    }

    @Override
    public void startPlayAudio(String strFullPath){
        // A null or empty path only logs an error, and nothing is played.
        if(!TextUtils.isEmpty(strFullPath)){
            // Toggle rule: a call made while audio is playing stops playback without starting the
            // new file, so a second call is needed to play it.
            if (!AudioPlayer.GetInstance().IsPlaying())
                YIMService.getInstance().StartPlayAudio(strFullPath);
            else
                stopPlayAudio();
        }else{
            Log.e("voice", "play audio --- path is null");
        }
    }

    @Override
    public void stopPlayAudio(){
        YIMService.getInstance().StopPlayAudio();
    }

    @Override
    public void startRecordAudio(String chatRoomId,int duration){
        // Guard example: startRecordAudio("room1", 0) returns silently, as does any null or empty
        // room ID, while a negative duration still reaches the SDK.
        if (TextUtils.isEmpty(chatRoomId) || duration == 0)
            return;
        YIMService.getInstance().startRecordAudioMessage(chatRoomId, duration);
    }

    public void joinChatRoom(String roomId) {
        YIMService.getInstance().joinChatRoom(roomId);
    }

    public void leaveChatRoom(String roomId) {
        YIMService.getInstance().leaveChatRoom(roomId);
    }
    @Override
    public void stopAndSendAudio(String specifyUserList) {
        YIMService.getInstance().stopAndSendAudioMessage(specifyUserList);
    }

    @Override
    public void cancelRecordAudio() {
        YIMService.getInstance().cancleAudioMessage();
    }

    @Override
    public void startAudioSpeech(boolean translateToText) {
        YIMService.getInstance().startAudioSpeech(translateToText);
    }

    @Override
    public void stopAudioSpeech(){
        YIMService.getInstance().stopAudioSpeech();
    }

    @Override
    public void downloadFileByUrl(String urlPath, String savePath) {
        // The third argument is fixed at 1, and callers cannot change it through this interface.
        YIMService.getInstance().downloadFileByUrl(urlPath, savePath, 1);
    }

}
