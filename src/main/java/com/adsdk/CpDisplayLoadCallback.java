/*
 * Load callback for an interstitial. When it is ready, YAd.showCP shows it with no listener. A
 * load error calls YAd.looperCP instead.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.listener.LoadListener;

final class CpDisplayLoadCallback implements LoadListener
{
    private Activity activity;
    
    CpDisplayLoadCallback(final Activity act) {
        super();
        this.activity = act;
    }
    
    @Override
    public final void onReady() {
        YAd.showCP(this.activity, null, true);
    }
    
    @Override
    public final void onError(final String s) {
        YAd.looperCP();
    }
}
