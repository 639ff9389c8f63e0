/*
 * Declares the audio message operations that VoiceMessageHelper and VoiceManager both implement,
 * so the manager can forward each call one to one; chat-room join and leave are kept outside it.
 */
package com.renlara.voice.interfaces;

import com.youme.imsdk.YIMService;

/**
 * 语音SDK message相关的接口
 */
public interface IMessage {
    void registerMessageListener(YIMService.MessageListener messageListener);
    void downloadAudioMessage(long messageID, String savePath);
    void startPlayAudio(String strFullPath);
    void stopPlayAudio();
    void startRecordAudio(String chatRoomId,int duration);
    void stopAndSendAudio(String specifyUserList);
    void cancelRecordAudio();
    void startAudioSpeech(boolean translateToText);
    void stopAudioSpeech();
    void downloadFileByUrl(String urlPath, String savePath);
}
