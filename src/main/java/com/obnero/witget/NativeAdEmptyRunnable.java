/*
 * Runnable posted to the UI thread that reports a no-ad error to the native view manager's
 * listener.
 */
package com.obnero.witget;

final class NativeAdEmptyRunnable implements Runnable {
    private NativeAdLoadRunnable loader;

    NativeAdEmptyRunnable(NativeAdLoadRunnable loader) {
        this.loader =   loader;
    }

    @Override
    public void run() {
        loader.manager.listener.onError("无广告");
    }
}
