/*
 * Drives Facebook login for the SDK. init must run first: it initializes the Facebook SDK if
 * needed, creates the CallbackManager and registers FacebookLoginCallback, and the host activity
 * must then route onActivityResult here. loginWithFacebook stores the caller's LoginCallBack and
 * starts the login. On success, Graph requests fetch the profile and business ids, and their
 * handlers read accessToken and callBack from this shared instance.
 */
package com.renlara.sdk.account.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.renlara.interfaces.LoginCallBack;
import com.renlara.sdk.utils.ResourceUtil;

import java.util.Arrays;

public class FacebookLoginManager {

    /**
     * Asks /me for id, name and email only; FacebookProfileCallback turns the reply into a
     * UserInfo.
     */
    final void requestUserInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("fields", "id,name,email");
        GraphRequest graphRequest = new GraphRequest(accessToken,
                "/me", bundle, HttpMethod.GET,
                new FacebookProfileCallback(this));
        graphRequest.executeAsync();
    }

    private static FacebookLoginManager instance;
    private Activity activity;
    private CallbackManager callbackManager;
    /**
     * Package-visible so the callback classes can read callBack and accessToken; each call to
     * loginWithFacebook replaces callBack.
     */
    LoginCallBack callBack;

    AccessToken accessToken;

    private void registerLoginCallback() {
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookLoginCallback(this));
    }


    public static FacebookLoginManager getInstance() {
        if (instance == null) {
            instance = new FacebookLoginManager();
        }

        return instance;
    }



    public void init(Activity act) {
        activity = act;
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(act, new FacebookInitCallback(this,
                    activity));
        }

        callbackManager = CallbackManager.Factory.create();
        registerLoginCallback();

    }


    public void loginWithFacebook(final Activity activity, String appId, final LoginCallBack callBack) {
        this.callBack = callBack;
        // Logs out first so a previous session's token is not carried over, then sets the app id
        // before login starts.
        LoginManager.getInstance().logOut();
        FacebookSdk.setApplicationId(appId);
        // The read permissions come from the fb_permission string array resource.
        String[] permission = activity.getResources().getStringArray(ResourceUtil.getArrayId(activity, "fb_permission"));
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(permission));


    }


    void requestIdsForBusiness(LoginResult loginResult) {
        Bundle bundle = new Bundle();
        GraphRequest graphRequest = new GraphRequest(loginResult.getAccessToken(),
                "/me/ids_for_business", bundle, HttpMethod.GET,
                new FacebookIdsCallback(this));
        graphRequest.executeAsync();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Needs init to have run, because callbackManager is only created there.
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }
}
