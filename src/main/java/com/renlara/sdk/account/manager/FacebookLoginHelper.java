/*
 * Wraps FacebookLoginManager and initialises it lazily with the first activity that starts a
 * login. The same manager is then reused for later logins and for forwarding activity results.
 */
package com.renlara.sdk.account.manager;

import android.app.Activity;
import android.content.Intent;

import com.renlara.interfaces.LoginCallBack;
import com.renlara.sdk.account.helper.FacebookLoginManager;

public class FacebookLoginHelper {
    private static FacebookLoginHelper instance;
    private FacebookLoginManager facebookLoginManager;

    public static FacebookLoginHelper getInstance() {
        if (instance == null) {
            instance = new FacebookLoginHelper();
        }
        return instance;
    }

    /**
     * The manager field doubles as the initialised flag; it stays null until the first
     * loginWithAppId call.
     */
    private boolean isInitialized() {
        return facebookLoginManager != null;
    }

    private void initFacebook(Activity activity) {
        facebookLoginManager = FacebookLoginManager.getInstance();
        facebookLoginManager.init(activity);
    }

    public void loginWithAppId(Activity activity, String appId, LoginCallBack callback) {
        if (!isInitialized()) {
            initFacebook(activity);
        }
        facebookLoginManager.loginWithFacebook(activity, appId, callback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Expects an earlier loginWithAppId; AccountDispatcher calls this only when its last login
        // went through this helper.
        facebookLoginManager.onActivityResult(requestCode, resultCode, data);
    }
}
