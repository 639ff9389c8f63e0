/*
 * Routes account actions to the helper or screen that handles each kind of login, and remembers
 * which kind started last so that a later activity result reaches the right handler. Each login
 * entry point hands its callback to a helper singleton and then sets loginType. onActivityResult
 * reads that value to pick the Facebook helper (0), the platform manager (1) or the third-party
 * manager (2). The input, one-click and cached-user entries return early, logging only, until
 * SDKFunctionHelper reports init. It also holds a bind-message list that callers set and read.
 */
package com.renlara.sdk.account.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.renlara.SDKFunctionHelper;
import com.renlara.interfaces.LoginCallBack;
import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.bean.BindMsgBean;
import com.renlara.sdk.account.interfaces.IResult;
import com.renlara.sdk.account.helper.AccountRegisterManager;
import com.renlara.sdk.account.helper.LoginHelper;
import com.renlara.sdk.account.helper.ThirdPartyLoginManager;
import com.renlara.sdk.account.helper.UserInfoLoginManager;
import com.renlara.sdk.account.ui.LoginByOneActivity;
import com.renlara.sdk.account.ui.LoginInputActivity;
import com.renlara.sdk.utils.LogUtils;
import com.renlara.permissions.PermissionUtils;

import java.util.List;
import java.util.Locale;

public class AccountDispatcher {
    /**
     * Created on the first getInstance call and reused afterwards, so loginType carries over from
     * one login attempt to the next.
     */
    private static AccountDispatcher instance;
    private List<BindMsgBean> bindMsgs;
    /**
     * These codes (0, 1, 2) belong to this class and differ from the codes
     * PlatformManager.loginByType switches on. The field starts at 2, so a result that arrives
     * before any login goes to the third-party manager.
     */
    private int loginType = 2;

    public static AccountDispatcher getInstance() {
        if (instance == null) {
            instance = new AccountDispatcher();
        }
        return instance;
    }

    /**
     * Reads the app id from manifest meta-data and drops a leading "fb" in any case, so "fb12345"
     * or "FB12345" becomes "12345". A missing key yields null, because TextUtils.isEmpty treats
     * null as empty and the substring is skipped. An unknown package name also yields null.
     */
    private String getFacebookAppId(Context context) {
        String id;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;

            id = bundle.getString("com.facebook.sdk.ApplicationId");
            if (!TextUtils.isEmpty(id) && id.toLowerCase(Locale.ROOT).startsWith("fb")) {
                id = id.substring(2);
            }
            LogUtils.e(id);
            return id;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void loginFacebook(Activity activity, LoginCallBack loginCallBack) {
        String fb = getFacebookAppId(activity);
        // A null id fails the caller at once through onError, and loginType keeps its previous
        // value.
        if (fb == null) {
            LogUtils.e("bind facebook fb id is null ");
            loginCallBack.onError();
            return;
        }
        FacebookLoginHelper.getInstance().loginWithAppId(activity, fb, loginCallBack);
        // Set after the login starts but before its activity result arrives, so onActivityResult
        // routes that result to the Facebook helper.
        loginType = 0;
    }

    public void loginUser(UserInfo user, ParseResultCallBack callBack) {
        AccountLoginManager.getInstance().login(user, callBack);
    }

    public void loginThirdParty(Activity activity, LoginCallBack loginCallBack) {
        ThirdPartyLoginManager.getInstance().login(activity, loginCallBack);
        loginType = 2;
    }

    public void loginWithPlatform(final Activity activity, IResult iResult) {
        PlatformLoginManager.getInstance().login(activity, iResult);
        loginType = 1;
    }

    public void launchInputLogin(Context context) {
        if (!SDKFunctionHelper.getInstance().isInit()) {
            LogUtils.e("未初始化");
            return;
        }
        LoginInputActivity.launch(context);
    }

    public void loginWithCachedUser(ParseResultCallBack callBack) {
        if (!SDKFunctionHelper.getInstance().isInit()) {
            LogUtils.e("未初始化");
            return;
        }
        // Logs in with the user held in SDKFunctionHelper's response object, not one supplied by
        // the caller.
        UserInfoLoginManager.getInstance().login(SDKFunctionHelper.getInstance().getResponse().getUserInfo(), callBack);
    }

    public void openOneClickLogin(Context context) {
        if (!SDKFunctionHelper.getInstance().isInit()) {
            LogUtils.e("未初始化");
            return;
        }
        LoginByOneActivity.launch(context);
    }

    public void launchAccountPage(Activity activity) {
        LoginHelper.getInstance().login(activity);
    }

    public void launchAccountPageWithFlag(Activity activity, boolean save) {
        LoginHelper.getInstance().loginAuto(activity, save);
    }

    public void registerAccount(UserInfo userInfo, ParseResultCallBack callBack) {
        AccountRegisterManager.getInstance().register(userInfo, callBack);
    }

    public List<BindMsgBean> getBindMsgs() {
        return bindMsgs;
    }

    public void setBindMsgs(List<BindMsgBean> bindMsgs) {
        this.bindMsgs = bindMsgs;
    }

    /**
     * Each result reaches exactly one handler, chosen by the last login started; values other than
     * 0, 1 and 2 are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (loginType == 0) {
            FacebookLoginHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        } else if (loginType == 1) {
            PlatformLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        } else if (loginType == 2) {
            ThirdPartyLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
