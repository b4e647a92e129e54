/*
 * Starts the all-in-one splash screen once SDK initialisation succeeds, by calling
 * YSplashAllActivity.start with the stored context, listener and position id and a null last
 * argument. On failure the listener gets AppConfig.initFailedMessage rather than the error text.
 * Initialisation is then restarted in the background without a listener.
 */
package com.adsdk;

import android.content.Context;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.ui.YSplashAllActivity;
import com.valdavo.util.AdInitializer;

/**
 * 开屏广告 — SDK 初始化完成或失败后的回调
 */
final class SplashInitCallback implements InitStatusListener {
    private Context context;
    private SplashListener splashListener;
    private String posId;

    SplashInitCallback(Context context, SplashListener splashListener, String posId) {
        this.context = context;
        this.splashListener = splashListener;
        this.posId = posId;
    }

    @Override
    public final void onSuccess() {
        YSplashAllActivity.start(this.context, this.splashListener, this.posId, null);
    }

    @Override
    public final void onFail(String error) {
        if (this.splashListener != null) {
            this.splashListener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
