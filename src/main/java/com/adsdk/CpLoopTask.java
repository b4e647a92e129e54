/*
 * Runnable that calls YAd.looperCP while YAd.showingCp is set, and YAd.display otherwise.
 */
package com.adsdk;

final class CpLoopTask implements Runnable {
    @Override
    public final void run() {
        if (YAd.showingCp) {
            YAd.looperCP();
        } else {
            YAd.display();
        }
    }
}
