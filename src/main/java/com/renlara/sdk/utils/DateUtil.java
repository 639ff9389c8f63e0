/*
 * Uses the device clock and delegates the formatting to the push library's DeviceUtil; HH is the
 * 24-hour field, so 3 pm is written as 15.
 */
package com.renlara.sdk.utils;

import com.renlara.push.utils.DeviceUtil;

import java.util.Date;

public class DateUtil {
    /**
     * The current local time as "yyyy-MM-dd HH:mm:ss", the clientTime of every request.
     */
    public static String getCurrentTimeFormat() {
        return DeviceUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
    }
}
