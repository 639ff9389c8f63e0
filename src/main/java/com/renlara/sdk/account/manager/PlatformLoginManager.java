/*
 * Signs in through a SignInClient named "google" and reports the account to an IResult. It reuses
 * the VK manager's static builders with the "gg-" prefix and the Google account type. Only the
 * signed-in case is handled; this class never calls IResult.fail.
 */
package com.renlara.sdk.account.manager;

import android.app.Activity;
import android.content.Intent;

import com.renlara.sdk.account.helper.ThirdPartyLoginManager;
import com.renlara.sdk.account.interfaces.IResult;
import com.renlara.util.ConstantUtil;

import standin.signin.SignInClient;

/**
 * Google login. The signed-in account becomes a user of account type Google named "gg-" plus the
 * Google id; the id and token go in the net params, as the Facebook login fills them.
 */
public class PlatformLoginManager {
    private static PlatformLoginManager instance;
    /**
     * The client lives as long as the singleton, so repeated logins share one client.
     */
    private final SignInClient signInClient = new SignInClient("google");

    public static PlatformLoginManager getInstance() {
        if (instance == null) {
            instance = new PlatformLoginManager();
        }
        return instance;
    }

    public void login(Activity activity, final IResult iResult) {
        signInClient.signIn(activity, new SignInClient.Listener() {
            @Override
            public void onSignedIn(SignInClient.Account account) {
                // An account with id 777 becomes user "gg-777", whose password is the MD5 of
                // "777".
                iResult.success(ThirdPartyLoginManager.signedInUser("gg-", ConstantUtil.ACCOUNTTYPE_GOOGLE, account),
                        ThirdPartyLoginManager.signedInParams(account));
            }
        });
    }

    /**
     * The sign-in client answers through its listener, so no activity result belongs to it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
