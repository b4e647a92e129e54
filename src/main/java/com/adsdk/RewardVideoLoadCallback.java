/*
 * When loading completes it marks the reward video as loaded by setting V1YAd.videoLoad, then
 * immediately calls V1YAd.showRewardVideo with the stored activity and listener. A load error is
 * only forwarded to the listener and leaves the flag as it was.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;

/**
 * 激励视频加载回调，加载就绪后立即发起展示。
 */
final class RewardVideoLoadCallback implements LoadListener {

    private Activity activity;
    private AdvertListener advertListener;

    RewardVideoLoadCallback(Activity activity, AdvertListener advertListener) {
        this.activity = activity;
        this.advertListener = advertListener;
    }

    @Override
    public void onReady() {
        V1YAd.videoLoad = true;
        V1YAd.showRewardVideo(activity, advertListener);
    }

    @Override
    public void onError(String message) {
        if (advertListener != null) {
            advertListener.onError(message);
        }
    }
}
