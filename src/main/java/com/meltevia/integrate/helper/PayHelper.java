/*
 * Runs a payment in two async steps and reports each outcome to SDKHelper. Null params fail at
 * once. After a successful order, a GameRoleBean is built from the returned params' role data,
 * order id, display coin and extra info. The platform appId is refreshed, then payment starts.
 * Both order and payment failures are reported with the pay way of the params originally passed
 * in.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.util.Log;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.callback.MakeOrderCallBack;
import com.meltevia.integrate.interfaces.PayInterface;
import com.renlara.SDKFunctionHelper;
import com.renlara.gameEvent.bean.GameRoleBean;
import com.renlara.interfaces.PayCallBack;
import com.renlara.localbeans.PayResultBean;
import com.renlara.router.helper.PayCallAccountHelper;
import com.renlara.router.service.IOpenPersonalCenterCallBack;
import com.renlara.sdk.account.EvveNixPlatform;
import com.renlara.sdk.utils.LogUtils;

/**
 * First makes the order through MelteviaSDK, then starts platform payment with the role and order
 * data.
 */
public class PayHelper implements PayInterface {
  private static PayHelper instance;
  /**
   * Used only for the null-params failure.
   */
  private static final int UNKNOWN_ERROR = 111101;

  public static PayHelper getInstance() {
    if (instance == null) {
      instance = new PayHelper();
    }
    return instance;
  }

  @Override
  public void pay(final Activity context, final PayParams mPayParams) {
    if (mPayParams == null) {
      // no params, so no pay way to report
      SDKHelper.payFail(0, UNKNOWN_ERROR, "param is null");
      return;
    }
    MelteviaSDK.makeOrder(context, mPayParams, new MakeOrderCallBack() {
      @Override
      public void makeOrderSuccess(final PayParams payParams) {
        LogUtils.e("makeOrderSuccess " + payParams.toString());
        // Filled from the params returned by order creation, which carry the order id, rather than
        // from the original params.
        GameRoleBean roleBean = new GameRoleBean();
        roleBean.setGameZoneId(payParams.getRoleParams().getServerId());
        roleBean.setRoleId(payParams.getRoleParams().getRoleId());
        roleBean.setRoleName(payParams.getRoleParams().getRoleName());
        roleBean.setLevel(parseInteger(payParams.getRoleParams().getRoleLevel()));
        roleBean.setVipLevel(payParams.getRoleParams().getVipLevel());
        roleBean.setGameExt(payParams.getGameExInfo());
        roleBean.setGameCoin(payParams.getShowCoin());
        roleBean.setGameOrderId(payParams.getOrderId());
        roleBean.setrExInfo(payParams.getRoleParams().getrExInfo());


        // Same appId override as in event reporting. A non-numeric value throws
        // NumberFormatException here.
        if (MelteviaSDK.getData(context).getValue("meta_thirdAppId") != null) {
          SDKFunctionHelper.getInstance().getConfigBean().setAppId(Integer.parseInt(MelteviaSDK.getData(context).getValue("meta_thirdAppId")));
          LogUtils.e("appId 1= " + SDKFunctionHelper.getInstance().getConfigBean().getAppId());
        }

        EvveNixPlatform.startPay(context, roleBean, new PayCallBack() {
          @Override
          public void payFinish(PayResultBean payResultBean) {
            LogUtils.e("appId 2= " + SDKFunctionHelper.getInstance().getConfigBean().getAppId());
            // Success is reported with the original mPayParams, not with the params returned by
            // makeOrder.
            SDKHelper.paySuccess(mPayParams);
            // Installed after each finished payment. Type 0 is reported as an account change, and
            // any other type as no change.
            PayCallAccountHelper.getInstance().setOpenPersonalCenterCallBack(new IOpenPersonalCenterCallBack() {
              @Override
              public void onSuccess(int type) {
                String msg = "";
                if (type == 0) {
                  msg = "account has changed ";
                } else {
                  msg = "account no change";
                }
                SDKHelper.openPersonalCenterCallback(type, msg);
              }
            });
          }
          @Override
          public void payFail(String msg) {
            int errorCode = -1;
            // errorCode is 3 when the message contains "Billing Unavailable" and -1 otherwise. msg
            // must be non-null for contains to run.
            if (msg.contains("Billing Unavailable")) {
              errorCode = 3;
            }
            SDKHelper.payFail(mPayParams.getPayWay(), errorCode, msg);
          }
        });
      }

      @Override
      public void makeOrderFail(int type, int errorCode, String errorMsg) {
        // The type argument is not used; the pay way comes from the original params.
        SDKHelper.payFail(mPayParams.getPayWay(), errorCode, errorMsg);
      }
    });
  }

  /**
   * Returns -10000 when the level is not a plain integer, for example null or "7x". "42" gives 42.
   */
  private int parseInteger(String intStr){
    int result;
    try {
      result = Integer.parseInt(intStr);
    }catch (Exception e){
      e.printStackTrace();
      Log.e("PocketSDK",e.getMessage());
      result = -10000;
    }
    Log.e("PocketSDK","parseInteger="+ result);

    return  result;
  }

}
