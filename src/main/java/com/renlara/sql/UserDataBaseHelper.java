/*
 * Builds the schema the first time each database file is opened. onCreate runs once per file, so
 * each file name the helper is opened under gets its own empty set of the three tables. Column
 * names for the user and login tables come from DataUtil, while the order table's column names are
 * written inline.
 */
package com.renlara.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renlara.util.DataUtil;

/**
 * The account database. The same helper is opened under two file names, so every file gets all
 * tables: users, last logins per app, and orders.
 */
public class UserDataBaseHelper extends SQLiteOpenHelper {
    public static final String TABLE_USER = "user_info";
    public static final String TABLE_LOGIN = "login_info";
    public static final String TABLE_ORDER = "order_info";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing files instead of onCreate, so
     * any schema change must be written there.
     */
    private static final int VERSION = 1;

    public UserDataBaseHelper(Context context, String name) {
        // A null cursor factory means the default cursors are used.
        super(context, name, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Apart from _ID, no column is declared unique or not null, so keeping one row per user is
        // left to the code that writes here.
        db.execSQL("CREATE TABLE " + TABLE_USER + " ("
                + DataUtil.USER_COLUMN._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DataUtil.USER_COLUMN.USERID + " INTEGER, "
                + DataUtil.USER_COLUMN.USERNAME + " TEXT, "
                + DataUtil.USER_COLUMN.PHONE + " TEXT, "
                + DataUtil.USER_COLUMN.EMAIL + " TEXT, "
                + DataUtil.USER_COLUMN.EMAILVALID + " INTEGER, "
                + DataUtil.USER_COLUMN.THIRDPARTYID + " TEXT, "
                + DataUtil.USER_COLUMN.ACCOUNT_TYPE + " INTEGER, "
                + DataUtil.USER_COLUMN.USER_TYPE + " INTEGER, "
                + DataUtil.USER_COLUMN.PASSWORD + " TEXT, "
                + DataUtil.USER_COLUMN.BINDSTATE + " INTEGER, "
                + DataUtil.USER_COLUMN.NICKNAME + " TEXT, "
                + DataUtil.USER_COLUMN.GAMEUSERID + " TEXT, "
                + DataUtil.USER_COLUMN.CLIENTDATE + " TEXT)");
        // Each row links an app id to a user id with the client date of that login, which is how
        // last logins per app are kept.
        db.execSQL("CREATE TABLE " + TABLE_LOGIN + " ("
                + DataUtil.LOGIN_COLUMN._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DataUtil.LOGIN_COLUMN.APPID + " INTEGER, "
                + DataUtil.LOGIN_COLUMN.USERID + " INTEGER, "
                + DataUtil.LOGIN_COLUMN.CLIENTDATE + " TEXT)");
        // The amount is stored as TEXT, so it keeps the exact string written, e.g. "0.99".
        db.execSQL("CREATE TABLE " + TABLE_ORDER + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "userId INTEGER, appId INTEGER, transactionId TEXT, amount TEXT, currency TEXT, "
                + "type INTEGER, status INTEGER, clientTime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
