// Stand-in for the YouMe IM SDK's YIMService (voice chat): the one in-memory service of this
// process. The user logs in and joins rooms; a recorded voice message (a silent PCM file of the
// recorded length, no microphone here) is kept for download and delivered to the user when it is
// sent to a room the user is in, or to the user, and a non-empty user list names the user. Files
// are downloaded by URL as copies. Results come through the registered listeners, on the caller's
// thread.
package com.youme.imsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class YIMService {
    private static final int SUCCESS = 0;
    private static final int ERR_NOT_INIT = 1;
    private static final int ERR_PARAM = 2;
    private static final int ERR_NOT_LOGIN = 3;
    private static final int ERR_NOT_RECORDING = 4;
    private static final int ERR_NOT_FOUND = 5;
    private static final int ERR_IO = 6;

    private static final String TAG = "YIMService";
    private static final int PCM_BYTES_PER_SECOND = 8000;
    private static YIMService instance;

    private final Set<String> rooms = new HashSet<String>();
    private final Map<Long, YIMMessage> messages = new HashMap<Long, YIMMessage>();
    private long nextId = 1;
    private Context context;
    private LoginListener loginListener;
    private MessageListener messageListener;
    private String userId;
    private String recordTarget;
    private int recordType;
    private long recordStart;
    private long speechStart;

    public interface LoginListener {
        void onLogin(String strUserID, Integer errcode);

        void onLogout();

        void onKickOff();
    }

    public interface MessageListener {
        void onRecvMessage(YIMMessage message);

        void onSendMessageStatus(Long requestID, Integer targetId, Integer errorcode, Boolean isForbidRoom,
                                 Integer reasonType, Long forbidEndTime, Long currentTime);

        void onSendAudioMessageStatus(Long requestID, Integer errorcode, String strFileID, String strText,
                                      Integer duration, Integer channelType, Boolean completed,
                                      Integer recordDuration, Long senderId, Long targetId);

        void onStartSendAudioMessage(Long messageID, Integer nErrorCode, String channelID, String text,
                                     Integer recordTime);

        void onDownload(Integer errorcode, YIMMessage message, String savePath);

        void onDownloadByUrl(Integer nErrorCode, String url, String strSavePath, Integer nSerial);

        void OnQueryHistoryMessage(Integer errorcode, YIMHistoryMessage historyMessage);

        void OnQueryRoomHistoryMessageFromServer(Integer errorcode, String channelID, Integer queryID,
                                                 ArrayList<YIMMessage> messages);

        void OnStopAudioSpeechStatus(Integer errorcode, Long requestID, String text, Integer duration,
                                     Integer channelType, String param, String strChatRoomID);

        void OnRecvNewMessage(Integer channelType, String channelID);

        void OnTranslateTextComplete(Integer errorcode, Integer requestID, String text, Integer sourceLangCode,
                                     Integer targetLanCode);

        void onAccusationResultNotify(Integer errorcode, String strChatRoomID, Integer accusationTypes);

        void OnGetForbiddenSpeakInfo(Integer errorcode, ArrayList<YIMForbiddenSpeakInfo> infos);

        void OnGetRecognizeSpeechText(Integer errorcode, Long requestID, String text);

        void OnBlockUser(Integer errorcode, String strUserId, Boolean isBlocked);

        void OnUnBlockAllUser(Integer errorcode);

        void OnGetBlockUsers(Integer errorcode, ArrayList<String> users);

        void OnRecordVolume(Float fVolume);
    }

    public static synchronized YIMService getInstance() {
        if (instance == null) {
            instance = new YIMService();
        }
        return instance;
    }

    private YIMService() {
    }

    public int init(Context context, String appKey, String secretKey, int regionId) {
        if (context == null || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(secretKey)) {
            return ERR_PARAM;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Log.i(TAG, "init appKey=" + appKey + " region=" + regionId);
        return SUCCESS;
    }

    public void registerLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public void registerMessageListener(MessageListener listener) {
        messageListener = listener;
    }

    public int login(String userId, String password, String token) {
        int code = context == null ? ERR_NOT_INIT : TextUtils.isEmpty(userId) ? ERR_PARAM : SUCCESS;
        if (code == SUCCESS) {
            dropLogin();
            this.userId = userId;
        }
        if (loginListener != null) loginListener.onLogin(userId, code);
        return code;
    }

    public int logout() {
        if (userId == null) return ERR_NOT_LOGIN;
        dropLogin();
        if (loginListener != null) loginListener.onLogout();
        return SUCCESS;
    }

    private void dropLogin() {
        rooms.clear();
        userId = null;
        recordTarget = null;
        speechStart = 0;
    }

    public int joinChatRoom(String roomId) {
        if (userId == null) return ERR_NOT_LOGIN;
        if (TextUtils.isEmpty(roomId)) return ERR_PARAM;
        rooms.add(roomId);
        return SUCCESS;
    }

    public int leaveChatRoom(String roomId) {
        return rooms.remove(roomId) ? SUCCESS : ERR_NOT_FOUND;
    }

    /** Starts recording a voice message for a room or user; chatType is kept on the message. */
    public int startRecordAudioMessage(String recvId, int chatType) {
        if (userId == null) return ERR_NOT_LOGIN;
        if (TextUtils.isEmpty(recvId)) return ERR_PARAM;
        recordTarget = recvId;
        recordType = chatType;
        recordStart = System.currentTimeMillis();
        return SUCCESS;
    }

    public int cancleAudioMessage() {
        if (recordTarget == null) return ERR_NOT_RECORDING;
        recordTarget = null;
        return SUCCESS;
    }

    /**
     * Ends the recording and sends it to its room or user; a non-empty comma-separated list limits
     * delivery to the users it names.
     */
    public int stopAndSendAudioMessage(String userList) {
        String target = recordTarget;
        if (target == null) return ERR_NOT_RECORDING;
        recordTarget = null;
        int seconds = recordedSeconds(recordStart);
        long id = nextId++;
        String path;
        try {
            path = writeRecording("msg_" + id, seconds);
        } catch (IOException e) {
            Log.e(TAG, "cannot keep recording", e);
            if (messageListener != null) {
                messageListener.onSendAudioMessageStatus(id, ERR_IO, "", "", seconds, recordType, false,
                        seconds, number(userId), number(target));
            }
            return ERR_IO;
        }
        YIMMessage message = new YIMMessage(recordType, (int) (System.currentTimeMillis() / 1000), id, target,
                userId, new YIMMessageBodyAudio(seconds, userList == null ? "" : userList, "", path));
        messages.put(id, message);
        if (messageListener != null) {
            messageListener.onStartSendAudioMessage(id, SUCCESS, target, "", seconds);
            messageListener.onSendAudioMessageStatus(id, SUCCESS, path, "", seconds, recordType, true,
                    seconds, number(userId), number(target));
            if ((rooms.contains(target) || target.equals(userId))
                    && (TextUtils.isEmpty(userList) || Arrays.asList(userList.split(",")).contains(userId))) {
                messageListener.onRecvMessage(message);
            }
        }
        return SUCCESS;
    }

    public int startAudioSpeech(boolean translate) {
        if (userId == null) return ERR_NOT_LOGIN;
        speechStart = System.currentTimeMillis();
        return SUCCESS;
    }

    /** Ends a speech recording; its file path comes back as the param (no speech recognition here). */
    public int stopAudioSpeech() {
        if (speechStart == 0) return ERR_NOT_RECORDING;
        int seconds = recordedSeconds(speechStart);
        speechStart = 0;
        long id = nextId++;
        int code = SUCCESS;
        String path = "";
        try {
            path = writeRecording("speech_" + id, seconds);
        } catch (IOException e) {
            code = ERR_IO;
        }
        if (messageListener != null) {
            messageListener.OnStopAudioSpeechStatus(code, id, "", seconds, 0, path, "");
        }
        return code;
    }

    public int downloadAudioMessage(long messageID, String savePath) {
        YIMMessage message = messages.get(messageID);
        int code = message == null ? ERR_NOT_FOUND : copy(message.getMessageBody().localPath, savePath);
        if (messageListener != null) messageListener.onDownload(code, message, savePath);
        return code;
    }

    public int downloadFileByUrl(String url, String savePath, int serial) {
        int code = copy(url, savePath);
        if (messageListener != null) messageListener.onDownloadByUrl(code, url, savePath, serial);
        return code;
    }

    public int StartPlayAudio(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) return ERR_NOT_FOUND;
        AudioPlayer.GetInstance().setPlaying(path);
        return SUCCESS;
    }

    public int StopPlayAudio() {
        AudioPlayer.GetInstance().setPlaying(null);
        return SUCCESS;
    }

    private static int recordedSeconds(long start) {
        return (int) Math.max(1, (System.currentTimeMillis() - start + 500) / 1000);
    }

    private static long number(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private String writeRecording(String name, int seconds) throws IOException {
        if (context == null) throw new IOException("not initialised");
        File dir = new File(context.getCacheDir(), "yim_audio");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, name + ".pcm");
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(new byte[seconds * PCM_BYTES_PER_SECOND]);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    private static int copy(String url, String savePath) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(savePath)) return ERR_PARAM;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = url.contains(":") ? new URL(url).openStream() : new FileInputStream(url);
            File target = new File(savePath);
            if (target.getParentFile() != null) target.getParentFile().mkdirs();
            out = new FileOutputStream(target);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return SUCCESS;
        } catch (IOException e) {
            Log.e(TAG, "download failed: " + url, e);
            return ERR_IO;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
