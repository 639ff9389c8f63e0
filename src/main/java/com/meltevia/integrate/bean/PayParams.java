/*
 * Payment request passed to MelteviaSDK.pay and handed back unchanged by makeOrder. Many fields
 * have setters but no getters, so their values are only seen through toString.
 */
package com.meltevia.integrate.bean;

/**
 * One pay request of the game: order and product data, shown coin, extra info and the role.
 */
public class PayParams {
  private int payWay;
  private String orderId;
  private String productId;
  private String channelProductId;
  /**
   * Money is kept as text, not a number.
   */
  private String money;
  private int count;
  private String coinType;
  private String virtualCoinType;
  private String productName;
  private String productDesc;
  /**
   * Kept as an int flag, unlike the text fields around it.
   */
  private int showCoin;
  private String oExInfo;
  private String gameExInfo;
  /**
   * Same role type as events and customer service use; toString prints it through
   * RoleParams.toString.
   */
  private RoleParams roleParams;

  public int getPayWay() {
    return payWay;
  }

  public void setPayWay(int payWay) {
    this.payWay = payWay;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public void setChannelProductId(String channelProductId) {
    this.channelProductId = channelProductId;
  }

  public void setMoney(String money) {
    this.money = money;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setCoinType(String coinType) {
    this.coinType = coinType;
  }

  public void setVirtualCoinType(String virtualCoinType) {
    this.virtualCoinType = virtualCoinType;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public void setProductDesc(String productDesc) {
    this.productDesc = productDesc;
  }

  public int getShowCoin() {
    return showCoin;
  }

  public void setShowCoin(int showCoin) {
    this.showCoin = showCoin;
  }

  public void setoExInfo(String oExInfo) {
    this.oExInfo = oExInfo;
  }

  public String getGameExInfo() {
    return gameExInfo;
  }

  public void setGameExInfo(String gameExInfo) {
    this.gameExInfo = gameExInfo;
  }

  public RoleParams getRoleParams() {
    return roleParams;
  }

  public void setRoleParams(RoleParams roleParams) {
    this.roleParams = roleParams;
  }

  @Override
  public String toString() {
    // Prints every field, unset ones as "null", and includes the role's full text.
    return "PayParams{payWay=" + payWay + ", orderId=" + orderId + ", productId=" + productId
        + ", channelProductId=" + channelProductId + ", money=" + money + ", count=" + count
        + ", coinType=" + coinType + ", virtualCoinType=" + virtualCoinType
        + ", productName=" + productName + ", productDesc=" + productDesc + ", showCoin=" + showCoin
        + ", oExInfo=" + oExInfo + ", gameExInfo=" + gameExInfo + ", roleParams=" + roleParams + "}";
  }
}
