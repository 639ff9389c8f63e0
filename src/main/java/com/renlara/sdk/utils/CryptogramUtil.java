/*
 * Two static helpers: the MD5 hex that the login and register screens send as the password, and
 * the sorted key=value text built from a parameter map.
 */
package com.renlara.sdk.utils;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class CryptogramUtil {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, 32 characters.
     */
    public static String encryptMD5(String text) {
        try {
            // getBytes("UTF-8") declares a checked exception, so the whole body sits in the try;
            // any failure is printed and "" is returned.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints as ff rather than
                // ffffffff, and %02x pads 10 to 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Text that is signed: every entry sorted by key as key=value, joined by '&'; a null value is
     * written as "". Example {b=2, a=1} gives "a=1&b=2".
     */
    public static String genCode(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts keys in natural String order, so "B" comes before "a", and the
        // caller's map is left unchanged; an empty map gives "", and a null key throws.
        for (Map.Entry<String, Object> entry : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return sb.toString();
    }
}
