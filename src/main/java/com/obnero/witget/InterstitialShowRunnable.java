/*
 * Runnable that, when run, shows an interstitial ad through the AdManager given at construction
 * and reports to the stored listener.
 */
package com.obnero.witget;

import com.obnero.listener.AdListener;

final class InterstitialShowRunnable implements Runnable {

    private AdManager mAdManager;
    private AdListener mListener;

    InterstitialShowRunnable(AdManager adManager, AdListener listener) {
        mAdManager      = adManager;
        mListener       = listener;
    }

    @Override
    public void run() {
        mAdManager.showInterstitialAd(mListener);
    }

}
