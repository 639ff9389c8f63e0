/*
 * sortKey forwards unchanged to the inherited genCode, so push requests are signed exactly like
 * the SDK's other requests.
 */
package com.renlara.push.utils;

import java.util.HashMap;

/**
 * The push library's name for the SDK's signing helpers.
 */
public class CryptogramUtil extends com.renlara.sdk.utils.CryptogramUtil {

    /**
     * The signed text of the request parameters, made as the SDK's requests make it.
     */
    public static String sortKey(HashMap<String, Object> map) {
        return genCode(map);
    }
}
