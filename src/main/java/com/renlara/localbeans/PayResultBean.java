/*
 * Passed to PayCallBack.payFinish. All three fields are strings, set one by one and null until
 * set.
 */
package com.renlara.localbeans;

/**
 * A finished payment as handed to the game.
 */
public class PayResultBean {
    private String gameOrderId;
    private String currency;
    /**
     * The amount is kept as text next to currency, so no rounding or number parsing happens here.
     */
    private String money;

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
