/*
 * Column name constants for four local tables: users, logins, live records and live history. Each
 * nested class implements BaseColumns, so it also inherits the standard _ID and _COUNT column
 * names used by Android databases and cursors.
 */
package com.renlara.util;

import android.provider.BaseColumns;

public final class DataUtil {
    /**
     * User rows and login rows use the same strings for userId and clientDate.
     */
    public static final class USER_COLUMN implements BaseColumns {
        public static final String USERID = "userId";
        public static final String USERNAME = "userName";
        public static final String PHONE = "phone";
        public static final String EMAIL = "email";
        public static final String EMAILVALID = "emailvalid";
        public static final String THIRDPARTYID = "thirdPartyId";
        public static final String ACCOUNT_TYPE = "accountType";
        public static final String USER_TYPE = "userType";
        public static final String PASSWORD = "password";
        public static final String BINDSTATE = "bindState";
        public static final String NICKNAME = "nickName";
        public static final String GAMEUSERID = "gameUserId";
        public static final String CLIENTDATE = "clientDate";

    }

    /**
     * Login rows hold only an app id, a user id and a client date beyond the inherited columns.
     */
    public static final class LOGIN_COLUMN implements BaseColumns {
        public static final String APPID = "appId";
        public static final String USERID = "userId";
        public static final String CLIENTDATE = "clientDate";
    }

    /**
     * 直播记录表结构
     */
    public static final class LIVE_RECORD_COLUMN implements BaseColumns {
        /**
         * The constant is named ROLRID in both live tables, but the column it names is roleId.
         */
        public static final String ROLRID = "roleId";//角色Id
        public static final String USERID = "userId";//用户Id
        public static final String GAMEZONEID = "gameZoneId";//大区/游戏ID
        public static final String PACKAGEID = "packageId";//推流包名
        public static final String ROLENAME = "roleName";//角色名称
        public static final String LIVETHEME = "liveTheme";//直播主题
        public static final String APPID = "appId";//分区/直播间ID
        public static final String LIVETIME = "liveTime";//直播时长
        public static final String STARTTIME = "startTime";//直播开始时间
        public static final String ERROECODE = "errorCode";//终止ID
        public static final String ATTENDANCENUMBER = "attendanceNumber";//参与人数
        public static final String STATUS = "status";//直播状态
    }

    /**
     * 直播历史记录表结构
     */
    public static final class LIVEHIS_COLUMN implements BaseColumns {
        public static final String ROLRID = "roleId";//角色Id
        public static final String GAMEZONEID = "gameZoneId";//大区/游戏ID
        public static final String ROLENAME = "roleName";//角色名称
        public static final String APPID = "appId";//分区/直播间ID
        public static final String LIVETIME = "liveTime";//直播时长
        public static final String LIVETHEME = "liveTheme";//直播主题
        public static final String STARTTIME = "startTime";//直播开始时间
        public static final String ATTENDANCENUMBER = "attendanceNumber";//参与人数
        public static final String LIVETINTEGRAL = "liveIntegral";//直播收获积分
    }

}
