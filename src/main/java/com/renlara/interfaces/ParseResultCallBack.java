/*
 * A request ends in success with the parsed Response, or in fail with an error code and message.
 */
package com.renlara.interfaces;

import com.renlara.manager.Response;

/**
 * Result of a request to the SDK server.
 */
public interface ParseResultCallBack {
    void success(Response response);

    void fail(int code, String msg);
}
