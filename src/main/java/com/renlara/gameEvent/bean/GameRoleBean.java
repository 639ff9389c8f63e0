/*
 * Mutable role description filled by the game side and read by the event trackers.
 */
package com.renlara.gameEvent.bean;

/**
 * The role data of a game event, handed to the trackers and to the role submission.
 */
public class GameRoleBean {
    private String userId;
    private String roleId;
    private String gameZoneId;
    private String roleName;
    /**
     * int fields default to 0 when never set, so an unset level or VIP level reads as 0 and not as
     * missing.
     */
    private int level;
    private int vipLevel;
    /**
     * String fields start as null, and each getter returns exactly what was set.
     */
    private String loading;
    private String init_event;
    private String adUnitID;
    private String gameExt;
    private int gameCoin;
    private String gameOrderId;
    private String rExInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getGameZoneId() {
        return gameZoneId;
    }

    public void setGameZoneId(String gameZoneId) {
        this.gameZoneId = gameZoneId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getLoading() {
        return loading;
    }

    public void setLoading(String loading) {
        this.loading = loading;
    }

    public String getInit_event() {
        return init_event;
    }

    public void setInit_event(String init_event) {
        this.init_event = init_event;
    }

    public String getAdUnitID() {
        return adUnitID;
    }

    public String getGameExt() {
        return gameExt;
    }

    public void setGameExt(String gameExt) {
        this.gameExt = gameExt;
    }

    public int getGameCoin() {
        return gameCoin;
    }

    public void setGameCoin(int gameCoin) {
        this.gameCoin = gameCoin;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getrExInfo() {
        return rExInfo;
    }

    public void setrExInfo(String rExInfo) {
        this.rExInfo = rExInfo;
    }
}
