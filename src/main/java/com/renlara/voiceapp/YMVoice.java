/*
 * Adapts the YIMService voice SDK to the MelteviaSDK voice adapter. initVoice reads the keys and
 * region from the app's SDK config, initialises the SDK through VoiceManager, and registers login
 * and message listeners that forward SDK events to the given VoiceCallback. Received and
 * downloaded SDK messages are converted into VoiceMessage objects by getVoiceMessage before they
 * are passed on. The other overrides forward to VoiceManager, and recording and speech first ask
 * for the RECORD_AUDIO permission. The stored Activity is set only by initVoice, so the
 * null-guarded methods do nothing until initVoice has run.
 */
package com.renlara.voiceapp;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.adapter.PocketVoiceAdapter;
import com.meltevia.integrate.bean.MessageBodyAudio;
import com.renlara.gameEvent.bean.SDKConfigData;
import com.meltevia.integrate.bean.VoiceMessage;
import com.meltevia.integrate.callback.AskPermissionCallBack;
import com.meltevia.integrate.callback.VoiceCallback;
import com.renlara.voice.Manager.VoiceManager;
import com.youme.imsdk.YIMForbiddenSpeakInfo;
import com.youme.imsdk.YIMHistoryMessage;
import com.youme.imsdk.YIMMessage;
import com.youme.imsdk.YIMMessageBodyAudio;
import com.youme.imsdk.YIMService;

import java.util.ArrayList;

/**
 * 语音callback实现
 */
public class YMVoice extends PocketVoiceAdapter {
    /**
     * Set by initVoice and used for every VoiceManager lookup and permission request; it is null
     * until initVoice runs.
     */
    private Activity activity;

    public YMVoice() {
    }

