// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
package com.corelibs.utils;

import java.security.MessageDigest;

/**
 * Replacement of corelibs' Md5Util for this project: lower-case hex MD5 of a UTF-8 string.
 */
public class Md5Util {
    public static String encode(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
