/*
 * Forwards popup-banner events to the advertListener of the owning BannerPopupLoadCallback. When
 * that owner's autoReload is set, it also calls V1YAd.looperBanner after a show, close or error so
 * the banner rotation timer is rescheduled. Click and video-complete events are only forwarded. In
 * each case the listener is notified before the rescheduling.
 */
package com.adsdk;

import com.valdavo.listener.AdvertListener;

/**
 * Banner 弹窗形式广告监听转发器，开启自动轮播时在展示、关闭或失败后安排下一次轮播。
 */
final class BannerPopupAdvertForwarder implements AdvertListener {
    private BannerPopupLoadCallback owner;

    BannerPopupAdvertForwarder(BannerPopupLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        if (owner.advertListener != null) {
            owner.advertListener.onClick();
        }
    }

    @Override
    public void onVideoComplete() {
        if (owner.advertListener != null) {
            owner.advertListener.onVideoComplete();
        }
    }

    @Override
    public void onClosed() {
        if (owner.advertListener != null) {
            owner.advertListener.onClosed();
        }
        // A popup shown with autoReload false never reschedules from here, so rotation is not
        // continued by this forwarder.
        if (owner.autoReload) {
            // 关闭后重新安排 Banner 轮播
            V1YAd.looperBanner();
        }
    }

    @Override
    public void onShow() {
        if (owner.advertListener != null) {
            owner.advertListener.onShow();
        }
        if (owner.autoReload) {
            // 展示成功后重新计时
            V1YAd.looperBanner();
        }
    }

    @Override
    public void onError(String message) {
        if (owner.advertListener != null) {
            owner.advertListener.onError(message);
        }
        if (owner.autoReload) {
            // 展示失败后重新安排下一次轮播
            V1YAd.looperBanner();
        }
    }

}