    @Override
    public void initVoice(final Activity activity, final VoiceCallback voiceCallback) {
        // Stored before the config check, so the Activity is kept even when initialisation stops
        // early.
        this.activity = activity;

        SDKConfigData sdkConfigData = MelteviaSDK.getData(activity);
        // Without config data nothing is initialised and no listeners are registered, so
        // voiceCallback never receives events.
        if (sdkConfigData == null){
            Log.e("Voice", "no key ,no secret");
            return;
        }

        String strAppKey = sdkConfigData.getValue("voiceAppKey");
        // A missing or empty key falls back to a fixed default string, and the secret below is
        // handled the same way.
        if (TextUtils.isEmpty(strAppKey))
            strAppKey = "YOUR_VOICE_APP_KEY";

        String strSecretKey = sdkConfigData.getValue("voiceAppSecret");
        if (TextUtils.isEmpty(strSecretKey))
            strSecretKey ="YOUR_VOICE_APP_SECRET";

        // Region defaults to 0. For example, a voiceServerZone of "3" gives 3, while a non-numeric
        // value makes Integer.parseInt throw NumberFormatException out of initVoice.
        int nRegionId = 0;
        String szRegionId = sdkConfigData.getValue("voiceServerZone");
        if (!TextUtils.isEmpty(szRegionId)){
            nRegionId = Integer.parseInt(szRegionId);
        }

        // VoiceManager is created here with this Activity on first use, and later getInstance
        // calls reuse it whatever Activity they pass.
        VoiceManager.getInstance(activity).initVoice(strAppKey,strSecretKey, nRegionId);

        // Only login results and logout are forwarded; a kick-off notification reaches onKickOff,
        // which does nothing.
        VoiceManager.getInstance(activity).registerLoginListener(new YIMService.LoginListener() {
            @Override
            public void onLogin(String strUserID, Integer errcode) {
                voiceCallback.loginCallback(strUserID, errcode);
            }

            @Override
            public void onLogout() {
                voiceCallback.logoutCallback();
            }

            @Override
            public void onKickOff() {

            }
        });

        // Of the message events, only received messages, audio send status, message downloads, URL
        // downloads and speech-stop status reach voiceCallback, and the remaining overrides are
        // empty.
        VoiceManager.getInstance(activity).registerMessageListener(new YIMService.MessageListener() {
            @Override
            public void onRecvMessage(YIMMessage yimMessage) {
                VoiceMessage voiceMessage =  getVoiceMessage(yimMessage);
                // getVoiceMessage returns null only for a null SDK message, so a null message is
                // logged and not forwarded.
                if (getVoiceMessage(yimMessage) != null) {
                    voiceCallback.receiveVoiceMsg(voiceMessage);
                }
            }

            @Override
            public void onSendMessageStatus(Long requestID, Integer targetId, Integer errorcode, Boolean isForbidRoom,Integer reasonType, Long forbidEndTime, Long currentTime) {

            }

            @Override
            public void onSendAudioMessageStatus(Long requestID, Integer errorcode, String strFileID, String strText,
                                                 Integer duration, Integer channelType, Boolean completed,
                                                 Integer recordDuration, Long senderId, Long targetId) {
                // Passes every status field up to senderId in the same order; targetId is not
                // forwarded.
                voiceCallback.onSendAudioMessageCallBack(requestID,errorcode, strFileID, strText, duration,
                        channelType, completed, recordDuration, senderId);
            }

            @Override
            public void onStartSendAudioMessage(Long messageID, Integer nErrorCode, String channelID, String text,
                                                Integer recordTime) {

            }

            @Override
            public void onDownload(Integer errorcode, YIMMessage yimMessage, String savePath) {
                VoiceMessage voiceMessage = getVoiceMessage(yimMessage);
                // Same null rule as onRecvMessage, and errorcode and savePath are forwarded as
                // received.
                if (getVoiceMessage(yimMessage) != null) {
                    voiceCallback.onDownloadCallBack(errorcode, voiceMessage, savePath);
                }
            }

            @Override
            public void onDownloadByUrl(Integer nErrorCode, String url, String strSavePath, Integer nSerial) {
                // nSerial is dropped, so the callback gets only the error code, URL and save path.
                voiceCallback.onDownloadByUrlCallBack(nErrorCode, url, strSavePath);
            }


            @Override
            public void OnQueryHistoryMessage(Integer errorcode, YIMHistoryMessage historyMessage) {

            }

            @Override
            public void OnQueryRoomHistoryMessageFromServer(Integer errorcode, String channelID, Integer queryID, ArrayList<YIMMessage> arrayList) {

            }

            @Override
            public void OnStopAudioSpeechStatus(Integer errorcode, Long requestID, String text,
                                                Integer duration, Integer channelType, String param,
                                                String strChatRoomID) {
                // Forwards all speech-stop fields unchanged, including the recognised text and
                // chat-room ID.
                voiceCallback.OnStopAudioSpeechStatusCallBack(errorcode, requestID, text, duration,
                        channelType, param, strChatRoomID);
            }

            @Override
            public void OnRecvNewMessage(Integer channelType, String channelID) {

            }

            @Override
            public void OnTranslateTextComplete(Integer errorcode, Integer requestID, String text,
                                                Integer sourceLangCode, Integer targetLanCode) {

            }

            @Override
            public void onAccusationResultNotify(Integer errorcode, String strChatRoomID, Integer accusationTypes) {

            }

            @Override
            public void OnGetForbiddenSpeakInfo(Integer errorcode, ArrayList<YIMForbiddenSpeakInfo> arrayList) {

            }

            @Override
            public void OnGetRecognizeSpeechText(Integer errorcode, Long requestID, String text) {

            }

            @Override
            public void OnBlockUser(Integer errorcode, String strUserId, Boolean isBlocked) {

            }

            @Override
            public void OnUnBlockAllUser(Integer errorcode) {

            }

            @Override
            public void OnGetBlockUsers(Integer errorcode, ArrayList<String> arrayList) {

            }

            @Override
            public void OnRecordVolume(Float fVolume) {

            }

        });
    }

