/*
 * Runnable that BannerSlot.requestBanner posts to the main-looper handler, so a newly made
 * BannerView is placed into the slot's container on that thread.
 */
package com.obnero.witget;

import android.view.View;

final class BannerAddRunnable implements Runnable {
    private View view;
    private BannerManager.BannerSlot slot;

    BannerAddRunnable(BannerManager.BannerSlot bannerSlot, View view) {
        this.slot = bannerSlot;
        this.view = view;
    }

    @Override
    public final void run() {
        this.slot.addBannerView(this.view);
    }
}
