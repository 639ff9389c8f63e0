/*
 * Callback the game implements for SDK start-up; it is also told about new accounts, orders
 * confirmed during init, and account switches.
 */
package com.renlara.interfaces;

import com.renlara.localbeans.PayResultBean;

/**
 * The game's init callback; it also receives registrations, checked orders and account switches.
 */
public interface InitCallBack {
    void initSuccess();

    void initFail(String reason);

    void initCheckOrderSuccess(PayResultBean bean);

    void registerAccount(String userId);

    void doSwitch();
}
