/*
 * Static helpers over the login table: a read of the newest row for an app id, an update of every
 * row with that app id, and a plain insert, all sharing one column mapping. Insert never checks
 * for an existing row, so the table can hold several rows per app. The read therefore picks the
 * newest row by clientDate, then by _id.
 */
package com.renlara.sdk.account.helper;

import android.content.ContentValues;
import android.database.Cursor;

import com.renlara.sdk.account.bean.LoginInfo;
import com.renlara.sql.UserDataBaseHelper;
import com.renlara.util.DataUtil.LOGIN_COLUMN;

/**
 * Last login per app id.
 */
public class LoginInfoDao {

    /**
     * The stored row for info's app id, or null.
     */
    public static LoginInfo query(UserDataBaseHelper helper, LoginInfo info) {
        // info must be non-null; only its app id is used.
        return queryByAppId(helper, info.getAppId());
    }

    /**
     * The latest login stored for the app (by clientDate, then insertion), or null.
     */
    public static LoginInfo queryByAppId(UserDataBaseHelper helper, int appId) {
        // Limit "1" with the descending order returns only the newest row. clientDate is compared
        // as text, so the order is correct only if its string format sorts by time.
        Cursor cursor = helper.getReadableDatabase().query(UserDataBaseHelper.TABLE_LOGIN, null,
                LOGIN_COLUMN.APPID + "=?", new String[]{String.valueOf(appId)}, null, null,
                LOGIN_COLUMN.CLIENTDATE + " DESC, " + LOGIN_COLUMN._ID + " DESC", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            LoginInfo info = new LoginInfo();
            info.setAppId(cursor.getInt(cursor.getColumnIndex(LOGIN_COLUMN.APPID)));
            info.setUserId(cursor.getInt(cursor.getColumnIndex(LOGIN_COLUMN.USERID)));
            info.setClientDate(cursor.getString(cursor.getColumnIndex(LOGIN_COLUMN.CLIENTDATE)));
            return info;
        } finally {
            // The finally block closes the cursor on both the empty path and the filled path.
            cursor.close();
        }
    }

    /**
     * Rewrites user id and date of the app's row.
     */
    public static void update(UserDataBaseHelper helper, LoginInfo info) {
        // Every row with this app id is rewritten, including duplicates left by insert; nothing is
        // written when no row matches.
        helper.getWritableDatabase().update(UserDataBaseHelper.TABLE_LOGIN, values(info),
                LOGIN_COLUMN.APPID + "=?", new String[]{String.valueOf(info.getAppId())});
    }

    public static void insert(UserDataBaseHelper helper, LoginInfo info) {
        // No uniqueness check is made here; the caller chooses between insert and update.
        helper.getWritableDatabase().insert(UserDataBaseHelper.TABLE_LOGIN, null, values(info));
    }

    private static ContentValues values(LoginInfo info) {
        ContentValues values = new ContentValues();
        values.put(LOGIN_COLUMN.APPID, info.getAppId());
        values.put(LOGIN_COLUMN.USERID, info.getUserId());
        values.put(LOGIN_COLUMN.CLIENTDATE, info.getClientDate());
        return values;
    }
}
