/*
 * A plain holder filled through setters. Every field is null or zero until it is set, and no value
 * is checked.
 */
package com.renlara.localbeans;

/**
 * Login screen settings from the init answer's data.publics. registerNotShowType is a comma list
 * of login type numbers to hide.
 */
public class LoginConfig {
    private String cs_url;
    private String official_url;
    private String registerNotShowType;
    private int registerShow7road;

    public String getCs_url() {
        return cs_url;
    }

    public void setCs_url(String cs_url) {
        this.cs_url = cs_url;
    }

    public void setOfficial_url(String official_url) {
        this.official_url = official_url;
    }

    /**
     * Returns the raw text, for example "2,5". Splitting and parsing the numbers is left to the
     * caller.
     */
    public String getRegisterNotShowType() {
        return registerNotShowType;
    }

    public void setRegisterNotShowType(String registerNotShowType) {
        this.registerNotShowType = registerNotShowType;
    }

    public void setRegisterShow7road(int registerShow7road) {
        this.registerShow7road = registerShow7road;
    }
}
