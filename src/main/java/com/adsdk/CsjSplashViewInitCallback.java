/*
 * Holds the arguments of a CSJ splash request until SDK initialization reports back. Success shows
 * the splash through YLoadAd.showCSJSplash with those same arguments. Failure reports
 * AppConfig.initFailedMessage to the listener and starts initialization again.
 */
package com.adsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.valdavo.config.AppConfig;
import com.valdavo.util.AdInitializer;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.SplashListener;

final class CsjSplashViewInitCallback implements InitStatusListener {
    private Activity activity;
    private ViewGroup container;
    private SplashListener listener;
    private String posId;

    CsjSplashViewInitCallback(Activity activity, ViewGroup container, SplashListener listener, String posId) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.posId = posId;
    }

    public final void onSuccess() {
        YLoadAd.showCSJSplash(this.activity, this.container, this.listener, this.posId);
    }

    public final void onFail(String message) {
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }

        // No listener is attached, so finishing this re-initialization does not resume the current
        // request.
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
