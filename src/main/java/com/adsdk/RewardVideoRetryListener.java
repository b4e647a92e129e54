/*
 * Chains reward video loading across platforms. Readiness is passed straight to the caller's
 * listener. Each failure records its message in V1YAPI.msg and calls V1YAPI.loadRewardVideo again
 * with the same activity, listener and order list.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.listener.LoadListener;

import java.util.ArrayList;

final class RewardVideoRetryListener implements LoadListener {
    private LoadListener listener;
    private Activity activity;
    private ArrayList orders;

    RewardVideoRetryListener(LoadListener listener, Activity activity, ArrayList orders) {
        this.listener = listener;
        this.activity = activity;
        this.orders = orders;
    }

    public final void onReady() {
        if (this.listener != null) {
            this.listener.onReady();
        }

    }

    // On failure, try the next platform in the remaining order list
    public final void onError(String message) {
        V1YAPI.msg = message;
        V1YAPI.loadRewardVideo(this.activity, this.listener, this.orders);
    }
}
