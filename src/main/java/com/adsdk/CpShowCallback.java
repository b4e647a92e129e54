/*
 * Wraps an interstitial's AdvertListener, sending every event to the caller's listener when it is
 * not null. Close and error also clear YAd.showingCp. When keepDisplaying is set, show, close and
 * error each finish by calling YAd.display.
 */
package com.adsdk;

import com.valdavo.listener.AdvertListener;

final class CpShowCallback implements AdvertListener
{
    private boolean keepDisplaying;
    private AdvertListener listener;
    
    CpShowCallback(final AdvertListener l, final boolean keepDisplaying) {
        super();
        this.listener = l;
        this.keepDisplaying = keepDisplaying;
    }
    
    @Override
    public final void onClick() {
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
    public final void onClosed() {
        if (this.listener != null) {
            this.listener.onClosed();
        }
        // Cleared only after the caller's listener runs, so that listener still sees YAd.showingCp
        // set. CpLoopTask reads this flag to choose between looperCP and display.
        YAd.showingCp = false;
        if (this.keepDisplaying) {
            YAd.display();
        }
    }
    
    @Override
    public final void onShow() {
        if (this.listener != null) {
            this.listener.onShow();
        }
        // Unlike close and error, show leaves YAd.showingCp unchanged before calling display.
        if (this.keepDisplaying) {
            YAd.display();
        }
    }
    
    @Override
    public final void onError(final String s) {
        if (this.listener != null) {
            this.listener.onError(s);
        }
        YAd.showingCp = false;
        if (this.keepDisplaying) {
            YAd.display();
        }
    }
}
