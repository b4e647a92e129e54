/*
 * Sets the shared flag YAd.videoLoad to true on onReady and to false on onError, then passes each
 * event to a wrapped LoadListener that may be null. The flag therefore reflects the latest load
 * outcome.
 */
package com.adsdk;

import com.valdavo.listener.LoadListener;

/**
 * 标记视频就绪状态的监听器，代理给外部 LoadListener
 */
final class VideoLoadListener2 implements LoadListener {
    private LoadListener delegate;

    VideoLoadListener2(LoadListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onReady() {
        YAd.videoLoad = true; // 视频就绪
        if (this.delegate != null) {
            this.delegate.onReady();
        }
    }

    @Override
    public final void onError(String error) {
        YAd.videoLoad = false; // 视频加载失败
        if (this.delegate != null) {
            this.delegate.onError(error);
        }
    }
}
