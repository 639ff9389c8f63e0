package com.renlara.manager;

import android.content.Context;

import com.renlara.sdk.account.helper.LoginInfoDao;
import com.renlara.sdk.account.bean.LoginInfo;
import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.helper.UserInfoDao;
import com.renlara.sql.UserDataBaseHelper;

/**
 * 存储DB管理，提供相应数据
 */

public class CheckDBManager {


    private static CheckDBManager instance;
    private UserDataBaseHelper loginBaseHelper;
    private UserDataBaseHelper userDataBaseHelper;
    private Context context;
    /**
     * Opens two separate databases: login records come from road7_live_v1 and user records from
     * road7_sdk_v2, where LoginInfoStore and UserInfoStore keep them. Each query below reads only
     * its own database.
     */
    private CheckDBManager(Context context) {
        this.context = context;
        loginBaseHelper = new UserDataBaseHelper(context,"road7_live_v1");
        userDataBaseHelper = new UserDataBaseHelper(context,"road7_sdk_v2");
    }
    /**
     * Once an instance exists, later calls return it and ignore the context they pass.
     */
    public static CheckDBManager getInstance(Context context) {
        if(instance == null) {
            synchronized (CheckDBManager.class) {
                instance = new CheckDBManager(context);
            }
        }
        return instance;
    }

    //登录信息
    public LoginInfo queryLastLogin(int appId) {
        return LoginInfoDao.queryByAppId(loginBaseHelper,appId);
    }
    public UserInfo queryUser(int userId) {
        return UserInfoDao.queryById(userDataBaseHelper,userId);
    }


}
