/*
 * A mutable holder carried through one login attempt. It neither checks the values nor ties them
 * together, so each caller sets what it needs.
 */
package com.renlara.localbeans;

/**
 * Per-attempt login side data: whether it is an automatic login, whether it is the first login
 * for this app (a registration is then reported), and the outside identity.
 */
public class NetParamsBean {
    /**
     * Both flags start false and the strings start null, so a fresh bean stands for a manual,
     * non-first login with no outside identity.
     */
    private boolean autoLogin;
    private boolean firstLogin;
    private String thirdPartyId;
    private String unionid;
    private String thirdToken;

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public String getThirdPartyId() {
        return thirdPartyId;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }
}
