/*
 * Runs one voice-chat session through YMVoice: login, joining a room, recording and sending audio,
 * receiving it back, downloading, playing, and copying a file by URL. Callbacks go to a dynamic
 * proxy that stores each method's latest arguments by name, so each step is checked right after
 * the call that should trigger it.
 */
package com.renlara.voiceapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.meltevia.integrate.bean.VoiceMessage;
import com.meltevia.integrate.callback.VoiceCallback;
import com.renlara.voiceapp.helper.VoiceHelper;
import com.youme.imsdk.AudioPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class YMVoiceTest {

    /** A listener of the given type that keeps the arguments of the last call of each method. */
    private static <T> T recorder(Class<T> type, Map<String, Object[]> calls) {
        // The handler returns whatever Map.put returns. A repeated method name overwrites the
        // earlier arguments, so only the last call is kept.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> calls.put(method.getName(), args)));
    }

    @Test
    public void voiceChatThroughYMVoice() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Recording needs RECORD_AUDIO. With it granted, VoiceHelper's init is expected to return
        // 0.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals(0, VoiceHelper.getInstance(activity).initVoice());

        Map<String, Object[]> calls = new HashMap<>();
        YMVoice voice = new YMVoice();
        voice.initVoice(activity, recorder(VoiceCallback.class, calls));
        voice.login("1001", "game", "");
        // Login reports the user id and a result of 0.
        assertArrayEquals(new Object[]{"1001", 0}, calls.get("loginCallback"));
        voice.joinChatRoom("room1");

        voice.startRecordAudio("room1", 5);
        voice.stopAndSendAudio("");
        // The send callback's second argument must be 0. The sent message then comes back as
        // received, with 1001 as sender.
        assertEquals(0, calls.get("onSendAudioMessageCallBack")[1]);
        VoiceMessage received = (VoiceMessage) calls.get("receiveVoiceMsg")[0];
        assertEquals("1001", received.getSenderId());

        File saved = new File(activity.getCacheDir(), "voice/received.pcm");
        voice.downloadAudioMessage(received.getMsgId(), saved.getPath());
        // Download reports 0 first, and a non-empty file proves data was written.
        assertEquals(0, calls.get("onDownloadCallBack")[0]);
        assertTrue(saved.length() > 0);

        voice.startPlayAudio(saved.getPath());
        // Playback state is read from the shared AudioPlayer instance, which YMVoice starts and
        // stops.
        assertTrue(AudioPlayer.GetInstance().IsPlaying());
        voice.stopPlayAudio();
        assertFalse(AudioPlayer.GetInstance().IsPlaying());

        File copy = new File(activity.getCacheDir(), "voice/copy.pcm");
        // A file URI is used as the URL. The callback echoes the result, the URL and the target
        // path, and the copy must match the saved file's length.
        voice.downloadFileByUrl(saved.toURI().toString(), copy.getPath());
        assertArrayEquals(new Object[]{0, saved.toURI().toString(), copy.getPath()}, calls.get("onDownloadByUrlCallBack"));
        assertEquals(saved.length(), copy.length());
    }
}
