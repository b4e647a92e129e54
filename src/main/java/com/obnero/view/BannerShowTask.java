/*
 * Runnable that scheduleShow posts to the banner's handler so that showBanner builds the view on
 * the main looper.
 */
package com.obnero.view;

final class BannerShowTask implements Runnable {
    private BannerView owner;

    BannerShowTask(BannerView bannerView) {
        this.owner = bannerView;
    }

    @Override
    public final void run() {
        owner.showBanner();
    }
}
