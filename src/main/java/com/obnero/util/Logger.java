/*
 * Debug messages reach logcat only while AdConfig2.debug is set, while warnings always do. All of
 * them use one tag, and null is printed as "null".
 */
package com.obnero.util;

import android.util.Log;

import com.obnero.b.AdConfig2;

/**
 * The SDK's log: messages in debug mode, warnings always.
 */
public final class Logger {
    private static final String TAG = "XDSDK";

    public static void log(String msg) {
        if (AdConfig2.debug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    /**
     * An exception is logged by its toString, without a stack trace.
     */
    public static void log(Object obj) {
        log(String.valueOf(obj));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
