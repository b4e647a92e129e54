/*
 * Runnable that captures an AdManager, a container and a listener so that the call to showBannerAd
 * on that AdManager can be deferred until it is run.
 */
package com.obnero.witget;

import android.view.ViewGroup;

import com.obnero.listener.AdListener;

final class BannerShowRunnable implements Runnable {

    private AdManager mAdManager;
    private ViewGroup mContainer;
    private AdListener mListener;

    BannerShowRunnable(AdManager adManager, ViewGroup container, AdListener listener) {
        mAdManager  = adManager;
        mContainer  = container;
        mListener   = listener;
    }

    @Override
    public void run() {
        mAdManager.showBannerAd(mContainer, mListener);
    }

}
