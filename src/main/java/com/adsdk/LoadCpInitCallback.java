/*
 * Resumes a cp load after SDK initialisation. On success it calls YAPI.loadCP with the stored
 * activity, listener and position id. On failure it reports AppConfig.initFailedMessage, discards
 * the given error text and restarts initialisation.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.AdInitializer;

/**
 * cp — SDK 初始化完成或失败后的回调
 */
final class LoadCpInitCallback implements InitStatusListener {
    private Activity activity;
    private LoadListener loadListener;
    private String posId;

    LoadCpInitCallback(Activity activity, LoadListener loadListener, String posId) {
        this.activity = activity;
        this.loadListener = loadListener;
        this.posId = posId;
    }

    @Override
    public final void onSuccess() {
        YAPI.loadCP(this.activity, this.loadListener, this.posId);
    }

    @Override
    public final void onFail(String error) {
        // The listener may be null; initialisation is restarted either way.
        if (this.loadListener != null) {
            this.loadListener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
