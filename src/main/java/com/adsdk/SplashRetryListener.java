/*
 * Chains splash display across platforms. Click, tick, skip, close and show events reach the
 * caller's listener unchanged. An error stores its message in V1YAPI.msg and calls
 * V1YAPI.showSplash again with the stored activity, container, the caller's listener and the same
 * order list.
 */
package com.adsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.valdavo.listener.SplashListener;

import java.util.ArrayList;

final class SplashRetryListener implements SplashListener {
    private SplashListener listener;
    private Activity activity;
    private ViewGroup container;
    private ArrayList orders;

    SplashRetryListener(SplashListener listener, Activity activity, ViewGroup container, ArrayList orders) {
        this.listener = listener;
        this.activity = activity;
        this.container = container;
        this.orders = orders;
    }

    public final void onClick() {
        if (this.listener != null) {
            this.listener.onClick();
        }

    }

    public final void onTick() {
        if (this.listener != null) {
            this.listener.onTick();
        }

    }

    public final void onAdSkip() {
        if (this.listener != null) {
            this.listener.onAdSkip();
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

    }

    // On failure, try the next platform in the remaining order list
    public final void onError(String message) {
        // The error is not forwarded to the caller here; instead, the caller's listener is handed
        // to showSplash for the next attempt.
        V1YAPI.msg = message;
        V1YAPI.showSplash(this.activity, this.container, this.listener, this.orders);
    }
}
