/*
 * Wraps one private SharedPreferences file for the SDK. Strings and longs are stored as they are,
 * while an Ad is stored as Gson JSON under "ad_" plus its package name, so a later ad with the
 * same package overwrites it. Writes use apply, so they reach disk asynchronously but are visible
 * to reads in the process at once. Missing keys read as an empty string or 0, never null.
 */
package com.obnero.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obnero.bean.Ad;

/**
 * The SDK's small persistent store (SharedPreferences): values, and the ads served, by package name,
 * so that an install can be matched to its ad.
 */
public final class AdStore {
    private static final String NAME = "xd_ad_store";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveAd(Context context, Ad ad) {
        // Ads without a package name are not kept, because the name forms the key.
        if (ad != null && !TextUtils.isEmpty(ad.getPackageName())) {
            putString(context, "ad_" + ad.getPackageName(), new Gson().toJson(ad));
        }
    }

    public static Ad getAd(Context context, String packageName) {
        String json = getString(context, "ad_" + packageName);
        // A missing key returns an empty string, which gives null here instead of being parsed.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, Ad.class);
    }

    public static void save(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
