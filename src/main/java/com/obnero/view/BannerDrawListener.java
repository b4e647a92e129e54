/*
 * On each draw of the banner, until the banner is marked shown, posts a BannerVisibilityCheck to
 * the owner's handler, so the on-screen test runs later on that handler's looper instead of inside
 * the draw pass.
 */
package com.obnero.view;

import android.os.Handler;
import android.view.ViewTreeObserver;

final class BannerDrawListener implements ViewTreeObserver.OnDrawListener {
    final BannerView owner;

    BannerDrawListener(BannerView bannerView) {
        this.owner = bannerView;
    }

    @Override
    public final void onDraw() {
        if (!owner.shown) {
            if (owner.handler == null) {
                owner.handler = new Handler();
            }
            owner.handler.post(new BannerVisibilityCheck(this));
        }
    }
}
