/*
 * Waits for SDK initialization before showing a splash. Success splits the stored comma-separated
 * orderStr into a list and calls V1YAPI.showSplash with it. Failure reports
 * AppConfig.initFailedMessage and restarts initialization. The two listeners are kept apart:
 * splash events go to listener, the init failure only to fallbackListener.
 */
package com.adsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.valdavo.adapter.AdLoader;
import com.valdavo.config.AppConfig;
import com.valdavo.util.AdInitializer;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.SplashListener;

final class SplashFallbackInitCallback implements InitStatusListener {
    private Activity activity;
    private ViewGroup container;
    private SplashListener listener;
    private String orderStr;
    private SplashListener fallbackListener;

    SplashFallbackInitCallback(Activity activity, ViewGroup container, SplashListener listener, String orderStr, SplashListener fallbackListener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.orderStr = orderStr;
        this.fallbackListener = fallbackListener;
    }

    public final void onSuccess() {
        V1YAPI.showSplash(this.activity, this.container, this.listener, AdLoader.splitToList(this.orderStr, ","));
    }

    public final void onFail(String message) {
        // listener is not told about the failure; if fallbackListener is null, no one is.
        if (this.fallbackListener != null) {
            this.fallbackListener.onError(AppConfig.initFailedMessage);
        }

        AdInitializer.initAsync(AppConfig.application, null);
    }
}
