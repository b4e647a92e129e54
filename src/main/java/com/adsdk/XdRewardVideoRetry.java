/*
 * Replays a reward-video load after SDK init succeeds; it stores only the listener and position
 * id, since this load takes no activity. A failed init passes AppConfig.initFailedMessage to any
 * listener, ignoring the given error, and triggers another background initialisation.
 */
package com.adsdk;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.AdInitializer;

final class XdRewardVideoRetry
implements InitStatusListener {
    private String posId;
    private LoadListener listener;

    XdRewardVideoRetry(LoadListener l, String pid) {
        this.listener = l;
        this.posId = pid;
    }

    @Override
    public final void onSuccess() {
        YLoadAd.loadXDRewardVideo(this.listener, this.posId);
    }

    @Override
    public final void onFail(String error) {
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
