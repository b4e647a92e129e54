package com.cw.sdklibrary.util;

import android.app.Application;

/**
 * Ad switches: autoLoadEnabled is off while JAPI shows a full-screen ad.
 */
public class AdFlags {

    public static volatile boolean autoLoadEnabled = true;

    public static void init(Application application) {
        autoLoadEnabled = true;
    }
}
