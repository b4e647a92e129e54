/*
 * Each run calls V1YAd.looperCP when V1YAd.showingCp is set, otherwise V1YAd.display.
 */
package com.adsdk;

final class DisplayTask implements Runnable {

    @Override
    public void run() {
        if (V1YAd.showingCp) {
            V1YAd.looperCP();
        } else {
            V1YAd.display();
        }
    }
}
