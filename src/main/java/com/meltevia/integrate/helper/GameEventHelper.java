/*
 * Turns a game event report into a role-data submission to EvveNixPlatform. gameEvent first
 * overwrites the platform config's appId with the "meta_thirdAppId" value when it is present. For
 * game code 1065 it reads only "loading" from the exInfo JSON; for any other code it copies the
 * role fields. It then maps the game code to a platform code and submits only when a mapping
 * exists.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.util.Log;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.renlara.SDKFunctionHelper;
import com.renlara.gameEvent.bean.GameRoleBean;
import com.renlara.sdk.account.EvveNixPlatform;
import com.renlara.sdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameEventHelper {
  private static GameEventHelper instance;

  public static GameEventHelper getInstance() {
    if (instance == null) {
      instance = new GameEventHelper();
    }
    return instance;
  }

  public void gameEvent(Activity mainActivity, SubmitExtraDataParams submitExtraDataParams, String exInfo) {
    int gameCode = submitExtraDataParams.getCode();
    int code = -1;
    GameRoleBean roleBean = new GameRoleBean();

    // A non-numeric "meta_thirdAppId" makes Integer.parseInt throw NumberFormatException, and
    // nothing here catches it.
    if (MelteviaSDK.getData(mainActivity).getValue("meta_thirdAppId") != null) {
      SDKFunctionHelper.getInstance().getConfigBean().setAppId(Integer.parseInt(MelteviaSDK.getData(mainActivity).getValue("meta_thirdAppId")));
      LogUtils.e("appId0 =  " + SDKFunctionHelper.getInstance().getConfigBean().getAppId());
    }

    // If exInfo is not valid JSON or has no "loading" key, the exception is only printed. Loading
    // stays unset, but the event is still submitted with code 9.
    if (gameCode != 1065) {
      roleBean.setGameZoneId(submitExtraDataParams.getRoleParams().getServerId());
      roleBean.setRoleId(submitExtraDataParams.getRoleParams().getRoleId());
      roleBean.setRoleName(submitExtraDataParams.getRoleParams().getRoleName());
      roleBean.setLevel(parseInteger(submitExtraDataParams.getRoleParams().getRoleLevel()));
      roleBean.setVipLevel(submitExtraDataParams.getRoleParams().getVipLevel());
    } else {
      try {
        roleBean.setLoading(new JSONObject(exInfo).getString("loading"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    // The mapping is 1040→0, 1024→1, 1042→2, 1061→7 and 1065→9. Any other game code leaves code at
    // -1, so nothing is submitted, though the appId override above has already happened.
    switch (gameCode) {
      case 1040:
        code = 0;
        break;
      case 1024:
        code = 1;
        break;
      case 1042:
        code = 2;
        break;
      case 1061:
        code = 7;
        break;
      case 1065:
        code = 9;
        break;
    }
    if (code != -1) {
      EvveNixPlatform.submitRoleData(code, roleBean);
    }
  }

  /**
   * Returns -10000 for any parse failure, such as null or "12a". For example, "35" gives 35. Every
   * result is logged.
   */
  private int parseInteger(String intStr) {
    int result;
    try {
      result = Integer.parseInt(intStr);
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("PocketSDK", e.getMessage());
      result = -10000;
    }
    Log.e("PocketSDK", "parseInteger=" + result);
    return result;
  }


}
