/*
 * Runnable that clears a given container, then adds the shared AdLoader.gdtBannerView to it.
 */
package com.valdavo.adapter;

import android.view.ViewGroup;

final class BannerViewUpdater implements Runnable {

    private ViewGroup container;

    BannerViewUpdater(ViewGroup container){
        this.container = container;
    }

    @Override
    public final void run() {

        // Clearing first also detaches a banner already in this container, since addView rejects a
        // view that still has a parent.
        container.removeAllViews();
        container.addView(AdLoader.gdtBannerView);
    }

}
