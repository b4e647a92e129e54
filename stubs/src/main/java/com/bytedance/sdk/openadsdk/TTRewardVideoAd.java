/* Stand-in for the CSJ (Pangle China) ad SDK's TTRewardVideoAd: show covers the activity, plays, rewards and closes. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;

import stubs.ads.AdStubs;

public class TTRewardVideoAd {

    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        final Dialog cover = AdStubs.cover(activity, "CSJ reward video " + slot.codeId);
        AdStubs.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
        AdStubs.later(new Runnable() {
            @Override
            public void run() {
                AdStubs.dismiss(cover);
                if (listener != null) {
                    listener.onVideoComplete();
                    // The reward is always verified, with the slot's amount and name, whereas the
                    // CSJ SDK reports the real verification result, which can be false.
                    listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, null);
                    listener.onAdClose();
                }
            }
        });
    }
}
