/*
 * Runs after SDK initialisation. On success it starts interstitial loading through V1YAPI.loadCP.
 * On failure it gives the load listener AppConfig.initFailedMessage instead of the init's own
 * message, then starts another asynchronous init.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.adapter.AdLoader;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.AdInitializer;

/**
 * Bridges SDK init to interstitial loading, using the ids in AdConfig2.requestOrder split on commas.
 */
final class InitLoadCpListener implements InitStatusListener {

    private LoadListener loadListener;
    private Activity activity;

    InitLoadCpListener(Activity act, LoadListener loadListener) {
        this.activity = act;
        this.loadListener = loadListener;
    }

    @Override
    public void onSuccess() {
        V1YAPI.loadCP(activity, loadListener, AdLoader.splitToList(AdConfig2.requestOrder, ","));
    }

    @Override
    public void onFail(String msg) {
        if (loadListener != null) {
            loadListener.onError(AppConfig.initFailedMessage);
        }
        // The new init gets no status listener, so its result does not resume this load request.
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
