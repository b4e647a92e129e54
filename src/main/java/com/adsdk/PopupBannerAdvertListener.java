/*
 * Forwards ad events to the listener of its BannerPopupShowCallback owner and skips each one when
 * that listener is null. When the owner's loopBanner flag is set, close, show and error events
 * each call YAd.looperBanner after forwarding, so the banner cycle continues whatever the outcome;
 * click and video-complete events never do.
 */
package com.adsdk;

import com.valdavo.listener.AdvertListener;

final class PopupBannerAdvertListener
implements AdvertListener {
    /**
     * Must be non-null; its listener and loopBanner fields are read fresh on every event.
     */
    private BannerPopupShowCallback owner;

    PopupBannerAdvertListener(BannerPopupShowCallback popupBannerLoadListener) {
        this.owner = popupBannerLoadListener;
    }

    public final void onClick() {
        if (this.owner.listener != null) {
            this.owner.listener.onClick();
        }
    }

    public final void onVideoComplete() {
        if (this.owner.listener != null) {
            this.owner.listener.onVideoComplete();
        }
    }

    public final void onClosed() {
        if (this.owner.listener != null) {
            this.owner.listener.onClosed();
        }
        if (this.owner.loopBanner) {
            YAd.looperBanner();
        }
    }

    public final void onShow() {
        if (this.owner.listener != null) {
            this.owner.listener.onShow();
        }
        if (this.owner.loopBanner) {
            YAd.looperBanner();
        }
    }

    public final void onError(String string) {
        if (this.owner.listener != null) {
            this.owner.listener.onError(string);
        }
        if (this.owner.loopBanner) {
            YAd.looperBanner();
        }
    }
}
