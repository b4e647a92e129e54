/*
 * Waits for SDK initialization before starting a banner load driven by the configured request
 * order. On success the activity, the listener and a list built from AdConfig2.requestOrder go to
 * V1YAPI.loadBanner. On failure a non-null listener gets AppConfig.initFailedMessage, and init is
 * restarted on AppConfig.application with a null callback.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.adapter.AdLoader;
import com.valdavo.util.AdInitializer;

final class FallbackInitCallback implements InitStatusListener {
    private Activity activity;
    private LoadListener listener;

    FallbackInitCallback(Activity activity, LoadListener listener){
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(){
        // AdConfig2.requestOrder is read and split on commas only now, at init success, not when this
        // callback is built.
        V1YAPI.loadBanner(this.activity, this.listener, AdLoader.splitToList(AdConfig2.requestOrder, ","));
    }

    @Override
    public final void onFail(String message){
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        // The retry init is passed no callback, so this banner load does not start again when that
        // init finishes.
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
