/*
 * Relays each ad event to the listener held by the BannerRenderCallback it was built with. The
 * owner's listener field is read again on every call, so a listener that is set or cleared later
 * still takes effect, and a null listener turns the event into a no-op.
 */
package com.adsdk;

import com.valdavo.listener.AdvertListener;

final class BannerForwardListener
implements AdvertListener
{
    /**
     * Must be non-null: every event reads its listener field without a check.
     */
    private BannerRenderCallback owner;
    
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
    }
    
    public final void onShow() {
        if (this.owner.listener != null) {
            this.owner.listener.onShow();
        }
    }
    
    public final void onError(String msg) {
        if (this.owner.listener != null) {
            this.owner.listener.onError(msg);
        }
    }
    
    BannerForwardListener(final BannerRenderCallback l) {
        super();
        this.owner = l;
    }
}
