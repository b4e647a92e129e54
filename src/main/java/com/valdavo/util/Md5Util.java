/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as 32 lowercase hex
 * characters, with md5 hashing and bytesToHex formatting.
 */
package com.valdavo.util;

import java.security.MessageDigest;

/**
 * MD5 工具
 */
public final class Md5Util {

    private static final String[] strDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c",
            "d", "e", "f"};

    private static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        // 把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            // Java bytes are signed, so adding 256 maps -1 to 255, which splits into 15 and 15 and
            // prints "ff".
            if (digital < 0) {
                digital += 256;
            }
            int d1 = digital / 16;
            int d2 = digital % 16;
            // Both digits are always written, so byte 10 prints "0a".
            md5str.append(strDigits[d1] + strDigits[d2]);
        }
        return md5str.toString();
    }

    /**
     * 计算MD5
     *
     * @param str 明文
     * @return 十六进制摘要，出错时为 null
     */
    public static String md5(String str) {
        MessageDigest messageDigest;
        String encdeStr = null;
        try {
            String message = new String(str);
            messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = messageDigest.digest(message.getBytes("UTF-8"));
            encdeStr = bytesToHex(bytes);
        } catch (Exception e) {
        }
        // Any failure, including a null input that makes new String throw, is swallowed and yields
        // null.
        return encdeStr;
    }
}
