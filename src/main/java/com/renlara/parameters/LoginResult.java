/*
 * A plain holder of an outside sign-in's account, filled through setters. All four values are
 * strings that stay null until set, and none is checked or normalized here, so any getter may
 * return null.
 */
package com.renlara.parameters;

/**
 * An outside sign-in's account: id, name, email and token.
 */
public class LoginResult {
    private String userId;
    private String userName;
    private String email;
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
