/*
 * When loading completes it marks the full-screen video as loaded and at once calls
 * V1YAd.showFullScreenVideo with the stored activity and listener; the flag is set before the show
 * call is made. Load errors are only forwarded to the listener.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;

/**
 * 全屏视频加载回调，加载就绪后发起展示。
 */
final class FullScreenVideoLoadCallback implements LoadListener {
    private Activity activity;
    private AdvertListener advertListener;

    FullScreenVideoLoadCallback(Activity activity, AdvertListener advertListener) {
        this.activity = activity;
        this.advertListener = advertListener;
    }

    @Override
    public void onReady() {
        V1YAd.loadFullVideo = true;
        V1YAd.showFullScreenVideo(activity, advertListener);
    }

    @Override
    public void onError(String message) {
        if (advertListener != null) {
            advertListener.onError(message);
        }
    }

}
