/*
 * Replaces all children of a container with AdManager2.bannerView when run, so the container holds
 * only that banner.
 */
package com.valdavo.adapter;

import android.view.ViewGroup;

/**
 * runnable for view replace
 */

final class ViewReplaceTask implements Runnable {

    private ViewGroup container;

    ViewReplaceTask(ViewGroup container) {
        this.container = container;
    }

    @Override
    public final void run() {
        container.removeAllViews();
        container.addView(AdManager2.bannerView);
    }
}
