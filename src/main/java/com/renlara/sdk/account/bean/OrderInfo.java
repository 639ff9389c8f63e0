/*
 * Mutable record of one payment order: user, app, transaction id, amount, currency, type, status
 * and client time. OrderInfoStore uses the transaction id as the key that decides between insert
 * and update.
 */
package com.renlara.sdk.account.bean;

public class OrderInfo {


    private int userId;
    private int appId;
    private String transactionId;//订单id
    private String amount;//支付金额
    private int type;
    private String currency;//币种
    private String clientTime;

    /**
     * Amount is kept as a string, and like the other string getters here it returns an empty
     * string instead of null.
     */
    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public int getAppId() {
        return appId;
    }

    public final String getClientTime() {
        return clientTime == null ? "" : clientTime;
    }

    public String getCurrency() {
        return currency == null ? "" : currency;
    }

    private int status;

    public int getStatus() {
        return status;
    }

    /**
     * Returns an empty string when unset, so OrderInfoStore.saveOrder looks up an empty
     * transaction id, not null, for orders built without one.
     */
    public String getTransactionId() {
        return transactionId == null ? "" : transactionId;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public final void setClientTime(String clientTime) {
        this.clientTime = clientTime;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * In the argument order, currency comes before type and status, which differs from the field
     * order, so callers must follow the signature positionally.
     */
    public OrderInfo(int userId, int appId, String transactionId, String amount, String currency, int type, int status, int extra, String clientTime) {
        this.userId = userId;
        this.appId = appId;
        this.transactionId = transactionId;
        this.amount = amount;
        this.currency = currency;
        this.type = type;
        this.status = status;
        this.clientTime = clientTime;
    }

    /**
     * Leaves ints at 0 and strings null; the getters turn those null strings into empty strings.
     */
    public OrderInfo() {
    }
}
