/*
 * Turns two JSON strings, one for the purchase and one for the player's role, into a single
 * PayParams. Both strings are parsed before any field is read, so malformed text in either makes
 * parse return null with nothing partly built.
 */
package com.meltevia.sdk;

import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.RoleParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds PayParams from the game's pay JSON and its role JSON.
 */
public class ParsePayParams {

  /**
   * count, payWay and vipLevel are JSON numbers; showCoin is a string holding a number; oExInfo
   * and gameExInfo are objects and are kept as their JSON text. Returns null on a parse error.
   */
  public static PayParams parse(String payJson, String userJson) {
    try {
      // A JSONException from either constructor or from RoleParams.parse leads to the null return.
      JSONObject pay = new JSONObject(payJson);
      JSONObject user = new JSONObject(userJson);
      PayParams payParams = new PayParams();
      // opt getters never throw for a missing key: numbers fall back to 0 and strings to an empty
      // string. For example, {"money":"6"} yields payWay 0, money "6" and orderId "".
      payParams.setPayWay(pay.optInt("payWay"));
      payParams.setOrderId(pay.optString("orderId"));
      payParams.setProductId(pay.optString("productId"));
      payParams.setChannelProductId(pay.optString("channelProductId"));
      payParams.setMoney(pay.optString("money"));
      payParams.setCount(pay.optInt("count"));
      payParams.setCoinType(pay.optString("coinType"));
      payParams.setVirtualCoinType(pay.optString("virtualCoinType"));
      payParams.setProductName(pay.optString("productName"));
      payParams.setProductDesc(pay.optString("productDesc"));
      payParams.setShowCoin(pay.optInt("showCoin"));
      payParams.setoExInfo(pay.optString("oExInfo"));
      payParams.setGameExInfo(pay.optString("gameExInfo"));
      payParams.setRoleParams(RoleParams.parse(user));
      return payParams;
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
  }
}
