/*
 * Wraps an AdvertListener and relays each of its five callbacks unchanged. Callbacks are dropped
 * when the wrapped listener is null, and no shared YAPI state is touched.
 */
package com.adsdk;

import com.valdavo.listener.AdvertListener;

/**
 * 事件转发：透传所有回调给外部 AdvertListener
 */
final class AdvertForwardListener implements AdvertListener {
    /**
     * Stored as given and may be null; every callback checks it before forwarding.
     */
    private AdvertListener delegate;

    AdvertForwardListener(AdvertListener delegate) {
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
    }

    @Override
    public final void onError(String error) {
        if (this.delegate != null) {
            this.delegate.onError(error);
        }
    }
}
