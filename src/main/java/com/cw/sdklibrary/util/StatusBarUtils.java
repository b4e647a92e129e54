/*
 * Turns on dark status-bar icons for an activity's window.
 */
package com.cw.sdklibrary.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark status bar icons over a light screen.
 */
public class StatusBarUtils {
    public static void setLightStatusBar(Activity activity) {
        // The light-status-bar flag exists only from API 23 (M), so older systems are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // OR-ing keeps the other system UI flags that are already set.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
