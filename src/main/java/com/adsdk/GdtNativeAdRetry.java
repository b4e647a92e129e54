/*
 * Keeps a native-ad request pending until SDK init ends. It stores a plain Context rather than an
 * Activity, and on success hands it with the listener and position id to the native load. On
 * failure the listener gets the configured init-failure text and initialisation is restarted
 * asynchronously.
 */
package com.adsdk;

import android.content.Context;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.util.AdInitializer;

final class GdtNativeAdRetry
implements InitStatusListener {
    private String posId;
    private NAdLoadListener listener;
    private Context context;

    GdtNativeAdRetry(Context act, NAdLoadListener l, String pid) {
        this.context = act;
        this.listener = l;
        this.posId = pid;
    }

    @Override
    public final void onSuccess() {
        YLoadAd.loadGDTNativeAd(this.context, this.listener, this.posId);
    }

    @Override
    public final void onFail(String error) {
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
