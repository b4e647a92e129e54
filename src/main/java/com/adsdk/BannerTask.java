/*
 * Runnable that calls V1YAd.banner with V1YAd.bottom when run.
 */
package com.adsdk;

final class BannerTask implements Runnable {

    @Override
    public void run() {
        V1YAd.banner(V1YAd.bottom);
    }
}
