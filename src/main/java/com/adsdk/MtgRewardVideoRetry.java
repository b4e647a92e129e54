/*
 * Callback that repeats a reward-video load when SDK initialisation succeeds, using the activity,
 * listener and position id saved at construction. On failure it gives any listener the configured
 * init-failure message in place of the received error and restarts initialisation in the
 * background.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.AdInitializer;

final class MtgRewardVideoRetry
implements InitStatusListener {
    private Activity activity;
    private String posId;
    private LoadListener listener;

    MtgRewardVideoRetry(Activity act, LoadListener l, String pid) {
        this.activity = act;
        this.listener = l;
        this.posId = pid;
    }

    @Override
    public final void onSuccess() {
        YLoadAd.loadMTGRewardVideo(this.activity, this.listener, this.posId);
    }

    @Override
    public final void onFail(String error) {
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
