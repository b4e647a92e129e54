/*
 * Defers a splash request until initialisation completes, then calls the Context-based
 * showXDSplash with the saved context, splash listener and position id. On failure the splash
 * listener, if non-null, gets the configured init-failure message, and initialisation restarts
 * asynchronously with no callback attached.
 */
package com.adsdk;

import android.content.Context;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.AdInitializer;

final class XdSplashContextRetry
implements InitStatusListener {
    private Context context;
    private SplashListener listener;
    private String posId;

    XdSplashContextRetry(Context act, SplashListener l, String pid) {
        this.context = act;
        this.listener = l;
        this.posId = pid;
    }

    @Override
    public final void onSuccess() {
        YLoadAd.showXDSplash(this.context, this.listener, this.posId);
    }

    @Override
    public final void onFail(String msg) {
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
