/*
 * Relays AdvertListener callbacks to a wrapped listener that may be null. onShow and onError also
 * reset the shared static YAPI.order_banner to null, while click, video-complete and close leave
 * it untouched.
 */
package com.adsdk;

import com.valdavo.listener.AdvertListener;

/**
 * banner — 清除 order_banner，委托给外部 AdvertListener
 */
final class BannerAdvertListener implements AdvertListener {
    private AdvertListener delegate;

    BannerAdvertListener(AdvertListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick() {
        if (this.delegate != null) {
            this.delegate.onClick();
        }
    }

    @Override
    public final void onVideoComplete() {
        if (this.delegate != null) {
            this.delegate.onVideoComplete();
        }
    }

    @Override
    public final void onClosed() {
        if (this.delegate != null) {
            this.delegate.onClosed();
        }
    }

    @Override
    public final void onShow() {
        if (this.delegate != null) {
            this.delegate.onShow();
        }
        // Cleared only after the delegate returns, so the delegate still sees the old order_banner
        // value during onShow.
        YAPI.order_banner = null;
    }

    @Override
    public final void onError(String error) {
        if (this.delegate != null) {
            this.delegate.onError(error);
        }
        YAPI.order_banner = null;
    }
}
