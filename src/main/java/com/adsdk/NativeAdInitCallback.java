/*
 * Resumes a native ad request once SDK initialization succeeds by calling V1YAPI.loadNativeAd with
 * a newly split platform list. On failure it reports AppConfig.initFailedMessage to the native
 * listener and restarts initialization without a listener.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.adapter.AdLoader;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.util.AdInitializer;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.NAdLoadListener;

final class NativeAdInitCallback implements InitStatusListener {
    private Activity activity;
    private NAdLoadListener nativeListener;

    NativeAdInitCallback(Activity activity, NAdLoadListener nativeListener) {
        this.activity = activity;
        this.nativeListener = nativeListener;
    }

    public final void onSuccess() {
        // The platform order comes from splitting AdConfig2.requestOrder on commas, read at
        // success time rather than when this callback was built.
        V1YAPI.loadNativeAd(this.activity, this.nativeListener, AdLoader.splitToList(AdConfig2.requestOrder, ","));
    }

    public final void onFail(String message) {
        if (this.nativeListener != null) {
            this.nativeListener.onError(AppConfig.initFailedMessage);
        }

        // Passing null means no callback resumes this request after the re-initialization.
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
