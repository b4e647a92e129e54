/*
 * Init-status callback for a splash. On success, YLoadAd.showCSJSplash shows it with the stored
 * context, listener and position id. On failure, the listener, if any, gets
 * AppConfig.initFailedMessage, and init is started again.
 */
package com.adsdk;

import android.content.Context;

import com.valdavo.config.AppConfig;
import com.valdavo.util.AdInitializer;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.SplashListener;

final class CsjSplashActivityInitCallback implements InitStatusListener {
    private Context context;
    private SplashListener listener;
    private String posId;

    CsjSplashActivityInitCallback(Context context, SplashListener listener, String posId) {
        this.context = context;
        this.listener = listener;
        this.posId = posId;
    }

    public final void onSuccess() {
        YLoadAd.showCSJSplash(this.context, this.listener, this.posId);
    }

    public final void onFail(String message) {
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }

        // Because the callback is null, this splash request hears nothing when the restarted init
        // ends.
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
