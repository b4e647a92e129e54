/*
 * Keeps V1YAd.loadFullVideo in step with full-screen video load results: it sets the flag true on
 * ready and false on error, before forwarding to the optional wrapped listener, so the flag is
 * already updated when that listener runs.
 */
package com.adsdk;

import com.valdavo.listener.LoadListener;

/**
 * 全屏视频加载包装器，在转调原监听器的同时维护加载状态标记。
 */
final class FullScreenLoadForwarder implements LoadListener {
    private LoadListener listener;

    FullScreenLoadForwarder(LoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReady() {
        V1YAd.loadFullVideo = true;
        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void onError(String message) {
        V1YAd.loadFullVideo = false;
        if (listener != null) {
            listener.onError(message);
        }
    }
}
