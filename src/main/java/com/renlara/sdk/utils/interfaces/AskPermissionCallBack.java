/*
 * A one-method callback that reports the overall outcome of a permission request.
 */
package com.renlara.sdk.utils.interfaces;

public interface AskPermissionCallBack {
    /**
     * Always called once per request; true when every asked permission is granted.
     */
    void result(boolean granted);
}
