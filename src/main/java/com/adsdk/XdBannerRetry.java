/*
 * Postpones showing a banner into a ViewGroup until the SDK is initialised. Success calls the
 * banner show with the stored container, advert listener and position id. Failure reports the
 * configured init-failure message through the advert listener's onError, if present, and starts
 * initialisation again asynchronously.
 */
package com.adsdk;

import android.view.ViewGroup;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.util.AdInitializer;

final class XdBannerRetry
implements InitStatusListener {
    private String posId;
    private AdvertListener listener;
    private ViewGroup container;

    XdBannerRetry(ViewGroup vg, AdvertListener l, String pid) {
        this.container = vg;
        this.listener = l;
        this.posId = pid;
    }

    @Override
    public final void onSuccess() {
        YLoadAd.showXDBanner(this.container, this.listener, this.posId);
    }

    @Override
    public final void onFail(String msg) {
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
