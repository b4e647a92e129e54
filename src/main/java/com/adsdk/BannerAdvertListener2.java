/*
 * Wraps a caller's banner AdvertListener and forwards each of its five events whenever a listener
 * is set. On show or error it also resets the shared V1YAPI.order_banner field to an empty string,
 * after the caller has been notified, so the value does not outlive the display attempt.
 */
package com.adsdk;

import com.valdavo.listener.AdvertListener;

final class BannerAdvertListener2 implements AdvertListener {
    private AdvertListener listener;

    BannerAdvertListener2(AdvertListener listener) {
        this.listener = listener;
    }

    public final void onClick() {
        if (this.listener != null) {
            this.listener.onClick();
        }

    }

    public final void onVideoComplete() {
        if (this.listener != null) {
            this.listener.onVideoComplete();
        }

    }

    public final void onClosed() {
        if (this.listener != null) {
            this.listener.onClosed();
        }

    }

    public final void onShow() {
        if (this.listener != null) {
            this.listener.onShow();
        }

        V1YAPI.order_banner = "";
    }

    public final void onError(String message) {
        if (this.listener != null) {
            this.listener.onError(message);
        }

        V1YAPI.order_banner = "";
    }
}