    /**
     * Copies the chat type, creation time and IDs, plus the audio body's time, param and text,
     * into the adapter's VoiceMessage, and returns null for a null input.
     */
    private VoiceMessage getVoiceMessage(YIMMessage yimMessage) {
        VoiceMessage voiceMessage = new VoiceMessage();

        if (null == yimMessage) {
            Log.e("YMVOICE ", "YIMMessage is null");
            // The freshly built object is discarded so that callers can test the result for null.
            voiceMessage = null;
        } else {
            voiceMessage.setChatType(yimMessage.getChatType());
            voiceMessage.setCreateTime(yimMessage.getCreateTime());
            voiceMessage.setMsgId(yimMessage.getMessageID());
            voiceMessage.setReceiveId(yimMessage.getReceiveID());
            voiceMessage.setSenderId(yimMessage.getSenderID());

            MessageBodyAudio audio = new MessageBodyAudio();
            // Expects an audio body: any other body type makes this cast throw ClassCastException,
            // which escapes into the listener callback.
            YIMMessageBodyAudio voiceMessageBody = (YIMMessageBodyAudio) yimMessage.getMessageBody();
            audio.setAudioTime(voiceMessageBody.getAudioTime());
            audio.setParam(voiceMessageBody.getParam());
            audio.setText(voiceMessageBody.getText());

            voiceMessage.setMessageBody(audio);
        }

        return voiceMessage;
    }

    @Override
    public void startRecordAudio(final String chatRoomId, final int tm) {
        if(null != activity){
            // Recording starts only after the permission callback reports the string "0". Any
            // other result leaves recording untouched, and a null activity skips the request
            // entirely.
            MelteviaSDK.requestPermission(activity,124,new String[]{Manifest.permission.RECORD_AUDIO},new AskPermissionCallBack(){
                @Override
                public void result(String result) {
                    if (result.equals("0")){
                        // Runs inside the callback, so the final chatRoomId and tm are captured;
                        // the helper still ignores an empty room ID or a tm of 0.
                        VoiceManager.getInstance(activity).startRecordAudio(chatRoomId,tm);
                    }
                }
            } );
        }
    }

    @Override
    public void stopAndSendAudio(String users) {
        // This method and the next four do nothing until initVoice has set the activity.
        if(null != activity){
            VoiceManager.getInstance(activity).stopAndSendAudio(users);
        }
    }

    @Override
    public void cancelRecordAudio() {
        if(null != activity){
            VoiceManager.getInstance(activity).cancelRecordAudio();
        }
    }

    @Override
    public void downloadAudioMessage(long messageID, String savePath) {
        if(null != activity){
            VoiceManager.getInstance(activity).downloadAudioMessage(messageID, savePath);
        }
    }

    @Override
    public void startPlayAudio(String strFullPath) {
        if(null != activity){
            VoiceManager.getInstance(activity).startPlayAudio(strFullPath);
        }
    }

    @Override
    public void stopPlayAudio() {
        if(null != activity){
            VoiceManager.getInstance(activity).stopPlayAudio();
        }
    }

    @Override
    public void login(String strUserID, String strGameID, String strAuthKey) {
        // There is no null check here, so this call and the ones after it reach VoiceManager even
        // before initVoice has set the activity.
        VoiceManager.getInstance(activity).login(strUserID, strGameID, strAuthKey);
    }

    @Override
    public void logout() {
        VoiceManager.getInstance(activity).logout();
    }

    @Override
    public void joinChatRoom(String strRoomID) {
        VoiceManager.getInstance(activity).joinChatRoom(strRoomID);
    }

    @Override
    public void leaveChatRoom(String strRoomID) {
        VoiceManager.getInstance(activity).leaveChatRoom(strRoomID);
    }

    @Override
    public void startAudioSpeech(final boolean translateToText) {
        // Same permission gate as startRecordAudio but without the null-activity check; speech
        // starts only on a result of "0".
        MelteviaSDK.requestPermission(activity,124,new String[]{Manifest.permission.RECORD_AUDIO},new AskPermissionCallBack(){
            @Override
            public void result(String result) {
                if (result.equals("0")){
                    VoiceManager.getInstance(activity).startAudioSpeech(translateToText);
                }
            }
        } );
    }

    @Override
    public void stopAudioSpeech() {
        VoiceManager.getInstance(activity).stopAudioSpeech();
    }

    @Override
    public void downloadFileByUrl(String urlPath, String savePath) {
        // urlPath and savePath pass through VoiceManager to the helper, which adds the fixed SDK
        // argument of 1.
        VoiceManager.getInstance(activity).downloadFileByUrl(urlPath, savePath);
    }

}
