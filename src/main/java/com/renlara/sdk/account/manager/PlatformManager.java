/*
 * Public entry point of the account SDK, a lazily created singleton that initialises the SDK,
 * starts logins, submits role data and forwards activity events. Each login entry first registers
 * the game's LoginCallBack2 on two Road7CallManager objects and refuses to proceed until isInit is
 * true. Typed logins pass through a permission prompt and then loginByType. The result callback
 * classes in this package feed successful provider logins back into loginWithAccount.
 */
package com.renlara.sdk.account.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlara.SDKFunctionHelper;
import com.renlara.gameEvent.EvveNixGameEventPlatform;
import com.renlara.gameEvent.bean.GameRoleBean;
import com.renlara.helper.CallBackHelper;
import com.renlara.interfaces.InitCallBack;
import com.renlara.interfaces.LoginCallBack2;
import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.localbeans.UserInfo;
import com.renlara.manager.Response;
import com.renlara.net.img.ImageLoader;
import com.renlara.netbeans.Road7CallManager;
import com.renlara.router.helper.AccountCallPayHelper;
import com.renlara.push.utils.DeviceUtil2;
import com.renlara.sdk.account.helper.UserInfoLoginManager;
import com.renlara.sdk.account.operator.GameRoleSubmitter;
import com.renlara.sdk.utils.CryptogramUtil;
import com.renlara.sdk.utils.DateUtil;
import com.renlara.sdk.utils.FileUtils;
import com.renlara.sdk.utils.LogUtils;
import com.renlara.sdk.utils.ResourceUtil;
import com.renlara.permissions.PermissionUtils;
import com.renlara.util.ConstantUtil;

import java.security.SecureRandom;

public class PlatformManager {

    private static PlatformManager instance;
    /**
     * Checked by every login entry point; initSDK does not set it itself.
     */
    public boolean isInit;

    /**
     * Built in the constructor; login and init callbacks are set both on this object and on
     * Road7CallManager.getInstance().
     */
    private Road7CallManager callManager = null;

    private Response response;
    private ImageLoader imageLoader;

    private PlatformManager() {
        if (callManager == null) {
            callManager = new Road7CallManager();
        }
    }

    /**
     * Static bridge that lets LoginPermissionCallBack reach the private quickLogin.
     */
    static void runQuickLogin(PlatformManager manager, UserInfo userInfo) {
        manager.quickLogin(userInfo);
    }

    public static PlatformManager getInstance() {
        if (instance == null) {
            instance = new PlatformManager();
        }
        return instance;
    }

    /**
     * Without init, it reports failure through the passed callback when an activity is available
     * to load the localized message, and otherwise through CallBackHelper.initFail. With init, it
     * marks SDKFunctionHelper initialised before opening the account page.
     */
    public void autoLogin(Activity activity, LoginCallBack2 callback) {
        callManager.setLoginCallBack(callback);
        Road7CallManager.getInstance().setLoginCallBack(callback);


        if (!isInit) {
            LogUtils.e("未初始化");
            if (activity != null) {
                callback.loginFail(activity.getString(ResourceUtil.getStringId(activity, "txt_noinit")));
            } else {
                CallBackHelper.initFail("not init");
            }
            return;
        } else {
            SDKFunctionHelper.getInstance().setInit(true);
        }
        AccountDispatcher.getInstance().launchAccountPage(activity);
    }

