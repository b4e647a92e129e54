/*
 * Returns the 32-character lower-case hex MD5 of the text's UTF-8 bytes. A null text is hashed as
 * the string "null".
 */
package com.obnero.util;

import java.security.MessageDigest;

/**
 * MD5 in lower-case hex: names the cached files and signs requests.
 */
public final class HashUtil {
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes as two digits; for example, -1 prints as
                // ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // If hashing fails, the String hash code in decimal is returned instead, so the result
            // is not 32 hex characters.
            return String.valueOf(String.valueOf(text).hashCode());
        }
    }
}
