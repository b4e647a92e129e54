/*
 * Retry runnable. When BannerManager.showBanner finds no usable top activity, it posts this after
 * 1000 ms to call showBanner again with the same group and listener, and it repeats until a usable
 * activity is on top.
 */
package com.obnero.witget;

import android.view.ViewGroup;

import com.obnero.listener.AdListener;

final class BannerLoadRunnable implements Runnable {
    private AdListener listener;
    private BannerManager manager;
    private ViewGroup group;

    BannerLoadRunnable(BannerManager bannerManager, ViewGroup viewGroup, AdListener adListener) {
        this.manager = bannerManager;
        this.group = viewGroup;
        this.listener = adListener;
    }

    @Override
    public final void run() {
        this.manager.showBanner(this.group, this.listener);
    }
}
