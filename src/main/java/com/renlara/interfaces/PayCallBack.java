/*
 * A purchase ends in payFinish with its result bean, or in payFail with a reason.
 */
package com.renlara.interfaces;

import com.renlara.localbeans.PayResultBean;

public interface PayCallBack {
    void payFinish(PayResultBean bean);

    void payFail(String reason);
}
