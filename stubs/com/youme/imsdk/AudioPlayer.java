// Stand-in for the YouMe IM SDK's AudioPlayer: the play state of the in-memory voice service
// (a file counts as playing from StartPlayAudio until StopPlayAudio).
package com.youme.imsdk;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private volatile String playing;

    public static AudioPlayer GetInstance() {
        return INSTANCE;
    }

    public boolean IsPlaying() {
        return playing != null;
    }

    void setPlaying(String path) {
        playing = path;
    }
}
