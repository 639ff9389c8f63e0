/*
 * Event input to MelteviaSDK.gameEvent.
 */
package com.meltevia.integrate.bean;

/**
 * A game event: its code, the role data and extension content (JSON text).
 */
public class SubmitExtraDataParams {
  private int code;
  private RoleParams roleParams;
  private String exInfo;

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public RoleParams getRoleParams() {
    return roleParams;
  }

  public void setRoleParams(RoleParams roleParams) {
    this.roleParams = roleParams;
  }

  public String getExInfo() {
    return exInfo;
  }

  /**
   * gameEvent uses this value when its own exInfo argument is empty.
   */
  public void setExInfo(String exInfo) {
    this.exInfo = exInfo;
  }
}
