/*
 * Handles a tap on the banner's close button. It records event code 8 for every ad the owning
 * BannerView holds, then tells that banner's listener, if one is set, that the banner closed.
 */
package com.obnero.view;

import android.view.View;

import com.obnero.bean.Ad;
import com.obnero.http.TrackHelper;

final class BannerCloseClickListener implements View.OnClickListener {
    private BannerView owner;

    BannerCloseClickListener(BannerView bannerView) {
        this.owner = bannerView;
    }

    @Override
    public final void onClick(View view) {
        Ad[] bannerAds = owner.ads;
        for (Ad ad : bannerAds) {
            TrackHelper.trackEvent(ad.getTracks(), 8);
        }
        if (owner.bannerListener != null) {
            owner.bannerListener.onBannerClose(owner);
        }
    }
}
