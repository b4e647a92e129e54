/*
 * Replays a full-screen video load once initialisation reports success, using the activity,
 * listener and position id stored when the load was first postponed. On init failure the listener,
 * if set, receives AppConfig.initFailedMessage, and a new background init begins; this object is
 * not registered for that second attempt.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.AdInitializer;

final class GdtFullScreenVideoRetry implements InitStatusListener
{
    private String posId;
    private LoadListener listener;
    private Activity activity;
    
    GdtFullScreenVideoRetry(final Activity act, final LoadListener l, final String pid) {
        super();
        this.activity = act;
        this.listener = l;
        this.posId = pid;
    }
    
    @Override
    public final void onSuccess() {
        YLoadAd.loadGDTFullScreenVideo(this.activity, this.listener, this.posId);
    }
    
    @Override
    public final void onFail(final String error) {
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
