/*
 * Stores local UserInfo accounts in road7_sdk_v2 through UserInfoDao, keyed by user id. The
 * auto-login callbacks read from it using the user id saved in LoginInfoStore, which restores the
 * last account. The constructor is public, so other code can open a second instance on the same
 * file alongside the shared one.
 */
package com.renlara.sdk.account.db;

import android.content.Context;

import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.helper.UserInfoDao;
import com.renlara.sql.UserDataBaseHelper;

import java.util.ArrayList;

public class UserInfoStore {

    private UserDataBaseHelper dbHelper;
    private static UserInfoStore instance;

    public static UserInfoStore getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoStore(context);
        }
        return instance;
    }

    public UserInfoStore(Context context) {
        dbHelper = new UserDataBaseHelper(context, "road7_sdk_v2");
    }


    /**
     * The lookup by user id comes first, so two UserInfo objects with the same id overwrite one
     * row instead of adding a second.
     */
    public void saveOrUpdate(UserInfo userInfo) {
        if (findById(userInfo.getUserId()) != null) {
            update(userInfo);//更新用户信息
        } else {
            insert(userInfo);
        }
    }

    public void insert(UserInfo userInfo) {
        UserInfoDao.insert(dbHelper, userInfo);
    }

    public void update(UserInfo userInfo) {
        UserInfoDao.update(dbHelper, userInfo);
    }

    /**
     * Only the argument's user id is used to choose the row to delete.
     */
    public void delete(UserInfo userInfo) {
        UserInfoDao.delete(dbHelper,userInfo.getUserId());
    }

    public UserInfo findByUserType(int userType) {
        return UserInfoDao.queryByUserType(dbHelper, userType);
    }

    public ArrayList<UserInfo> findAll() {
        return UserInfoDao.queryAll(dbHelper);
    }

    public UserInfo findById(int userId) {
        return UserInfoDao.queryById(dbHelper,userId);
    }
}
