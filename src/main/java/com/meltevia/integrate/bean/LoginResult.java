/*
 * Login data returned to the game as JSON text by toJsonString.
 */
package com.meltevia.integrate.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login result handed to the game: platform token, login way, game user id and extra info.
 */
public class LoginResult {
  private String token;
  private int loginWay;
  private String userId;
  private String exInfo;

  public void setToken(String token) {
    this.token = token;
  }

  public void setLoginWay(int loginWay) {
    this.loginWay = loginWay;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setExInfo(String exInfo) {
    this.exInfo = exInfo;
  }

  /**
   * org.json drops null values, so with token "t" and the rest unset the text is
   * {"token":"t","loginWay":0}; loginWay is always present.
   */
  public String toJsonString() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("token", token);
      jsonObject.put("loginWay", loginWay);
      jsonObject.put("userId", userId);
      jsonObject.put("exInfo", exInfo);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jsonObject.toString();
  }
}
