/*
 * Plain data holder for one entry of the tracker event config, filled from JSON and read only
 * through getters.
 */
package com.renlara.gameEvent.bean;

/**
 * One tracked event of the event config: its code ("0".."10"), the name sent to Facebook and
 * Firebase, and the Adjust event token. Built by Gson.
 */
public class EventData {
    private String eventCode;
    private String eventName;
    private String eventToken;

    public String getEventCode() {
        return eventCode;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventToken() {
        return eventToken;
    }
}
