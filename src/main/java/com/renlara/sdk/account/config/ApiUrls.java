/*
 * Static settings for the account module: relative endpoint paths for user and role actions, with
 * no host or leading slash, plus a mutable loginType that both auto-login callbacks reset to 2
 * before each attempt, and fixed guestType and defaultTimeout values.
 */
package com.renlara.sdk.account.config;

public class ApiUrls {

    /**
     * Public and non-final, so any code may change it; the auto-login callbacks write 2 here
     * first.
     */
    public static int loginType = 2;

    public static int guestType = 7;

    public static int defaultTimeout = 9999;

    // 注册
    public static String registerUrl = "user-sdk/road7/user/register";
    // 登录
    public static String loginUrl = "user-sdk/road7/user/login";
    // 忘记密码
    public static String forgetPasswordUrl = "user-sdk/road7/user/password/forget";
    // 游客账号绑定
    public static String visitorBindUrl = "user-sdk/road7/user/visitor/bind";

    // 通行证绑定
    public static String contactBindUrl = "user-sdk/road7/user/contact/bind";

    //验证码获取
    public static String validateCodeUrl="user-sdk/road7/user/validatecode/get";

    //三方绑定
    public static String thirdPartyBindUrl="user-sdk/road7/user/thirdparty/bind";

    //获取三方id
    public static String thirdPartyGetUrl="user-sdk/road7/user/thirdparty/get";

    //角色信息上报
    public static String roleInfoSubmitUrl="extend-sdk/road7/game/roleinfo/submit";

    //修改密码
    public static String changePasswordUrl="user-sdk/road7/user/password/change";
}
