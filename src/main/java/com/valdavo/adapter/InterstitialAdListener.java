/*
 * Receives GDT interstitial events for one load. It records load, exposure, click and close states
 * in V2AdStateCache under AdTypeEnum.cp, reports the load outcome to its own LoadListener, and
 * passes open, click and close to AdManager2.interstitialListener. It reads the static
 * AdManager2.interstitialAd rather than holding the ad, so it acts on whichever interstitial is
 * current. Success states are recorded with the final flag true, while a load failure uses the
 * isReportByV2Sdk value.
 */
package com.valdavo.adapter;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

final class InterstitialAdListener implements UnifiedInterstitialADListener {
    private LoadListener  loadListener;
    private boolean       reportFailure;
    /**
     * Package-private so InterstitialMediaListener can tag video states with the same app and slot
     * ids.
     */
    final V2AdSrc adSrc;

    InterstitialAdListener(LoadListener loadListener, V2AdSrc adSrc, boolean isReportByV2Sdk) {
        this.loadListener = loadListener;
        this.adSrc = adSrc;
        this.reportFailure = isReportByV2Sdk;
    }

    @Override
    public void onADReceive() {
        // If the interstitial was released before the ad arrived, for example by closeInterstitial
        // or a newer load, the caller gets an error instead of onReady.
        if (AdManager2.interstitialAd == null) {
            if (loadListener != null) {
                loadListener.onError(AppConfig.loadAdFirstMessage);
            }
            return;
        }
        // pattern type 2 is a video ad
        if (AdManager2.interstitialAd.getAdPatternType() == 2) {
            // The media listener is attached before onReady, so video events are captured from the
            // first show.
            AdManager2.interstitialAd.setMediaListener(new InterstitialMediaListener(this));
        }

        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(),
                SdkTypeEnum.GDT, AdStateConstants.status_load_success, AdTypeEnum.cp, true);

        if (loadListener != null) {
            loadListener.onReady();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        String errMsg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
        Lg.d("loadGDTCP onNoAD " + errMsg);

        // A failed video interstitial also records a video-load failure, with the final flag
        // false, before the general load failure.
        if (AdManager2.interstitialAd != null && AdManager2.interstitialAd.getAdPatternType() == 2) {
            V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(),
                    SdkTypeEnum.GDT, AdStateConstants.status_video_load_fail, AdTypeEnum.cp, false);
        }

        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(),
                SdkTypeEnum.GDT, AdStateConstants.status_load_fail, AdTypeEnum.cp, reportFailure);

        if (loadListener != null) {
            loadListener.onError(errMsg);
        }
    }

    @Override
    public void onADOpened() {
        // Reaches whichever caller last invoked a show method that writes interstitialListener.
        if (AdManager2.interstitialListener != null) {
            AdManager2.interstitialListener.onShow();
        }
    }

    @Override
    public void onADExposure() {
        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(),
                SdkTypeEnum.GDT, AdStateConstants.status_exposure, AdTypeEnum.cp, true);
    }

    @Override
    public void onADClicked() {
        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(),
                SdkTypeEnum.GDT, AdStateConstants.status_click, AdTypeEnum.cp, true);
        if (AdManager2.interstitialListener != null) {
            AdManager2.interstitialListener.onClick();
        }
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(),
                SdkTypeEnum.GDT, AdStateConstants.status_ad_close, AdTypeEnum.cp, true);

        if (AdManager2.interstitialListener != null) {
            AdManager2.interstitialListener.onClosed();
        }
    }

    @Override
    public void onVideoCached() {

    }
}
