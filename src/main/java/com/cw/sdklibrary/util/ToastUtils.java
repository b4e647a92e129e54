/*
 * Shows short toasts through the Application in CWJSDK.app, posting each one to the main looper so
 * that any thread may call showShort.
 */
package com.cw.sdklibrary.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.cw.sdklibrary.CWJSDK;

/**
 * Short toasts on the main thread; setUnDefaultGravity places the next one.
 */
public class ToastUtils {

    /**
     * A gravity of -1 means no custom placement; the offsets are used only when gravity is set.
     */
    private static int gravity = -1, xOffset, yOffset;

    public static void setUnDefaultGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void showShort(final CharSequence text) {
        if (CWJSDK.app == null || TextUtils.isEmpty(text)) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(CWJSDK.app, text, Toast.LENGTH_SHORT);
                // The placement is read when the toast runs, not when it is posted, and is reset
                // to -1 after use. So it affects only one toast: whichever posted toast runs
                // first.
                if (gravity != -1) {
                    toast.setGravity(gravity, xOffset, yOffset);
                    gravity = -1;
                }
                toast.show();
            }
        });
    }
}
