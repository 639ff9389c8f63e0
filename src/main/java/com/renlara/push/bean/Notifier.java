/*
 * A plain holder filled by setters. Every field may be null, and DefaultPushCallback handles each
 * null case.
 */
package com.renlara.push.bean;

import java.util.Map;

/**
 * A received push notification: what the push callback shows, with the message's data map.
 */
public class Notifier {
    private String title;
    private String text;
    /**
     * A drawable resource name. An unknown or null name falls back to the app icon in
     * DefaultPushCallback.
     */
    private String smallIcon;
    /**
     * Only its presence matters to DefaultPushCallback: any non-null value turns on the default
     * sound.
     */
    private String sound;
    /**
     * Each entry becomes a string extra on the notification and on its launch intent.
     */
    private Map<String, String> exMap;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public Map<String, String> getExMap() {
        return exMap;
    }

    public void setExMap(Map<String, String> exMap) {
        this.exMap = exMap;
    }
}
