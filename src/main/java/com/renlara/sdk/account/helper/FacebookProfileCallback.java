/*
 * Turns the Graph /me reply into a local UserInfo and NetParamsBean and hands both to
 * FacebookLoginManager's LoginCallBack. The Facebook id becomes both the numeric user id and the
 * fb- user name, and the name becomes the nickname. The account is marked as a Facebook,
 * positive-type user. The access token saved on the manager goes into the params as the
 * third-party token, with the Facebook id as both the third-party id and the unionid.
 */
package com.renlara.sdk.account.helper;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;
import com.renlara.parameters.LoginResult;
import com.renlara.sdk.utils.CryptogramUtil;
import com.renlara.sdk.utils.LogUtils;
import com.renlara.util.ConstantUtil;

import org.json.JSONObject;

class FacebookProfileCallback implements GraphRequest.Callback {
    FacebookProfileCallback(FacebookLoginManager facebookLoginManager) {
        owner = facebookLoginManager;
    }

    final FacebookLoginManager owner;

    @Override
    public void onCompleted(GraphResponse response) {
        Log.d("facebook_tag", response.toString());
        LoginResult loginResult = new LoginResult();
        if (response != null && response.toString().length() > 0) {
            JSONObject jsonObject = response.getJSONObject();
            if (jsonObject != null) {
                if (jsonObject.has("id"))
                    loginResult.setUserId(jsonObject.optString("id"));
                if (jsonObject.has("name"))
                    loginResult.setUserName(jsonObject.optString("name"));
                if (jsonObject.has("email"))
                    loginResult.setEmail(jsonObject.optString("email"));
                // Relies on owner.accessToken, which FacebookLoginCallback.onSuccess set before
                // sending this request.
                loginResult.setToken(owner.accessToken.getToken());
                UserInfo userInfo = new UserInfo();
                userInfo.setUserId((int) Long.parseLong(loginResult.getUserId()));
                userInfo.setNickName(loginResult.getUserName());
                userInfo.setEmail(loginResult.getEmail());
                userInfo.setAccountType(ConstantUtil.ACCOUNTTYPE_FACEBOOK);
                userInfo.setUserType(ConstantUtil.USER_TYPE_POSITIVE);
                // Example: Facebook id 12345 gives the user name fb-12345.
                userInfo.setUserName("fb-"+loginResult.getUserId());
                // password derived from the Facebook id and a fixed salt
                userInfo.setPassword(CryptogramUtil.encryptMD5(loginResult.getUserId()+"PASSWORD_SALT_PLACEHOLDER"));

                NetParamsBean netParamsBean = new NetParamsBean();
                // autoLogin false marks this as a fresh third-party login; the cached-user path
                // sets it to true.
                netParamsBean.setAutoLogin(false);
                netParamsBean.setThirdPartyId(loginResult.getUserId());
                netParamsBean.setUnionid(loginResult.getUserId());
                netParamsBean.setThirdToken(loginResult.getToken());
                // If no callback is registered, the result is dropped, because nothing else keeps
                // it.
                if (owner.callBack != null) {
                    owner.callBack.onSuccess(userInfo,netParamsBean);
                }
            } else {
                // A reply without a JSON body is only logged, and the callback is never told.
                LogUtils.e("json object null ");
            }
            return;
        }
    }

}
