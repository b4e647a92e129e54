/*
 * UI-thread runnable that wraps the loaded ad in a NativeView and passes it to the manager
 * listener's onLoad; the poster checks that listener for null before posting.
 */
package com.obnero.witget;

import com.obnero.bean.Ad;
import com.obnero.view.NativeView;

final class NativeAdLoadedRunnable implements Runnable {
    private NativeAdLoadRunnable loader;
    private Ad ad;

    NativeAdLoadedRunnable(NativeAdLoadRunnable loader, Ad ad) {
        this.loader =   loader;
        this.ad     =   ad;
    }

    @Override
    public void run() {
        loader.manager.listener.onLoad(new NativeView(ad, loader.manager.listener));
    }
}
