/*
 * Sign-in result: the built user and net params, or a failure code and message.
 */
package com.renlara.sdk.account.interfaces;

import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;

/**
 * Result of a platform (Google) sign-in.
 */
public interface IResult {
    void success(UserInfo userInfo, NetParamsBean netParamsBean);

    void fail(int code, String msg);
}
