/*
 * Relays each reward video callback to whatever listener the RewardVideoController holds when the
 * callback arrives, so replacing that listener redirects later events. Every method does nothing
 * when the listener is null.
 */
package com.obnero.witget;

import com.obnero.listener.RewardVideoListener;
import com.obnero.util.Logger;

final class RewardVideoForwarder implements RewardVideoListener {
    private RewardVideoController owner;

    RewardVideoForwarder(RewardVideoController rewardVideoController) {
        this.owner = rewardVideoController;
    }

    @Override
    public final void onClose() {
        if (this.owner.listener != null) {
            this.owner.listener.onClose();
        }
    }

    @Override
    public final void onClick() {
        if (this.owner.listener != null) {
            this.owner.listener.onClick();
        }
    }

    @Override
    public final void onError(String str) {
        // The error is logged even when no listener is set, so failures still appear in the log.
        Logger.log("RewardVideoManager onError api: " + str);
        if (this.owner.listener != null) {
            this.owner.listener.onError(str);
        }
    }

    @Override
    public final void onVideoComplete() {
        if (this.owner.listener != null) {
            this.owner.listener.onVideoComplete();
        }
    }

    @Override
    public final void onShow() {
        if (this.owner.listener != null) {
            this.owner.listener.onShow();
        }
    }

    @Override
    public final void onLoad() {
        if (this.owner.listener != null) {
            this.owner.listener.onLoad();
        }
    }
}
