/*
 * Runnable that AdManager posts to its handler, either 300 ms later from showInterstitialAd or at
 * once from postInterstitialNow, to run showInterstitial with the given listener.
 */
package com.obnero.witget;

import com.obnero.listener.AdListener;

final class AdInterstitialRunnable implements Runnable {
    private AdManager manager;
    private AdListener listener;

    AdInterstitialRunnable(AdManager adManager, AdListener adListener) {
        this.manager = adManager;
        this.listener = adListener;
    }

    @Override
    public final void run() {
        this.manager.showInterstitial(this.listener);
    }
}
