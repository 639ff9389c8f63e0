/*
 * Voice chat hooks the game calls: init with a VoiceCallback, recording, playback, login, chat
 * rooms, speech and downloads, all empty in this base.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.callback.VoiceCallback;

/**
 * 语音调用接口。Every method does nothing here; an implementation overrides the ones it supports.
 */
public class PocketVoiceAdapter {

    public void initVoice(Activity activity, VoiceCallback voiceCallback) {
    }

    public void startRecordAudio(String chatRoomId, int tm) {
    }

    public void stopAndSendAudio(String users) {
    }

    public void cancelRecordAudio() {
    }

    /**
     * Takes the message id as a long, the same type as VoiceMessage.getMsgId.
     */
    public void downloadAudioMessage(long messageID, String savePath) {
    }

    public void startPlayAudio(String strFullPath) {
    }

    public void stopPlayAudio() {
    }

    public void login(String strUserID, String strGameID, String strAuthKey) {
    }

    public void logout() {
    }

    public void joinChatRoom(String strRoomID) {
    }

    public void leaveChatRoom(String strRoomID) {
    }

    public void startAudioSpeech(boolean translateToText) {
    }

    public void stopAudioSpeech() {
    }

    public void downloadFileByUrl(String urlPath, String savePath) {
    }
}
