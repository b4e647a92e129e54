/*
 * Runnable that BannerView.rotateBanner posts with a 4000 ms delay to advance the banner to its
 * next image.
 */
package com.obnero.view;

final class BannerRotateTask implements Runnable {
    private BannerView owner;

    BannerRotateTask(BannerView bannerView) {
        this.owner = bannerView;
    }

    @Override
    public final void run() {
        owner.rotateBanner();
    }
}
