/*
 * Wraps a caller's AdvertListener for a Cp ad; each event is forwarded first. Close and error then
 * clear V1YAd.showingCp and, when autoReload is set, call V1YAd.display to request the next Cp.
 * Show also calls display when autoReload is set but leaves showingCp unchanged. Click and
 * video-complete are only forwarded.
 */
package com.adsdk;

import com.valdavo.listener.AdvertListener;

/**
 * 插屏广告事件监听器，根据配置在展示、关闭或失败后继续轮播。
 */
final class CpAdvertListener implements AdvertListener {
    private AdvertListener listener;
    private boolean autoReload;

    CpAdvertListener(AdvertListener listener, boolean autoReload) {
        this.listener = listener;
        this.autoReload = autoReload;
    }
    @Override
    public void onClick() {
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onClosed() {
        if (listener != null) {
            listener.onClosed();
        }
        // 关闭后清除展示标记，并根据需要重新开启轮播
        V1YAd.showingCp = false;
        if (autoReload) {
            V1YAd.display();
        }
    }

    @Override
    public void onShow() {
        if (listener != null) {
            listener.onShow();
        }
        // With autoReload set, display is called here on show and again on close, so one ad that
        // is shown and then closed leads to two display calls.
        if (autoReload) {
            V1YAd.display();
        }
    }

    @Override
    public void onError(String message) {
        if (listener != null) {
            listener.onError(message);
        }
        // 展示失败时清除展示标记，并视情况重新发起轮播
        V1YAd.showingCp = false;
        if (autoReload) {
            V1YAd.display();
        }
    }
}
