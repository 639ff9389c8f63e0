/*
 * Holds the SDK's app and package settings: the constructor fills appId, appKey, gameUrl, isDebug,
 * meta_adjust, sdkVersion, packageName and packageId from the SDKConfigData that
 * ConfigLoader.loadSdkConfig returns for the context. The url, loginJson, game version and
 * meta_facebook_id/meta_fireBase_id fields start null and are filled only through their setters.
 * Every field stays mutable afterwards through its paired getter and setter.
 */
package com.renlara.gameEvent.bean;

import android.content.Context;

import com.renlara.gameEvent.config.ConfigLoader;

public class ConfigBean {

    private int appId;
    private String appKey;
    private int packageId;
    private String packageName;
    private String meta_facebook_id;
    private String meta_adjust;
    private String meta_fireBase_id;
    private String sdkVersion;
    private String gameUrl;
    private int isDebug=0;
    private String loginJson;
    private String gameVersionCode;
    private String gameVersionName;
    private String url;

    public ConfigBean(Context context){
        // getValue returns null for a missing key, so the string fields may stay null. appId,
        // isDebug and packageId go through Integer.parseInt, which throws NumberFormatException on
        // null or non-decimal text such as "1.0", so those three keys must be present and integral
        // or construction fails.
        SDKConfigData config=ConfigLoader.loadSdkConfig(context);
        appId=Integer.parseInt(config.getValue("appId"));
        appKey=config.getValue("appKey");
        gameUrl=config.getValue("gameUrl");
        // isDebug is read as an integer flag, so "1" gives 1; the field default of 0 is replaced
        // on every successful construction.
        isDebug=Integer.parseInt(config.getValue("isDebug"));
        meta_adjust=config.getValue("meta_adjust");
        sdkVersion=config.getValue("sdkVersion");
        packageName=config.getValue("packageName");
        packageId=Integer.parseInt(config.getValue("packageId"));
    }
    /**
     * Unlike most getters here, this one maps an unset url to the empty string, so callers can
     * concatenate without a null check; getAppKey does the same for appKey.
     */
    public String getUrl() {
        return url==null?"":url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGameVersionName() {
        return gameVersionName;
    }

    public void setGameVersionName(String gameVersionName) {
        this.gameVersionName = gameVersionName;
    }

    public String getGameVersionCode() {
        return gameVersionCode;
    }

    public void setGameVersionCode(String gameVersionCode) {
        this.gameVersionCode = gameVersionCode;
    }

    public String getLoginJson() {
        return loginJson;
    }

    public void setLoginJson(String loginJson) {
        this.loginJson = loginJson;
    }

    public int getIsDebug() {
        return isDebug;
    }
    public void setIsDebug(int isDebug) {
        this.isDebug = isDebug;
    }
    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey==null?"":appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getMeta_facebook_id() {
        return meta_facebook_id;
    }

    public void setMeta_facebook_id(String meta_facebook_id) {
        this.meta_facebook_id = meta_facebook_id;
    }

    public String getMeta_adjust() {
        return meta_adjust;
    }

    public void setMeta_adjust(String meta_adjust) {
        this.meta_adjust = meta_adjust;
    }

    public String getMeta_fireBase_id() {
        return meta_fireBase_id;
    }

    public void setMeta_fireBase_id(String meta_fireBase_id) {
        this.meta_fireBase_id = meta_fireBase_id;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


}
