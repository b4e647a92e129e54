/*
 * Forwards each native ad display event to the caller's NAdShowListener when one is set. On show
 * or error it also resets the shared V1YAPI.order_native field to an empty string, after the
 * caller has been notified.
 */
package com.adsdk;

import com.valdavo.listener.NAdShowListener;

final class NativeAdShowListenerWrapper implements NAdShowListener {
    private NAdShowListener listener;

    NativeAdShowListenerWrapper(NAdShowListener listener) {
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

        V1YAPI.order_native = "";
    }

    public final void onError(String message) {
        if (this.listener != null) {
            this.listener.onError(message);
        }

        // Cleared even when no listener is present.
        V1YAPI.order_native = "";
    }
}
