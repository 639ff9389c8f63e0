/*
 * Plain holder for one third-party binding record: an id string plus two int flags, bind and
 * accountType, both starting at 0 until a setter changes them.
 */
package com.renlara.sdk.account.bean;

public class BindMsgBean {


    private String thirdPartyId;
    private int bind = 0;
    private int accountType = 0;

    public int getAccountType() {
        return accountType;
    }

    public int getBind() {
        return bind;
    }

    public String getThirdPartyId() {
        return thirdPartyId;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setBind(int bind) {
        this.bind = bind;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }


}
