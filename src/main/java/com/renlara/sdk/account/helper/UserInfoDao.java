/*
 * Static helpers over the user table: insert, plus update and delete keyed by server user id.
 * Every read goes through one private query that orders by newest clientDate first, then newest
 * _id. values and the read loop map the same twelve columns in opposite directions. Insert does
 * not look for an existing row, so the caller must choose between insert and update.
 */
package com.renlara.sdk.account.helper;

import android.content.ContentValues;
import android.database.Cursor;

import com.renlara.localbeans.UserInfo;
import com.renlara.sql.UserDataBaseHelper;
import com.renlara.util.DataUtil.USER_COLUMN;

import java.util.ArrayList;

/**
 * Stored accounts, one row per server user id.
 */
public class UserInfoDao {

    public static void insert(UserDataBaseHelper helper, UserInfo user) {
        // A user whose id is already stored gets a second row here.
        helper.getWritableDatabase().insert(UserDataBaseHelper.TABLE_USER, null, values(user));
    }

    public static void update(UserDataBaseHelper helper, UserInfo user) {
        // Every row with this user id is rewritten; when none matches, nothing is written.
        helper.getWritableDatabase().update(UserDataBaseHelper.TABLE_USER, values(user),
                USER_COLUMN.USERID + "=?", new String[]{String.valueOf(user.getUserId())});
    }

    public static void delete(UserDataBaseHelper helper, int userId) {
        // Deleting an id that is not stored removes nothing.
        helper.getWritableDatabase().delete(UserDataBaseHelper.TABLE_USER,
                USER_COLUMN.USERID + "=?", new String[]{String.valueOf(userId)});
    }

    /**
     * Callers pass the login type of the account they look for, 0 for a guest: the latest stored
     * account whose userType is that value (ConstantUtil.USER_TYPE_VISTOR is 0), or null. Server
     * user ids are never 0.
     */
    public static UserInfo queryByUserType(UserDataBaseHelper helper, int userType) {
        // Limit "1" with the shared order returns the most recently dated account of that type;
        // the type is bound as an argument, not joined into the SQL.
        ArrayList<UserInfo> list = query(helper, USER_COLUMN.USER_TYPE + "=?", String.valueOf(userType), "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * All stored accounts, latest first.
     */
    public static ArrayList<UserInfo> queryAll(UserDataBaseHelper helper) {
        // A null where, argument and limit read the whole table; an empty table gives an empty
        // list.
        return query(helper, null, null, null);
    }

    /**
     * The account with this server user id, or null.
     */
    public static UserInfo queryById(UserDataBaseHelper helper, int userId) {
        // If the id is stored more than once, the row with the latest clientDate wins.
        ArrayList<UserInfo> list = query(helper, USER_COLUMN.USERID + "=?", String.valueOf(userId), "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private static ArrayList<UserInfo> query(UserDataBaseHelper helper, String where, String arg, String limit) {
        ArrayList<UserInfo> list = new ArrayList<>();
        // A null arg gives no selection arguments, matching a null where; clientDate is ordered as
        // text, so newest-first holds only while its format sorts by time.
        Cursor c = helper.getReadableDatabase().query(UserDataBaseHelper.TABLE_USER, null, where,
                arg == null ? null : new String[]{arg}, null, null,
                USER_COLUMN.CLIENTDATE + " DESC, " + USER_COLUMN._ID + " DESC", limit);
        try {
            while (c.moveToNext()) {
                UserInfo user = new UserInfo();
                // getColumnIndex returns -1 for a missing column and reading that index fails, so
                // the table must have every column read here.
                user.setUserId(c.getInt(c.getColumnIndex(USER_COLUMN.USERID)));
                user.setUserName(c.getString(c.getColumnIndex(USER_COLUMN.USERNAME)));
                user.setEmail(c.getString(c.getColumnIndex(USER_COLUMN.EMAIL)));
                user.setEmailValid(c.getInt(c.getColumnIndex(USER_COLUMN.EMAILVALID)));
                user.setThirdPartyId(c.getString(c.getColumnIndex(USER_COLUMN.THIRDPARTYID)));
                user.setAccountType(c.getInt(c.getColumnIndex(USER_COLUMN.ACCOUNT_TYPE)));
                user.setUserType(c.getInt(c.getColumnIndex(USER_COLUMN.USER_TYPE)));
                user.setPassword(c.getString(c.getColumnIndex(USER_COLUMN.PASSWORD)));
                user.setBindState(c.getInt(c.getColumnIndex(USER_COLUMN.BINDSTATE)));
                user.setNickName(c.getString(c.getColumnIndex(USER_COLUMN.NICKNAME)));
                user.setGameUserId(c.getString(c.getColumnIndex(USER_COLUMN.GAMEUSERID)));
                user.setClientDate(c.getString(c.getColumnIndex(USER_COLUMN.CLIENTDATE)));
                list.add(user);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private static ContentValues values(UserInfo user) {
        ContentValues v = new ContentValues();
        // Keep this list in step with the read loop. sdkToken is not among these columns, so a
        // user read back from the table has none.
        v.put(USER_COLUMN.USERID, user.getUserId());
        v.put(USER_COLUMN.USERNAME, user.getUserName());
        v.put(USER_COLUMN.EMAIL, user.getEmail());
        v.put(USER_COLUMN.EMAILVALID, user.getEmailValid());
        v.put(USER_COLUMN.THIRDPARTYID, user.getThirdPartyId());
        v.put(USER_COLUMN.ACCOUNT_TYPE, user.getAccountType());
        v.put(USER_COLUMN.USER_TYPE, user.getUserType());
        v.put(USER_COLUMN.PASSWORD, user.getPassword());
        v.put(USER_COLUMN.BINDSTATE, user.getBindState());
        v.put(USER_COLUMN.NICKNAME, user.getNickName());
        v.put(USER_COLUMN.GAMEUSERID, user.getGameUserId());
        v.put(USER_COLUMN.CLIENTDATE, user.getClientDate());
        return v;
    }
}
