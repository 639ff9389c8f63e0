/*
 * Persists LoginInfo rows through LoginInfoDao in its own database, road7_live_v1, separate from
 * the road7_sdk_v2 file used by the order and user stores. getInstance creates the store lazily on
 * the first call and builds it with that call's context; later contexts are ignored.
 */
package com.renlara.sdk.account.db;

import android.content.Context;

import com.renlara.sdk.account.bean.LoginInfo;
import com.renlara.sdk.account.helper.LoginInfoDao;
import com.renlara.sql.UserDataBaseHelper;

public class LoginInfoStore {

    private UserDataBaseHelper dbHelper;
    private static LoginInfoStore instance;

    public static LoginInfoStore getInstance(Context context) {
        if (instance == null) {
            instance = new LoginInfoStore(context);
        }
        return instance;
    }

    public LoginInfoStore(Context context) {
        dbHelper = new UserDataBaseHelper(context, "road7_live_v1");
    }

    /**
     * Upsert: it queries first, updates when a row matches and inserts otherwise. What counts as a
     * match is decided by LoginInfoDao.query.
     */
    public void saveOrUpdate(LoginInfo loginInfo) {
        if (find(loginInfo) != null) {
            update(loginInfo);
        } else {
            insert(loginInfo);
        }
    }

    public LoginInfo find(LoginInfo loginInfo) {
        return LoginInfoDao.query(dbHelper, loginInfo);
    }

    public void update(LoginInfo loginInfo) {
        LoginInfoDao.update(dbHelper, loginInfo);
    }

    public void insert(LoginInfo loginInfo) {
        LoginInfoDao.insert(dbHelper, loginInfo);
    }

    public LoginInfo findByAppId(int appId){
         return LoginInfoDao.queryByAppId(dbHelper,appId);
    }

}
