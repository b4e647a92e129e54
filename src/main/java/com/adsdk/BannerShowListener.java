/*
 * Wraps an AdvertListener and passes each ad event through when the listener is non-null. Show and
 * error events also reset the shared V1YAPI.order_banner to an empty string after forwarding, so
 * it is cleared once a banner appears or fails.
 */
package com.adsdk;

import com.valdavo.listener.AdvertListener;

final class BannerShowListener
implements AdvertListener
{
    private AdvertListener listener;
    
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
        // Runs even when no listener was given, after the listener's onShow has returned.
        V1YAPI.order_banner = "";
    }
    
    public final void onError(final String msg) {
        if (this.listener != null) {
            this.listener.onError(msg);
        }
        V1YAPI.order_banner = "";
    }
    
    BannerShowListener(final AdvertListener l) {
        super();
        this.listener = l;
    }
}
