/*
 * Resumes a full-screen video load once SDK initialisation finishes, reusing the activity,
 * listener and position id captured at construction. A failed init sends
 * AppConfig.initFailedMessage to the listener, if there is one, and starts another asynchronous
 * init; the same listener is not called again from here.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.AdInitializer;

final class CsjFullScreenVideoRetry
implements InitStatusListener {
    private Activity activity;
    private String posId;
    private LoadListener listener;

    CsjFullScreenVideoRetry(Activity act, LoadListener l, String pid) {
        this.activity = act;
        this.listener = l;
        this.posId = pid;
    }

    @Override
    public final void onSuccess() {
        YLoadAd.loadCSJFullScreenVideo(this.activity, this.listener, this.posId);
    }

    @Override
    public final void onFail(String error) {
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
