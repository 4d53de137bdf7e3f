/*
 * Hashes bytes with MD5 and spells the 16-byte digest out as 32 hex characters.
 */
package com.mobile.indiapp.common.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * The MD5 of the data as 32 lower-case hex digits.
     */
    public static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // %02x on a Byte prints it unsigned and zero-padded: -1 gives "ff" and 10 gives
                // "0a", so each byte always adds exactly two digits.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
