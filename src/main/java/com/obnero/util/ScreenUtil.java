/*
 * Lazily builds one shared instance that keeps the first caller's application context, then reads
 * the display height in pixels from that context's resources.
 */
package com.obnero.util;

import android.content.Context;

public final class ScreenUtil {
    private static ScreenUtil instance;
    private Context context;

    private ScreenUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenUtil(context);
        }
        return instance;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
