/*
 * Chains native ad loading across platforms. A success is cast to NativeInfo and passed to the
 * caller's listener. A failure stores its message in V1YAPI.msg and calls V1YAPI.loadNativeAd
 * again with the same order list and the original listener.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.listener.NAdLoadListener;
import com.valdavo.util.Lg;
import com.valdavo.view.NativeInfo;

import java.util.ArrayList;

final class NativeAdRetryListener implements NAdLoadListener {
    private NAdLoadListener listener;
    private Activity activity;
    private ArrayList orders;

    NativeAdRetryListener(NAdLoadListener listener, Activity activity, ArrayList orders) {
        this.listener = listener;
        this.activity = activity;
        this.orders = orders;
    }

    public final void onReady(Object ad) {
        NativeInfo info = (NativeInfo) ad;
        if (this.listener != null) {
            this.listener.onReady(info);
        }

    }

    // On failure, try the next platform in the remaining order list
    public final void onError(String message) {
        Lg.d("V1YAPI loadNativeAd onError->" + message);
        V1YAPI.msg = message;
        // The caller's listener, not this wrapper, is passed back for the next attempt.
        V1YAPI.loadNativeAd(this.activity, this.listener, this.orders);
    }
}
