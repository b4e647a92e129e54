/*
 * Runnable that requests a banner from YAd at the YAd.bottom position whenever it runs.
 */
package com.adsdk;

final class BannerLoopTask implements Runnable {
    @Override
    public final void run() {
        YAd.banner(YAd.bottom);
    }
}
