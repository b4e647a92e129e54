/*
 * Defers a splash request that renders into a given ViewGroup until the SDK is ready. On success
 * it calls the overload of showXDSplash that takes an activity and container, passing those with
 * the saved listener and position id. On failure the splash listener, if set, receives
 * AppConfig.initFailedMessage and initialisation is started again in the background.
 */
package com.adsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.AdInitializer;

final class XdSplashViewRetry
implements InitStatusListener {
    private Activity activity;
    private ViewGroup container;
    private SplashListener listener;
    private String posId;

    XdSplashViewRetry(Activity act, ViewGroup vg, SplashListener l, String pid) {
        this.activity = act;
        this.container = vg;
        this.listener = l;
        this.posId = pid;
    }

    @Override
    public final void onSuccess() {
        YLoadAd.showXDSplash(this.activity, this.container, this.listener, this.posId);
    }

    @Override
    public final void onFail(String msg) {
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
