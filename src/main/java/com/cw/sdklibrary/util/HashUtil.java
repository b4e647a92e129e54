package com.cw.sdklibrary.util;

import com.valdavo.util.Md5Util;

/**
 * The hash of signed requests (MD5, hex).
 */
public class HashUtil {
    public static String hash(String text) {
        return Md5Util.md5(text);
    }
}
