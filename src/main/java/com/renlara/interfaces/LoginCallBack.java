/*
 * Three-way outcome of an outside sign-in: user info with network parameters, an error, or a
 * cancel.
 */
package com.renlara.interfaces;

import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;

/**
 * Result of an outside sign-in (Facebook, VK, ...), before the SDK server login.
 */
public interface LoginCallBack {
    void onSuccess(UserInfo userInfo, NetParamsBean netParamsBean);

    void onError();

    void onCancel();
}
