/*
 * Init-status callback for an interstitial load. When init succeeds, YLoadAd.loadCSJCP loads the
 * ad with the stored activity, listener and position id, so the load waits until init is done.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.config.AppConfig;
import com.valdavo.util.AdInitializer;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;

final class CsjInteractionRetry implements InitStatusListener {
    private Activity activity;
    private LoadListener listener;
    private String posId;

    CsjInteractionRetry(Activity activity, LoadListener listener, String position) {
        this.activity = activity;
        this.listener = listener;
        this.posId = position;
    }

    public final void onSuccess() {
        YLoadAd.loadCSJCP(this.activity, this.listener, this.posId);
    }

    /**
     * On failure the listener gets AppConfig.initFailedMessage instead of the passed message. Init
     * is then restarted with a null callback, so this load is not started again.
     */
    public final void onFail(String message) {
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }

        // Retry initialization in the background without a callback
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
