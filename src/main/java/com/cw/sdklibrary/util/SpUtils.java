/*
 * Keeps a single SpUtils built on the first call to getInstance; later calls ignore their context
 * and return that same object. The reads take a default, except getString, which gives null for a
 * missing key.
 */
package com.cw.sdklibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences ("cw_sdk"). The put forms all store at once; putString2's flag picks
 * commit (true) or apply.
 */
public class SpUtils {

    private static SpUtils instance;
    private final SharedPreferences sp;

    private SpUtils(Context context) {
        // Taking the application context keeps the singleton from holding on to an Activity that
        // passed itself in.
        sp = context.getApplicationContext().getSharedPreferences("cw_sdk", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads calling it first cannot each build their own instance.
     */
    public static synchronized SpUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SpUtils(context);
        }
        return instance;
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public float getFloat(String key, float def) {
        return sp.getFloat(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putString2(String key, String value, boolean commit) {
        SharedPreferences.Editor editor = sp.edit().putString(key, value);
        if (commit) {
            // commit writes synchronously on the calling thread and returns a success flag that is
            // ignored here; apply updates memory at once and writes to disk in the background.
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * Behaves exactly like putString.
     */
    public void putString3(String key, String value) {
        putString(key, value);
    }

    public void putInt3(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putFloat3(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
