/*
 * A single-method callback that receives how the personal center closed.
 */
package com.renlara.router.service;

/**
 * Told when the personal center closes; type 0 means the account has changed.
 */
public interface IOpenPersonalCenterCallBack {
    void onSuccess(int type);
}
