/*
 * Defers a GDT load for the given position until SDK initialization finishes. Success calls
 * YLoadAd.loadGDTCP with the stored activity, listener and posId. Failure sends
 * AppConfig.initFailedMessage, not the received message, to the listener and restarts
 * initialization asynchronously without a listener.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.config.AppConfig;
import com.valdavo.util.AdInitializer;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;

final class GdtLoadInitCallback implements InitStatusListener {
    private Activity activity;
    private LoadListener listener;
    private String posId;

    GdtLoadInitCallback(Activity activity, LoadListener listener, String posId) {
        this.activity = activity;
        this.listener = listener;
        this.posId = posId;
    }

    public final void onSuccess() {
        YLoadAd.loadGDTCP(this.activity, this.listener, this.posId);
    }

    public final void onFail(String message) {
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }

        AdInitializer.initAsync(AppConfig.application, null);
    }
}
