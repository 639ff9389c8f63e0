/*
 * Holds the login record kept per app: app id, user id and a client date string. getClientDate
 * returns an empty string rather than null when no date was set.
 */
package com.renlara.sdk.account.bean;

public class LoginInfo {

    private int appId;
    private String clientDate;
    private int userId;

    public int getAppId() {
        return appId;
    }

    public String getClientDate() {
        return clientDate == null ? "" : clientDate;
    }

    public int getUserId() {
        return userId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setClientDate(String clientDate) {
        this.clientDate = clientDate;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
