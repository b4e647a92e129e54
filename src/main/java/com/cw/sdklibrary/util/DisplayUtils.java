/*
 * Reads screen size, rotation, density and diagonal for device reports. Width and height come from
 * an instance built around one context's DisplayMetrics, while the static methods read either the
 * given context or the system resources.
 */
package com.cw.sdklibrary.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Screen facts for DeviceProperty.
 */
public class DisplayUtils {

    private final DisplayMetrics metrics;

    private DisplayUtils(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static DisplayUtils getInstance(Context context) {
        // Builds a fresh object on every call; nothing is cached between calls.
        return new DisplayUtils(context);
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        return metrics.heightPixels;
    }

    /**
     * Rotation in degrees: 0, 90, 180 or 270.
     */
    public static int getDisplayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Any rotation other than the three matched constants, ROTATION_0 included, maps to 0.
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    public static int getDensityDpi() {
        // Resources.getSystem() gives the system's display metrics, not those of an app context.
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * The screen's diagonal in inches.
     */
    public static double getScreenInches(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Int pixels divided by float dpi give inches per side without integer truncation: 1080 x
        // 1920 at 480 dpi on both axes gives 2.25 and 4.0, and the square root of 2.25 squared
        // plus 4.0 squared is about 4.59.
        double x = dm.widthPixels / dm.xdpi, y = dm.heightPixels / dm.ydpi;
        return Math.sqrt(x * x + y * y);
    }
}
