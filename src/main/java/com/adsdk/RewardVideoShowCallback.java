/*
 * Wraps a reward video's AdvertListener and forwards click, completion, close, show and error to
 * the caller's listener when it is not null. When the video shows, YAd.videoLoad is cleared and
 * the next reward video is loaded.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.listener.AdvertListener;

final class RewardVideoShowCallback
implements AdvertListener {
    private AdvertListener listener;
    private Activity activity;

    RewardVideoShowCallback(AdvertListener l, Activity act) {
        this.listener = l;
        this.activity = act;
    }

    public final void onClick() {
        if (this.listener != null) {
            this.listener.onClick();
        }
    }

    public final void onVideoComplete() {
        if (this.listener != null) {
            this.listener.onVideoComplete();
        }
    }

    public final void onClosed() {
        if (this.listener != null) {
            this.listener.onClosed();
        }
    }

    public final void onShow() {
        if (this.listener != null) {
            this.listener.onShow();
        }
        // Once shown, this video no longer counts as loaded, so the next load starts right away
        // with the stored activity. The null listener means no one is told how that load ends.
        YAd.videoLoad = false;
        YAd.loadRewardVideo(this.activity, null);
    }

    /**
     * The flag is cleared and the caller's listener is told of this error.
     */
    public final void onError(String msg) {
        YAd.videoLoad = false;
        if (this.listener != null) {
            this.listener.onError(msg);
        }
    }
}
