/*
 * Receives the Facebook login outcome for FacebookLoginManager and passes it on. On success it
 * stores the token on the manager and starts the profile and business-id requests. Cancel and
 * error go to the manager's LoginCallBack, if one is set.
 */
package com.renlara.sdk.account.helper;

import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    FacebookLoginCallback(FacebookLoginManager facebookLoginManager) {
        owner = facebookLoginManager;
    }

    final FacebookLoginManager owner;

    @Override
    public void onSuccess(LoginResult loginResult) {
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        // The token must be stored before requestUserInfo, which builds its request from
        // owner.accessToken; FacebookProfileCallback reads that token again later.
        owner.accessToken = loginResult.getAccessToken();
        owner.requestUserInfo();
        owner.requestIdsForBusiness(loginResult);
    }

    @Override
    public void onCancel() {
        if (owner.callBack != null) {
            owner.callBack.onCancel();
        }
    }

    @Override
    public void onError(FacebookException e) {
        // On an authorization error with a live token, it logs out so the next attempt does not
        // reuse that token.
        if ((e instanceof FacebookAuthorizationException) && (AccessToken.getCurrentAccessToken() != null))
            LoginManager.getInstance().logOut();
        if (owner.callBack != null) {
            owner.callBack.onError();
        }
    }

}
