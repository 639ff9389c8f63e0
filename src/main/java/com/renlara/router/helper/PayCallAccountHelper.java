/*
 * One lazily created, shared instance holds a single personal center callback between the pay and
 * account sides.
 */
package com.renlara.router.helper;

import com.renlara.router.service.IOpenPersonalCenterCallBack;

/**
 * Pay side to account side: the pay module leaves the callback that the personal center answers
 * when it closes.
 */
public class PayCallAccountHelper {
    private static PayCallAccountHelper instance;
    /**
     * Null until set. Each set replaces the earlier callback, so only the latest one is kept.
     */
    private IOpenPersonalCenterCallBack openPersonalCenterCallBack;

    public static synchronized PayCallAccountHelper getInstance() {
        if (instance == null) {
            instance = new PayCallAccountHelper();
        }
        return instance;
    }

    public IOpenPersonalCenterCallBack getOpenPersonalCenterCallBack() {
        return openPersonalCenterCallBack;
    }

    public void setOpenPersonalCenterCallBack(IOpenPersonalCenterCallBack callBack) {
        this.openPersonalCenterCallBack = callBack;
    }
}
