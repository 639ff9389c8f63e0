/*
 * Accepts a server parse result and discards both outcomes; PlatformManager passes it when a
 * role-data submission's result needs no handling.
 */
package com.renlara.sdk.account.manager;

import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.manager.Response;

class EmptyParseResultCallBack implements ParseResultCallBack {
    final PlatformManager manager;

    EmptyParseResultCallBack(PlatformManager manager) {
        this.manager = manager;
    }

    @Override
    public void fail(int code, String msg) {
    }

    @Override
    public void success(Response response) {
    }
}
