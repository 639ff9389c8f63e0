/*
 * Bind request: the constructor replaces the outside id and token taken from the shared params
 * with the given ones and sets bindType, and execute posts to the third-party bind path.
 */
package com.renlara.sdk.account.operator;

import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.config.ApiUrls;

/**
 * Binds the given outside id and token to the user's account (thirdPartyBindUrl); the outside
 * account type is the user's account type.
 */
public class BindOperation extends UserOperation {

    public BindOperation(UserInfo userInfo, String thirdPartyId, String thirdToken, int bindType) {
        super(userInfo, null);
        this.thirdPartyId = thirdPartyId;
        this.thirdToken = thirdToken;
        // A bindType of 0 would be left out of the request by UserOperation.getMap.
        this.bindType = bindType;
    }

    public void execute() {
        post(ApiUrls.thirdPartyBindUrl);
    }
}
