/*
 * Runnable that, when run, asks the AdLoader it was built with to refresh its ad.
 */
package com.obnero.witget;

final class AdRefreshRunnable implements Runnable {

    private AdLoader mAdLoader;

    AdRefreshRunnable(AdLoader adLoader) {
        mAdLoader = adLoader;
    }

    @Override
    public void run() {
        mAdLoader.refreshAd();
    }

}
