/*
 * Load callback that renders a ready banner into the given container through YAPI. A load error is
 * passed to the caller's listener when that listener is not null.
 */
package com.adsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;

final class BannerRenderCallback
implements LoadListener
{
    private Activity activity;
    private ViewGroup container;
    /**
     * Package-visible so that the BannerForwardListener built in onReady, which receives this
     * object, can reach the caller's listener.
     */
    final AdvertListener listener;
    
    public final void onError(String msg) {
        if (this.listener != null) {
            this.listener.onError(msg);
        }
    }
    
    BannerRenderCallback(final Activity act, final ViewGroup vg, final AdvertListener l) {
        super();
        this.activity = act;
        this.container = vg;
        this.listener = l;
    }
    
    public final void onReady() {
        YAPI.showBanner(this.activity, this.container, new BannerForwardListener(this));
    }
}
