/*
 * Listener handed to the billing client for one purchase. It turns the billing callbacks into the
 * game's pay success or failure callbacks through CallBackHelper, using the role captured at
 * construction.
 */
package com.renlara.sdk.account;

import com.renlara.gameEvent.bean.GameRoleBean;
import com.renlara.helper.CallBackHelper;
import com.renlara.localbeans.PayResultBean;

import standin.billing.BillingClient;

/**
 * Result of the purchase started by EvveNixPlatform.startPay. A finished purchase is reported
 * with the game's order id and shown coin amount; a failure passes the billing message on.
 */
class PurchaseCallback implements BillingClient.PurchaseListener {
    final GameRoleBean roleBean;

    PurchaseCallback(GameRoleBean roleBean) {
        this.roleBean = roleBean;
    }

    @Override
    public void onPurchased(String orderId, String purchaseToken) {
        PayResultBean bean = new PayResultBean();
        bean.setGameOrderId(orderId);
        // The reported money is the role's game coin count as text, so 600 becomes "600"; the
        // purchase token is not passed on.
        bean.setMoney(String.valueOf(roleBean.getGameCoin()));
        CallBackHelper.paySuccess(bean);
    }

    @Override
    public void onFailed(String message) {
        CallBackHelper.payFail(message);
    }
}
