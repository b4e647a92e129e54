/*
 * Holds an XD banner until SDK initialization finishes and needs no Activity, only the ViewGroup
 * container and an AdvertListener. On success V1YLoadAd.showXDBanner receives both stored values.
 * On failure a non-null listener gets AppConfig.initFailedMessage, and init is started again
 * asynchronously with a null callback.
 */
package com.adsdk;

import android.view.ViewGroup;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.util.AdInitializer;

final class XdBannerInitCallback implements InitStatusListener {
    private ViewGroup container;
    private AdvertListener listener;

    XdBannerInitCallback(ViewGroup container, AdvertListener listener){
        this.container = container;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(){
        V1YLoadAd.showXDBanner(this.container, this.listener);
    }

    @Override
    public final void onFail(String message){
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
