/*
 * Callback that receives the advertising ID after DeviceUtil2 resolves it in the background.
 */
package com.renlara.push.interfaces;

public interface AdIdCallBack {
    void finish(String id);
}
