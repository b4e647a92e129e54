/*
 * Relays reward video events to an optional caller listener. On show it forwards first, then
 * clears V1YAd.videoLoad and requests the next reward video for the activity kept at construction,
 * with no load listener. On error it clears the flag before forwarding. Click, video-complete and
 * close are only forwarded and leave the flag unchanged.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.listener.AdvertListener;

/**
 * 激励视频广告事件转发器，展示后预加载下一条视频，展示失败时通知调用方。
 */
final class RewardVideoSDKCallback implements AdvertListener {

    private AdvertListener advertListener;
    private Activity activity;

    RewardVideoSDKCallback(AdvertListener advertListener, Activity activity) {
        this.advertListener = advertListener;
        // 保留 Activity 引用，用于展示后预加载下一条视频
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (advertListener != null) {
            advertListener.onClick();
        }
    }

    @Override
    public void onVideoComplete() {
        if (advertListener != null) {
            advertListener.onVideoComplete();
        }
    }

    @Override
    public void onClosed() {
        if (advertListener != null) {
            advertListener.onClosed();
        }
    }

    @Override
    public void onShow() {
        if (advertListener != null) {
            advertListener.onShow();
        }
        // 展示后立即标记为未加载，并预加载下一条
        V1YAd.videoLoad = false;
        // The flag is already false when this preload request is made, so the video just shown no
        // longer counts as ready.
        V1YAd.loadRewardVideo(activity, null);
    }

    @Override
    public void onError(String message) {
        // 播放失败时认为视频未就绪，并通知调用方
        V1YAd.videoLoad = false;
        if (advertListener != null) {
            advertListener.onError(message);
        }
    }
}
