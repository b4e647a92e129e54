/*
 * Shows a splash ad of a given SdkTypeEnum once SDK initialisation finishes. On success it calls
 * YAPI.showSplash with the stored activity, container, listener, position id and type. Failures go
 * with AppConfig.initFailedMessage to a separate fallback listener, not the main one, and
 * initialisation is restarted in the background.
 */
package com.adsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.AdInitializer;

/**
 * 开屏广告 — SDK 初始化完成或失败后的回调
 */
final class SplashInitShower implements InitStatusListener {
    private Activity activity;
    private ViewGroup container;
    private SplashListener splashListener;
    private String posId;
    private SdkTypeEnum sdkType;
    /**
     * Receives only the init-failure error. It may be null, and then the failure is reported to no
     * one here.
     */
    private SplashListener fallbackListener;

    SplashInitShower(Activity activity, ViewGroup container, SplashListener splashListener,
                     String posId, SdkTypeEnum sdkType, SplashListener fallbackListener) {
        this.activity = activity;
        this.container = container;
        this.splashListener = splashListener;
        this.posId = posId;
        this.sdkType = sdkType;
        this.fallbackListener = fallbackListener;
    }

    @Override
    public final void onSuccess() {
        YAPI.showSplash(this.activity, this.container, this.splashListener, this.posId, this.sdkType);
    }

    @Override
    public final void onFail(String error) {
        if (this.fallbackListener != null) {
            this.fallbackListener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
