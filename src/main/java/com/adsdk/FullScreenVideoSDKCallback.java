/*
 * Relays full-screen video ad events to an optional caller listener. After a show it clears
 * V1YAd.loadFullVideo and requests the next video for the activity kept at construction, passing a
 * null load listener. An error only clears the flag and forwards. Click, video-complete and close
 * are forwarded without touching the flag.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.listener.AdvertListener;

/**
 * 全屏视频广告事件转发器，展示后预加载下一条视频，展示失败时通知调用方。
 */
final class FullScreenVideoSDKCallback implements AdvertListener {

    private AdvertListener advertListener;
    private Activity activity;

    FullScreenVideoSDKCallback(AdvertListener advertListener, Activity activity) {
        this.advertListener = advertListener;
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
        // 展示后标记为未加载，并预加载下一条
        V1YAd.loadFullVideo = false;
        // Passing null means no caller listener is attached to this preload request.
        V1YAd.loadFullScreenVideo(activity, null);

    }

    @Override
    public void onError(String message) {
        // 失败时重置为未加载并通知调用方
        V1YAd.loadFullVideo = false;
        if (advertListener != null) {
            advertListener.onError(message);
        }
    }
}
