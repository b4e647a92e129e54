/*
 * Forwards Cp load results to an optional caller listener. On a load error with autoReload set it
 * also calls V1YAd.display to request another Cp, while a successful load only forwards onReady.
 */
package com.adsdk;

import com.valdavo.listener.LoadListener;

/**
 * 插屏广告加载回调，加载失败时按需重新发起插屏轮播。
 */
final class CpLoadListener implements LoadListener {
    private LoadListener listener;
    private boolean autoReload;

    CpLoadListener(LoadListener listener, boolean autoReload) {
        this.listener = listener;
        this.autoReload = autoReload;
    }

    @Override
    public void onReady() {
        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void onError(String message) {
        if (listener != null) {
            listener.onError(message);
        }
        if (autoReload) {
            // 加载失败后重新发起插屏轮播
            V1YAd.display();
        }
    }

}
