/*
 * Mutable holder for the amount, currency and game order id of one payment event.
 */
package com.renlara.gameEvent.bean;

/**
 * A payment handed to the trackers (event type 4).
 */
public class PayGameEventBean {
    /**
     * The amount is kept as text exactly as given; any conversion to a number is left to whoever
     * reads it.
     */
    private String money;
    private String currency;
    private String gameOrderId;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }
}
