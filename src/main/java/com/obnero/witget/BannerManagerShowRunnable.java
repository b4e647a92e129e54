/*
 * Runnable that captures a container and a listener so that showing a banner through the
 * BannerManager singleton can be deferred until it is run.
 */
package com.obnero.witget;

import android.view.ViewGroup;

import com.obnero.listener.AdListener;

final class BannerManagerShowRunnable implements Runnable {
    private ViewGroup mContainer;
    private AdListener mListener;

    BannerManagerShowRunnable(ViewGroup container, AdListener listener) {
        mContainer  = container;
        mListener   = listener;
    }

    @Override
    public void run() {
        BannerManager.getInstance().showBanner(mContainer, mListener);
    }
}
