/*
 * Holds login, token, config, notice and role results as plain fields. The static instance is made
 * lazily on the first getInstance call, and the setters overwrite values without any locking.
 */
package com.renlara.manager;

import com.renlara.gameEvent.bean.GameRoleBean;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;
import com.renlara.netbeans.InitConfigBean;

import java.util.List;

/**
 * Result data of the SDK. getInstance() is the shared one the SDK keeps its state in; requests
 * may also hand back fresh instances with only their own results.
 */
public class Response {
    private static Response instance;
    /**
     * Every field starts null, so a getter called before its setter returns null.
     */
    private NetParamsBean netParamsBean;
    private UserInfo userInfo;
    private String token;
    private InitConfigBean initConfigBean;
    /**
     * A raw List: the element type is not checked here, and the getter returns the same list
     * object the setter stored.
     */
    private List noticeBeanList;
    private GameRoleBean gameRoleBean;

    /**
     * Synchronized so that two threads making the first call still get one shared instance. Every
     * later call returns that instance.
     */
    public static synchronized Response getInstance() {
        if (instance == null) {
            instance = new Response();
        }
        return instance;
    }

    public NetParamsBean getNetParamsBean() {
        return netParamsBean;
    }

    public void setNetParamsBean(NetParamsBean netParamsBean) {
        this.netParamsBean = netParamsBean;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setInitConfigBean(InitConfigBean initConfigBean) {
        this.initConfigBean = initConfigBean;
    }

    public List getNoticeBeanList() {
        return noticeBeanList;
    }

    public void setNoticeBeanList(List noticeBeanList) {
        this.noticeBeanList = noticeBeanList;
    }

    public void setGameRoleBean(GameRoleBean gameRoleBean) {
        this.gameRoleBean = gameRoleBean;
    }
}
