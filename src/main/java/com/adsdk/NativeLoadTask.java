/*
 * Captures an activity and a native load listener so that V1YAPI.loadNativeAd can run later as a
 * Runnable, for example on the UI thread.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.listener.NAdLoadListener;

/**
 * 原生广告加载 Runnable，用于在 UI 线程内调度加载逻辑。
 */
final class NativeLoadTask implements Runnable {
    private Activity activity;
    private NAdLoadListener listener;

    NativeLoadTask(Activity activity, NAdLoadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        V1YAPI.loadNativeAd(activity, listener);
    }
}
