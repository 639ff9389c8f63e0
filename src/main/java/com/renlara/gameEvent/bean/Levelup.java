/*
 * Pairs a level, stored as text, with the Adjust token for reaching that level.
 */
package com.renlara.gameEvent.bean;

/**
 * The Adjust event token sent when a role reaches the given level. Built by Gson.
 */
public class Levelup {
    private String level;
    private String token;

    public String getLevel() {
        return level;
    }

    public String getToken() {
        return token;
    }
}
