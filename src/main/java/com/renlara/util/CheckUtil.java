/*
 * Looks up the last login stored for the configured app id, then the stored user for that login's
 * user id, and sets any user found on the SDK response. The check methods return a given UserInfo
 * as it is unless it is null, has user id 0 or has no game user id, and in those cases they fall
 * back to that stored user. uploadData sends a user and an action code from a new worker thread.
 * One shared instance keeps the context it was created with.
 */
package com.renlara.util;

import android.content.Context;
import android.os.Looper;

import com.renlara.SDKFunctionHelper;
import com.renlara.sdk.account.bean.LoginInfo;
import com.renlara.localbeans.UserInfo;
import com.renlara.manager.CheckDBManager;
import com.renlara.request.UploadUserDataHelper;
import com.renlara.sdk.utils.LogUtils;

public class CheckUtil {

    private static CheckUtil instance;
    private Context context;

    private CheckUtil(Context context){
        this.context = context;
    }

    /**
     * The context passed on the first call is kept; contexts passed on later calls are ignored.
     */
    public static CheckUtil getInstance(Context context){
        if (instance == null){
            synchronized (CheckUtil.class){
                instance = new CheckUtil(context);
            }
        }
        return instance;
    }

    /**
     * Returns null when there is no last login or no stored user for its id; each successful
     * lookup also replaces the user on the SDK response, so every fallback below has that side
     * effect.
     */
    private UserInfo getUserInfo(){
        LoginInfo loginfo = CheckDBManager.getInstance(context).queryLastLogin(SDKFunctionHelper.getInstance().getConfigBean().getAppId());
        if(loginfo != null){
            LogUtils.e("CheckUtil loginInfo userId = "+loginfo.getUserId());
        }
        UserInfo userInfo = null;
        if(loginfo != null){
            LogUtils.e("loginfo != null");
            userInfo = CheckDBManager.getInstance(context).queryUser(loginfo.getUserId());
        }
        if(userInfo != null){
            LogUtils.e("CheckUtil userInfo gameUserId = "+userInfo.getGameUserId());
            SDKFunctionHelper.getInstance().getResponse().setUserInfo(userInfo);
        }
        return userInfo;
    }

    public String checkGameUserId(){
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getGameUserId();
    }

    public UserInfo checkUserInfo(UserInfo userInfo){
        if(userInfo == null){
            return getUserInfo();
        }
        return userInfo;
    }

    /**
     * A user with id 0 whose reloaded copy also lacks a game user id is read from the database
     * twice.
     */
    public UserInfo checkUserInfoId(UserInfo userInfo){
        if(userInfo == null) {
            userInfo = checkUserInfo(userInfo);
        }
        if(userInfo != null && userInfo.getUserId() == 0 ){
            userInfo = getUserInfo();
        }
        if(userInfo != null && userInfo.getGameUserId() == null){
            userInfo = getUserInfo();
        }
        return userInfo;
    }

    public void uploadData(final UserInfo userInfo, final int action){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Gives this worker thread a Looper so upload code that needs one can run
                    // here, and loop() then processes this thread's messages.
                    Looper.prepare();
                    new UploadUserDataHelper(userInfo, action).uploadUserData();
                    Looper.loop();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
