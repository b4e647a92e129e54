/*
 * Decides after a banner draw whether the banner is on screen. Its top edge in screen coordinates
 * must be at least a quarter of its height away from both the screen top and the screen bottom.
 * For a 200 px banner on a 1920 px screen, tops from 50 to 1870 pass. Passing sets shown and
 * reports onBannerShow.
 */
package com.obnero.view;

import com.obnero.XDAPI;
import com.obnero.util.ScreenUtil;

final class BannerVisibilityCheck implements Runnable {
    private BannerDrawListener owner;

    BannerVisibilityCheck(BannerDrawListener bannerDrawListener) {
        this.owner = bannerDrawListener;
    }

    @Override
    public final void run() {
        int[] location = new int[2];
        owner.owner.getLocationOnScreen(location);
        int height = owner.owner.getHeight();
        int top = location[1];
        int margin = height / 4;
        if (top < margin || location[1] > ScreenUtil.getInstance(XDAPI.app).getScreenHeight() - margin) {
            return;
        }
        owner.owner.shown = true;
        if (owner.owner.bannerListener != null) {
            owner.owner.bannerListener.onBannerShow();
        }
    }
}
