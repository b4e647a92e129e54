/*
 * Runnable that, when run, closes the ad of the AdLoader it was built with.
 */
package com.obnero.witget;

final class AdCloseRunnable implements Runnable {

    private AdLoader mAdLoader;

    AdCloseRunnable(AdLoader adLoader) {
        mAdLoader = adLoader;
    }

    @Override
    public void run() {
        mAdLoader.closeAd();
    }

}
