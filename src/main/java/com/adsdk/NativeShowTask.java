/*
 * Captures everything V1YAPI.showNativeAd needs (the activity, the loaded NativeInfo, the target
 * container and the show listener) so the call can be deferred as a Runnable, for example to the
 * UI thread. No argument is checked; run passes them through unchanged.
 */
package com.adsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.valdavo.listener.NAdShowListener;
import com.valdavo.view.NativeInfo;

/**
 * 原生广告展示 Runnable，用于在 UI 线程中触发展示。
 */
final class NativeShowTask implements Runnable {
    private Activity activity;
    private NativeInfo nativeInfo;
    private ViewGroup viewGroup;
    private NAdShowListener nAdShowListener;

    NativeShowTask(Activity activity, NativeInfo nativeInfo, ViewGroup viewGroup, NAdShowListener nAdShowListener) {
        this.activity = activity;
        this.nativeInfo = nativeInfo;
        this.viewGroup = viewGroup;
        this.nAdShowListener = nAdShowListener;
    }

    @Override
    public void run() {
        V1YAPI.showNativeAd(activity, nativeInfo, viewGroup, nAdShowListener);
    }
}
