/* Stand-in for the CSJ (Pangle China) ad SDK's TTFullScreenVideoAd: show covers the activity, plays and closes. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;

import stubs.ads.AdStubs;

public class TTFullScreenVideoAd {

    private final AdSlot slot;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        final Dialog cover = AdStubs.cover(activity, "CSJ full-screen video " + slot.codeId);
        AdStubs.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
        // The cover always closes itself after the delay, with no skip or bar tap, so
        // onSkippedVideo and onAdVideoBarClick never fire; the CSJ SDK waits for the user and
        // reports both.
        AdStubs.later(new Runnable() {
            @Override
            public void run() {
                AdStubs.dismiss(cover);
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onAdClose();
                }
            }
        });
    }
}
