/*
 * Role data shared by payments, game events and customer service; parse fills it from JSON, and
 * the setters fill it from code.
 */
package com.meltevia.integrate.bean;

import org.json.JSONObject;

/**
 * Role data the game sends with payments, events and customer service.
 */
public class RoleParams {
  private String serverId;
  private String serverName;
  private String roleId;
  private String roleName;
  private String roleLevel;
  private int vipLevel;
  private String userId;
  /**
   * No setter or parse key fills this field, so it stays null unless set some other way.
   */
  private String rExInfo;

  /**
   * The role keys of the game's JSON; vipLevel is a JSON number.
   */
  public static RoleParams parse(JSONObject object) {
    RoleParams roleParams = new RoleParams();
    // A missing key gives an empty string, not null.
    roleParams.setServerId(object.optString("serverId"));
    roleParams.setServerName(object.optString("serverName"));
    roleParams.setRoleId(object.optString("roleId"));
    roleParams.setRoleName(object.optString("roleName"));
    roleParams.setRoleLevel(object.optString("roleLevel"));
    // optInt also accepts numeric text, so "5" gives 5; a missing or non-numeric value gives 0.
    roleParams.setVipLevel(object.optInt("vipLevel"));
    roleParams.setUserId(object.optString("userId"));
    return roleParams;
  }

  public String getServerId() {
    return serverId;
  }

  public void setServerId(String serverId) {
    this.serverId = serverId;
  }

  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public String getRoleId() {
    return roleId;
  }

  public void setRoleId(String roleId) {
    this.roleId = roleId;
  }

  public String getRoleName() {
    return roleName;
  }

  public void setRoleName(String roleName) {
    this.roleName = roleName;
  }

  public String getRoleLevel() {
    return roleLevel;
  }

  public void setRoleLevel(String roleLevel) {
    this.roleLevel = roleLevel;
  }

  public int getVipLevel() {
    return vipLevel;
  }

  public void setVipLevel(int vipLevel) {
    this.vipLevel = vipLevel;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getrExInfo() {
    return rExInfo;
  }

  @Override
  public String toString() {
    // Prints rExInfo as well, which appears as "null" when unset.
    return "RoleParams{serverId=" + serverId + ", serverName=" + serverName + ", roleId=" + roleId
        + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", vipLevel=" + vipLevel
        + ", userId=" + userId + ", rExInfo=" + rExInfo + "}";
  }
}
