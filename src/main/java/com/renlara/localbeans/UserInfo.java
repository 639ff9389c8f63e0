/*
 * Plain holder for an account's profile and session data, with getters and setters that do no
 * validation. Five text getters substitute "" for null, while email, gameUserId and sdkToken come
 * back null if never set. The int fields read 0 until set.
 */
package com.renlara.localbeans;

public class UserInfo {
    private int accountType;
    private int bindState;
    private String clientDate;
    private String email;
    private int emailValid;
    private String gameUserId;
    private String nickName;
    private String password;
    private String sdkToken;
    private String thirdPartyId;
    /**
     * Kept as an int; CallBackHelper turns it into text by appending "" before sending it as an
     * event field.
     */
    private int userId;
    private String userName;
    private int userType;

    public int getAccountType() {
        return this.accountType;
    }

    public int getBindState() {
        return this.bindState;
    }

    /**
     * An unset date reads as "", so callers can concatenate or compare without a null check.
     */
    public String getClientDate() {
        if (this.clientDate == null) {
            return "";
        }
        return this.clientDate;
    }

    /**
     * Unlike the substituting getters, returns null when no email has been set.
     */
    public String getEmail() {
        return this.email;
    }

    public int getEmailValid() {
        return this.emailValid;
    }

    public String getGameUserId() {
        return this.gameUserId;
    }

    public String getNickName() {
        if (this.nickName == null) {
            return "";
        }
        return this.nickName;
    }

    /**
     * Returns "" rather than null for an unset password.
     */
    public String getPassword() {
        if (this.password == null) {
            return "";
        }
        return this.password;
    }

    /**
     * Returns null until setSdkToken is called.
     */
    public String getSdkToken() {
        return this.sdkToken;
    }

    public String getThirdPartyId() {
        if (this.thirdPartyId == null) {
            return "";
        }
        return this.thirdPartyId;
    }

    public int getUserId() {
        return this.userId;
    }

    public String getUserName() {
        if (this.userName == null) {
            return "";
        }
        return this.userName;
    }

    public int getUserType() {
        return this.userType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setBindState(int bindState) {
        this.bindState = bindState;
    }

    public void setClientDate(String clientDate) {
        this.clientDate = clientDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailValid(int emailValid) {
        this.emailValid = emailValid;
    }

    public void setGameUserId(String gameUserId) {
        this.gameUserId = gameUserId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Accepts null, which getPassword then reads back as "".
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
