/*
 * Generic container for the tracker config, typed by the list classes chosen for the level-up
 * entries and the events so that Gson can fill them.
 */
package com.renlara.gameEvent.bean;

import java.util.List;

/**
 * The event config of the trackers (Adjust app token and secret, level-up tokens, event list).
 * Built by Gson from the config's meta_adjust value.
 *
 * @param <L> the level-up list
 * @param <E> the event list
 */
public class GameEvent<L extends List<?>, E extends List<?>> {
    private String appToken;
    private String secretInfo;
    /**
     * Stays null when the JSON omits the key, since nothing else initializes it.
     */
    private L levelUpData;
    private E eventData;

    public String getAppToken() {
        return appToken;
    }

    public String getSecretInfo() {
        return secretInfo;
    }

    public L getLevelUpData() {
        return levelUpData;
    }

    public E getEventData() {
        return eventData;
    }
}
