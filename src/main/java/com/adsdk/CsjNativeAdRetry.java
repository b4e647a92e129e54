/*
 * Holds a native-ad request until the SDK reports its init result. Success replays the native load
 * with the stored activity, listener and position id. Failure gives the native listener the
 * configured init-failure text, drops the incoming message, and kicks off a fresh background
 * initialisation of the application.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.util.AdInitializer;

final class CsjNativeAdRetry
implements InitStatusListener {
    private String posId;
    private NAdLoadListener listener;
    private Activity activity;

    CsjNativeAdRetry(Activity act, NAdLoadListener l, String pid) {
        this.activity = act;
        this.listener = l;
        this.posId = pid;
    }

    @Override
    public final void onSuccess() {
        YLoadAd.loadCSJNativeAd(this.activity, this.listener, this.posId);
    }

    @Override
    public final void onFail(String msg) {
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
