/*
 * Forwards banner show events to an optional AdvertListener and drops each event when that
 * listener is null. onShow and onError also clear the shared static YAPI.order_banner, so a
 * showing that either displays or fails resets that field. Click, video-complete and close events
 * leave the field as it is.
 */
package com.adsdk;

import com.valdavo.listener.AdvertListener;

final class AdvertShowListenerWrapper implements AdvertListener {
    private AdvertListener listener;

    AdvertShowListenerWrapper(AdvertListener listener){
        this.listener = listener;
    }

    @Override
    public final void onClick(){
        if (this.listener != null) {
            this.listener.onClick();
        }
    }

    @Override
    public final void onVideoComplete() {
        if (this.listener != null) {
            this.listener.onVideoComplete();
        }
    }

    @Override
    public final void onClosed(){
        if (this.listener != null) {
            this.listener.onClosed();
        }
    }

    @Override
    public final void onShow(){
        if (this.listener != null) {
            this.listener.onShow();
        }
        // The field is cleared only after the listener returns, so code running inside the
        // listener still sees the old order_banner value.
        YAPI.order_banner = null;
    }

    @Override
    public final void onError(String message){
        if (this.listener != null) {
            this.listener.onError(message);
        }
        YAPI.order_banner = null;
    }
}
