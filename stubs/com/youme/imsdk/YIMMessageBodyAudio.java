// Stand-in for the YouMe IM SDK's YIMMessageBodyAudio: the audio part of a voice message.
package com.youme.imsdk;

public class YIMMessageBodyAudio {
    private final int audioTime;
    private final String param;
    private final String text;
    final String localPath;

    YIMMessageBodyAudio(int audioTime, String param, String text, String localPath) {
        this.audioTime = audioTime;
        this.param = param;
        this.text = text;
        this.localPath = localPath;
    }

    public int getAudioTime() {
        return audioTime;
    }

    public String getParam() {
        return param;
    }

    public String getText() {
        return text;
    }
}
