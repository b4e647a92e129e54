/*
 * Relays every AdvertListener event of a shown banner to the advertListener field of the owning
 * BannerLoadCallback, reading that field on each call so a null listener simply drops the event.
 * It keeps no state of its own and schedules nothing after a show, close or error.
 */
package com.adsdk;

import com.valdavo.listener.AdvertListener;

/**
 * Banner 广告事件转发器，将广告状态转发给业务回调。
 */
final class BannerAdvertForwarder implements AdvertListener {

    /**
     * The owner is kept rather than its listener; all five events read owner.advertListener at the
     * moment they fire.
     */
    private BannerLoadCallback owner;

    BannerAdvertForwarder(BannerLoadCallback owner) {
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
    }

    @Override
    public void onShow() {
        if (owner.advertListener != null) {
            owner.advertListener.onShow();
        }
    }

    @Override
    public void onError(String message) {
        if (owner.advertListener != null) {
            owner.advertListener.onError(message);
        }
    }
}