    /**
     * Fills the role's user id from the logged-in user and stores the role on the shared response
     * before submitting. Any exception here is printed and swallowed, so the caller never sees a
     * failure.
     */
    public void submitRoleData(int gameEvent, GameRoleBean roleBean) {
        try {
            // Event 9 is only reported to the game event platform, not submitted to the server
            if (gameEvent != 9) {
                roleBean.setUserId(String.valueOf(SDKFunctionHelper.getInstance().getResponse().getUserInfo().getUserId()));
                SDKFunctionHelper.getInstance().getResponse().setGameRoleBean(roleBean);
                GameRoleSubmitter submitter = new GameRoleSubmitter(gameEvent, roleBean);
                submitter.setCallBack(new EmptyParseResultCallBack(this));
                submitter.submit();
            }
            // Runs for every event, including 9, and stamps it with the current formatted time.
            EvveNixGameEventPlatform.getInstance(SDKFunctionHelper.getInstance().getContext()).gameEvent(gameEvent, roleBean, DateUtil.getCurrentTimeFormat());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Submits with the caller's callback only: no user id fill, no response update, no game event
     * report and no exception catching.
     */
    public void submitRoleData(int gameEvent, GameRoleBean roleBean, ParseResultCallBack callBack) {
        GameRoleSubmitter submitter = new GameRoleSubmitter(gameEvent, roleBean);
        submitter.setCallBack(callBack);
        submitter.submit();
    }

    /**
     * Shared final step for guest and provider logins; LoginResultCallBack turns the server reply
     * into loginSuccess, preceded by registerSuccess on a first login.
     */
    final void loginWithAccount(UserInfo userInfo) {
        AccountLoginManager.getInstance().login(userInfo, new LoginResultCallBack(this));
    }

    private void quickLogin(UserInfo userInfo) {
        UserInfoLoginManager.getInstance().login(userInfo, new QuickLoginResultCallBack(this));
    }

    /**
     * Codes: 0 guest, 1 input screen, 2 Facebook, 4 platform, 6 third party. Any other code starts
     * nothing, and no callback fires.
     */
    final void loginByType(Activity activity, int loginType, LoginCallBack2 callback) {
        switch (loginType) {
            case 0:
                guestLogin();
                break;
            case 1:
                AccountDispatcher.getInstance().launchInputLogin(activity);
                break;
            case 2:
                AccountDispatcher.getInstance().loginFacebook(activity, new FacebookLoginCallBack(this));
                break;
            case 4:
                AccountDispatcher.getInstance().loginWithPlatform(activity, new PlatformLoginResultCallBack(this));
                break;
            case 6:
                AccountDispatcher.getInstance().loginThirdParty(activity, new VkLoginCallBack(this));
                break;
            default:
                break;
        }
    }

    /**
     * Registers the callback and, once initialised, shows the permission prompt;
     * LoginPermissionCallBack then chooses the login path. The not-initialised branch reads a
     * string from the activity, so the activity must not be null.
     */
    public void login(Activity activity, int loginType, LoginCallBack2 callback) {
        callManager.setLoginCallBack(callback);
        Road7CallManager.getInstance().setLoginCallBack(callback);
        if (!isInit) {
            CallBackHelper.loginFail(activity.getString(ResourceUtil.getStringId(activity, "txt_noinit")));
            return;
        }
        SDKFunctionHelper.getInstance().askPermission(activity, new LoginPermissionCallBack(this, activity, loginType, callback));
    }

    /**
     * Runs the same checks as the typed login, then opens the one-click login screen without
     * asking for permissions.
     */
    public void login(Activity activity, LoginCallBack2 callback) {
        callManager.setLoginCallBack(callback);
        Road7CallManager.getInstance().setLoginCallBack(callback);
        if (!isInit) {
            CallBackHelper.loginFail(activity.getString(ResourceUtil.getStringId(activity, "txt_noinit")));
            return;
        }
        AccountDispatcher.getInstance().openOneClickLogin(activity);
    }

    /**
     * Steps in order: set the callbacks, get the shared Response, create a single ImageLoader
     * shared with SDKFunctionHelper, and init the helper. Then it unpacks image.zip under the
     * storage path and starts DeviceUtil2.getAdidAsy, whose AdidCallBack continues with this
     * activity.
     */
    public void initSDK(Activity activity, InitCallBack initCallBack) {
        callManager.setInitCallBack(initCallBack);
        Road7CallManager.getInstance().setInitCallBack(initCallBack);
        this.response = Response.getInstance();
        // Created only on the first initSDK call, so repeated inits keep the same loader.
        if (this.imageLoader == null) {
            this.imageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
            SDKFunctionHelper.getInstance().setImageLoader(this.imageLoader);
        }
        SDKFunctionHelper.getInstance().initHelper(activity);

        FileUtils.unZip(activity, "image.zip", FileUtils.getStoragePath(activity) + "/road7");
        DeviceUtil2.getAdidAsy(activity, new AdidCallBack(this, activity));
    }

    /**
     * Every result goes to all three handlers in turn, whatever its request code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AccountDispatcher.getInstance().onActivityResult(requestCode, resultCode, data);
        PermissionUtils.getInstance().onActivityResult(requestCode, resultCode, data);
        AccountCallPayHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed(final Activity activity) {
        SDKFunctionHelper.getInstance().onBackPressed(activity);
    }

    public void onDestory() {
        SDKFunctionHelper.getInstance().onDestroy();
    }

    public void onPause() {
        SDKFunctionHelper.getInstance().onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AccountDispatcher.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onResume() {
        SDKFunctionHelper.getInstance().onResume();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Builds a fresh visitor account with an empty name and email, account type 0, and a password
     * that is the MD5 of eight random digits such as "04718293". The plain digits are not kept.
     */
    private void guestLogin() {
        UserInfo user = new UserInfo();
        user.setUserName("");
        user.setPassword(CryptogramUtil.encryptMD5(randomDigits(8)));
        user.setAccountType(0);
        user.setUserType(ConstantUtil.USER_TYPE_VISTOR);
        user.setEmail("");
        loginWithAccount(user);
    }

    /**
     * Each character is a SecureRandom digit from 0 to 9 and leading zeros are kept, so a length
     * of 8 gives 10^8 possible strings.
     */
    private String randomDigits(int length) {
        SecureRandom random = new SecureRandom();

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * Same as the two-argument autoLogin, but passes save on to the account page launcher.
     */
    public void autoLogin(Activity activity, LoginCallBack2 callBack, boolean save) {
        callManager.setLoginCallBack(callBack);
        Road7CallManager.getInstance().setLoginCallBack(callBack);
        if (!isInit) {
            LogUtils.e("未初始化");
            if (activity != null) {
                callBack.loginFail(activity.getString(ResourceUtil.getStringId(activity, "txt_noinit")));
            } else {
                CallBackHelper.initFail("not init");
            }
            return;
        } else {
            SDKFunctionHelper.getInstance().setInit(true);
        }
        AccountDispatcher.getInstance().launchAccountPageWithFlag(activity, save);
    }
}
