/*
 * Shared constant codes: broadcast action and event ids, toolbar ids, relative request paths,
 * action codes passed with uploads, user and account type codes, channel ints matching
 * ChannelType, the account preferences name and a bitrate value.
 */
package com.renlara.util;

public class ConstantUtil {
    public static final String BROAD_ACTION = "COM.POCKET.FUNCTION";
    public static final int BROAD_LOGIN = 0;
    public static final int BROAD_PARISE = 1;
    public static final int BROAD_SHARE = 2;
    public static final int BROAD_LINK = 3;
    public final static String COUNTRY_MOBILE_OPERATORS = "452";

    public static final int TOOLBAR_PERSON = 1;
    public static final int TOOLBAR_CUS = 2;
    public static final int TOOLBAR_OTHER = 3;
    public static final int TOOLBAR_LIVE = 4;

    /**
     * Relative paths with no scheme or host.
     */
    public static final String URL_INIT = "config-sdk/road7/config/init";
    public static final String URL_NOTICE = "extend-sdk/road7/extend/notice/list";
    public static final String URL_UPLOADDATA = "extend-sdk/road7/extend/gameuserid/log";


    /**
     * Action codes are not in declaration order: share is 1, like 2, invite 3, and -1 means no
     * action.
     */
    public static final int ACTION_NULL = -1;
    public static final int ACTION_LOGIN = 0;
    public static final int ACTION_INVITE = 3;
    public static final int ACTION_SHARE = 1;
    public static final int ACTION_LIKE = 2;
    public static final int ACTION_SHARE_CONTENT = 4;
    public static final int ACTION_GET_FRIENT_LIST = 5;
    public static final int ACTION_GAME_INVITE = 6;
    public static final int ACTION_GET_STREAM_URL = 7;




    public static int SOURCE_ANDROID =1;

    public static int USER_TYPE_POSITIVE = 1;
    public static int USER_TYPE_VISTOR = 0;


    /**
     * Account type codes skip 7, 9 and 10.
     */
    public static int ACCOUNTTYPE_NORMAL = 0;
    public static int ACCOUNTTYPE_EMAIL = 1;
    public static int ACCOUNTTYPE_FACEBOOK = 2;
    public static int ACCOUNTTYPE_GAMECENT = 3;
    public static int ACCOUNTTYPE_GOOGLE = 4;
    public static int ACCOUNTTYPE_LINE = 5;
    public static int ACCOUNTTYPE_VK = 6;
    public static int ACCOUNTTYPE_PHONE = 8;
    public static int ACCOUNTTYPE_KAKAO = 11;




    public final static int CHANNEL_FACEBOOK = 1;
    public final static int CHANNEL_ALL = 0;


    public final static String ACCOUNT_PREFERENCES = "live_account";

    public final static int BITRATE = 1*1000*1000;

}
