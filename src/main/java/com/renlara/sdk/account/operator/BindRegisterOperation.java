/*
 * Bind request for the current account, posted to the visitor bind path. The outside id and token
 * come from the inherited net params; only bindType is set here.
 */
package com.renlara.sdk.account.operator;

import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.config.ApiUrls;

/**
 * Binds the current (guest) account (visitorBindUrl). BIND attaches the outside identity held in
 * the shared net params; BIND_REGISTER turns the guest into the named account given by the
 * user's name, password and email.
 */
public class BindRegisterOperation extends UserOperation {

    public BindRegisterOperation(UserInfo userInfo, int bindType) {
        super(userInfo, null);
        this.bindType = bindType;
    }

    public void execute() {
        post(ApiUrls.visitorBindUrl);
    }
}
