/*
 * Load callback for a banner shown as a popup. Once the banner is ready, YAPI shows it as a popup
 * with a PopupBannerAdvertListener built around this object. A load error goes to the caller's
 * listener, if one was given.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;

final class BannerPopupShowCallback implements LoadListener
{
    private Activity activity;
    /**
     * listener and loopBanner are package-visible, so the PopupBannerAdvertListener created in
     * onReady, which is handed this object, can reach them.
     */
    final AdvertListener listener;
    final boolean loopBanner;
    
    BannerPopupShowCallback(final Activity act, final AdvertListener l, final boolean loopBanner) {
        super();
        this.activity = act;
        this.listener = l;
        this.loopBanner = loopBanner;
    }
    
    @Override
    public final void onReady() {
        YAPI.showBannerAsPopup(this.activity, new PopupBannerAdvertListener(this));
    }
    
    @Override
    public final void onError(final String s) {
        if (this.listener != null) {
            this.listener.onError(s);
        }
    }
}
