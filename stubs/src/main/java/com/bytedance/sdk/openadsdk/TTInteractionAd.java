/* Stand-in for the CSJ (Pangle China) ad SDK's TTInteractionAd: show covers the activity, then it is dismissed. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;

import stubs.ads.AdStubs;

public class TTInteractionAd {

    private final AdSlot slot;
    private AdInteractionListener listener;

    TTInteractionAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showInteractionAd(Activity activity) {
        final Dialog cover = AdStubs.cover(activity, "CSJ interstitial " + slot.codeId);
        AdStubs.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
        // The ad dismisses itself after the delay and never calls onAdClicked, whereas the CSJ SDK
        // keeps it up until the user closes or taps it.
        AdStubs.later(new Runnable() {
            @Override
            public void run() {
                AdStubs.dismiss(cover);
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }
        });
    }
}
