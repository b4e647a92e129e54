/*
 * Passes each of the five AdvertListener events unchanged to a wrapped listener. It drops an event
 * when that listener is null, so callers may pass null without checking.
 */
package com.adsdk;

import com.valdavo.listener.AdvertListener;

final class ForwardAdvertListener implements AdvertListener {

    private AdvertListener listener;

    /**
     * The listener may be null; every callback below checks it before use.
     */
    ForwardAdvertListener(AdvertListener listener) {
        this.listener = listener;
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
    }

    @Override
    public void onShow() {
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onError(String errMsg) {
        if (listener != null) {
            listener.onError(errMsg);
        }
    }
}
