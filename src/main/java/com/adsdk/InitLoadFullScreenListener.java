/*
 * Runs after SDK initialisation. On success it starts full-screen video loading through
 * V1YAPI.loadFullScreenVideo. On failure it gives the load listener AppConfig.initFailedMessage
 * instead of the init's own message, then starts another asynchronous init.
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
 * Full-screen video counterpart of InitLoadCpListener: after init succeeds, loads using the
 * comma-split AdConfig2.requestOrder.
 */
final class InitLoadFullScreenListener implements InitStatusListener {

    private LoadListener loadListener;
    private Activity activity;

    InitLoadFullScreenListener(Activity act, LoadListener loadListener) {
        this.activity = act;
        this.loadListener = loadListener;
    }

    @Override
    public void onSuccess() {
        V1YAPI.loadFullScreenVideo(activity, loadListener, AdLoader.splitToList(AdConfig2.requestOrder, ","));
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
