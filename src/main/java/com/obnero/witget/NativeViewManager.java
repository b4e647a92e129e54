/*
 * Starts a native ad load for an activity. loadAd stores the activity and runs
 * NativeAdLoadRunnable on the shared AdManager executor, or reports onError to the listener when
 * the activity is null. The runnable receives this manager, whose activity and listener fields are
 * package-visible.
 */
package com.obnero.witget;

import android.app.Activity;

import com.obnero.listener.NativeListener;

public class NativeViewManager {
    Activity activity;
    NativeListener listener;

    public NativeViewManager(NativeListener nativeListener) {
        this.listener = nativeListener;
    }

    public void loadAd(Activity activity, String str) {
        if (activity != null) {
            this.activity = activity;
            AdManager.getInstance(null);
            AdManager.getExecutor().execute(new NativeAdLoadRunnable(this));
        } else if (this.listener != null) {
            this.listener.onError("loadAd activity为 null");
        }
    }

    public void destroy() {
    }
}
