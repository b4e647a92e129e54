package com.obnero.listener;

import com.obnero.bean.Ad;
import com.obnero.http.TrackHelper;

/**
 * Listens to the ad page opened by a click (AActivity web) and reports its close as event 8.
 */
public class AdEventListener implements AdListener {
    private Ad ad;
    private int adType;

    public AdEventListener(Ad ad, int adType) {
        this.ad = ad;
        this.adType = adType;
    }

    @Override
    public void onNoAD(String code, String msg) {
    }

    @Override
    public void onADDismissed() {
        TrackHelper.trackEvent(ad.getTracks(), 8);
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onADLoad() {
    }

    @Override
    public void onADTick() {
    }
}
