/*
 * Reads and writes strings in one private preferences file. put uses apply, so the disk write
 * finishes in the background, and get returns an empty string for a missing key.
 */
package com.valdavo.util;

import android.content.Context;

/**
 * 广告参数的本地缓存（SharedPreferences）。
 */
public final class PrefUtil {
    private static final String NAME = "valdavo_ad";

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
