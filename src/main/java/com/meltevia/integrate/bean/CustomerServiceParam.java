/*
 * Holds what openCustomerService needs; it is built from the game's JSON through parse, which
 * fills role data through RoleParams.parse.
 */
package com.meltevia.integrate.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the customer service screen receives: a type and the role data.
 */
public class CustomerServiceParam {
  private String type;
  private RoleParams roleParams;

  public String getType() {
    return type;
  }

  public RoleParams getRoleParams() {
    return roleParams;
  }

  public void setRoleParams(RoleParams roleParams) {
    this.roleParams = roleParams;
  }

  /**
   * Reads type and the role keys (vipLevel is a JSON number). Returns null when json is not a
   * JSON object.
   */
  public static CustomerServiceParam parse(String json) {
    try {
      JSONObject object = new JSONObject(json);
      CustomerServiceParam param = new CustomerServiceParam();
      // A missing key gives an empty type, not null.
      param.type = object.optString("type");
      // The role is read from the same top-level object, not from a nested one, and its rExInfo is
      // left null.
      param.setRoleParams(RoleParams.parse(object));
      return param;
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
  }
}
