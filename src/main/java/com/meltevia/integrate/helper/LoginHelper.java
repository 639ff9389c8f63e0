/*
 * Runs platform login flows and converts their results for SDKHelper. On success, each platform
 * callback builds a LoginResult from the token, the game user id and a login way from
 * parseAccountType, then passes it to SDKHelper.loginSuccess; failures go to SDKHelper.loginFail
 * and cancels are ignored. autoLogin and the type-0 path of showLogin also put the bind state into
 * exInfo. The loginSuccess override clears exInfo before handing the result to the
 * LoginExCallback.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.callback.LoginExCallback;
import com.meltevia.integrate.interfaces.LoginInterface;
import com.renlara.interfaces.LoginCallBack2;
import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.EvveNixPlatform;
import com.renlara.sdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper implements LoginInterface {
  private static LoginHelper instance;

  public static LoginHelper getInstance() {
    if (instance == null) {
      instance = new LoginHelper();
    }
    return instance;
  }

  @Override
  public void autoLogin(final Activity activity) {
    // Failures from auto login are reported with type 0. The trailing false is passed straight to
    // the platform.
    EvveNixPlatform.autoLogin(activity, new LoginCallBack2() {
      @Override
      public void loginCancel() {

      }

      @Override
      public void loginSuccess(String token, UserInfo userInfo) {
        LogUtils.e("gameUserId = " + userInfo.getGameUserId());
        LoginResult loginResult = new LoginResult();
        loginResult.setToken(token);
        loginResult.setLoginWay(parseAccountType(userInfo));
        loginResult.setUserId(String.valueOf(userInfo.getGameUserId()));
        JSONObject jsonObject = new JSONObject();
        try {
          // exInfo becomes a JSON object such as {"bindState": ...}. If building it fails, exInfo
          // is left unset and success is still reported.
          jsonObject.put("bindState", userInfo.getBindState());
          loginResult.setExInfo(jsonObject.toString());
        } catch (JSONException e) {
          e.printStackTrace();
        }
        SDKHelper.loginSuccess(loginResult);
      }

      @Override
      public void loginFail(String message) {
        SDKHelper.loginFail(0, -1, message);
      }
    }, false);

  }

  /**
   * Account type 0 gives 11 when the user type is 0 and 19 otherwise, 4 gives 17, and 2 gives 13.
   * Any other account type, or a null userInfo, gives 0. For example, account type 0 with user
   * type 1 gives 19.
   */
  private int parseAccountType(UserInfo userInfo) {
    int loginWay = 0;
    if (userInfo != null) {
      switch (userInfo.getAccountType()) {
        case 0:
          if (userInfo.getUserType() == 0) {
            loginWay = 11;
          } else {
            loginWay = 19;
          }
          break;
        case 4:
          loginWay = 17;
          break;
        case 2:
          loginWay = 13;
          break;
        default:
          loginWay = 0;
          break;
      }
    }
    return loginWay;
  }

  /**
   * Any exInfo on the incoming result is replaced with an empty string before logging and
   * hand-off.
   */
  @Override
  public void loginSuccess(LoginResult loginResult, LoginExCallback loginExCallback) {
    loginResult.setExInfo("");
    LogUtils.e("loginSuccess" + loginResult.toJsonString());
    loginExCallback.loginExSuccess(loginResult);
  }

  @Override
  public void showLogin(final Activity activity, final int type) {
    // Host login types map to platform types as 11→0, 13→2, 25→6 and 17→4. Any unlisted type keeps
    // reType 0 and opens the typed login below.
    int reType = 0;
    switch (type) {
      case 11:
        reType = 0;
        break;
      case 13:
        reType = 2;
        break;
      case 25:
        reType = 6;
        break;
      case 0:
        reType = 0;
        // Type 0 uses the openLogin call that takes no type argument.
        EvveNixPlatform.openLogin(activity, new LoginCallBack2() {
          @Override
          public void loginCancel() {

          }

          @Override
          public void loginSuccess(String token, UserInfo userInfo) {
            LogUtils.e("gameUserId = " + userInfo.getGameUserId());
            LoginResult loginResult = new LoginResult();
            loginResult.setToken(token);
            loginResult.setUserId(String.valueOf(userInfo.getGameUserId()));
            loginResult.setLoginWay(parseAccountType(userInfo));
            JSONObject jsonObject = new JSONObject();
            try {
              jsonObject.put("bindState", userInfo.getBindState());
              loginResult.setExInfo(jsonObject.toString());
            } catch (JSONException e) {
              e.printStackTrace();
            }
            SDKHelper.loginSuccess(loginResult);
          }

          @Override
          public void loginFail(String message) {
            SDKHelper.loginFail(type, -1, message);
          }
        });
        // Without this return, the typed login below would also open for type 0.
        return;

      case 17:
        reType = 4;
        break;
    }
    EvveNixPlatform.openLogin(activity, reType, new LoginCallBack2() {
      @Override
      public void loginCancel() {

      }

      // Unlike the other success paths, this one leaves exInfo unset.
      @Override
      public void loginSuccess(String token, UserInfo userInfo) {
        LogUtils.e("gameUserId = " + userInfo.getGameUserId());
        LoginResult loginResult = new LoginResult();
        loginResult.setToken(token);
        loginResult.setUserId(String.valueOf(userInfo.getGameUserId()));
        loginResult.setLoginWay(parseAccountType(userInfo));
        SDKHelper.loginSuccess(loginResult);
      }

      @Override
      public void loginFail(String message) {
        // Failures carry the host's original type, not the mapped reType.
        SDKHelper.loginFail(type, -1, message);
      }
    });
  }
}
