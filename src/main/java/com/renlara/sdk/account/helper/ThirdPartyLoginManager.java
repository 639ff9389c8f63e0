/*
 * Signs in through a SignInClient named "vk" and turns the signed-in account into a UserInfo and a
 * NetParamsBean for the caller's LoginCallBack. The two static builders are shared with the Google
 * login, which passes its own prefix and account type. Only the signed-in case is handled here.
 */
package com.renlara.sdk.account.helper;

import android.app.Activity;
import android.content.Intent;

import com.renlara.interfaces.LoginCallBack;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.utils.CryptogramUtil;
import com.renlara.util.ConstantUtil;

import standin.signin.SignInClient;

/**
 * VK login. The signed-in account becomes a user of account type VK named "vk-" plus the VK id;
 * the id and token go in the net params, as the Facebook login fills them.
 */
public class ThirdPartyLoginManager {
    private static ThirdPartyLoginManager instance;
    /**
     * The client is created once per manager and lives as long as the singleton.
     */
    private final SignInClient signInClient = new SignInClient("vk");

    public static ThirdPartyLoginManager getInstance() {
        if (instance == null) {
            instance = new ThirdPartyLoginManager();
        }
        return instance;
    }

    public void login(Activity activity, final LoginCallBack loginCallBack) {
        signInClient.signIn(activity, new SignInClient.Listener() {
            @Override
            public void onSignedIn(SignInClient.Account account) {
                // Account id 12345 arrives here as user "vk-12345" with the VK account type.
                loginCallBack.onSuccess(signedInUser("vk-", ConstantUtil.ACCOUNTTYPE_VK, account), signedInParams(account));
            }
        });
    }

    /**
     * A signed-in outside account as a user of accountType named prefix plus its id.
     */
    public static UserInfo signedInUser(String prefix, int accountType, SignInClient.Account account) {
        UserInfo userInfo = new UserInfo();
        // The prefix keeps providers apart: the same id 12345 becomes "vk-12345" for VK and
        // "gg-12345" for Google.
        userInfo.setUserName(prefix + account.id);
        userInfo.setNickName(account.name);
        userInfo.setEmail("");
        userInfo.setAccountType(accountType);
        userInfo.setUserType(ConstantUtil.USER_TYPE_POSITIVE);
        // The password is the MD5 of the outside id, so every sign-in of the same account produces
        // the same password.
        userInfo.setPassword(CryptogramUtil.encryptMD5(account.id));
        return userInfo;
    }

    /**
     * The account's id and token in the net params, as the Facebook login fills them.
     */
    public static NetParamsBean signedInParams(SignInClient.Account account) {
        NetParamsBean netParamsBean = new NetParamsBean();
        // Auto login is off for a fresh sign-in; the id fills both the third-party id and the
        // union id.
        netParamsBean.setAutoLogin(false);
        netParamsBean.setThirdPartyId(account.id);
        netParamsBean.setUnionid(account.id);
        netParamsBean.setThirdToken(account.token);
        return netParamsBean;
    }

    /**
     * Every activity result reaches this manager until another login starts; the sign-in client
     * answers through its listener, so none of them belongs to it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
