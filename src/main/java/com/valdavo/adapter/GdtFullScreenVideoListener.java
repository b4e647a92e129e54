/*
 * Tracks the lifecycle of a GDT unified interstitial held in AdManager2.fullScreenAd. On receipt
 * it may attach a GdtFullScreenMediaListener, records a full-video load success and tells the load
 * listener the ad is ready. Later callbacks record exposure, click and close entries in
 * V2AdStateCache and forward show, click and close to the shared AdManager2.interstitialListener.
 * Failure and close both call AdManager2.closeFullScreen. The load listener and source are
 * package-visible so the media listener can reach them.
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

final class GdtFullScreenVideoListener implements UnifiedInterstitialADListener {

    final LoadListener listener;
    final V2AdSrc src;
    /**
     * Used only for the generic load-fail entry. The video-load-fail entry in onNoAD passes false,
     * and every other entry passes true.
     */
    private boolean reportResult;

    GdtFullScreenVideoListener(LoadListener loadListener, V2AdSrc gdtFullVideoSrc, boolean reportResult) {
        this.listener = loadListener;
        this.src = gdtFullVideoSrc;
        this.reportResult = reportResult;
    }

    /**
     * AdManager2.fullScreenAd must be set by the time the ad arrives. If it is null, the load
     * listener gets AppConfig.loadAdFirstMessage and nothing is recorded.
     */
    @Override
    public final void onADReceive() {
        if (AdManager2.fullScreenAd == null) {
            if (listener != null) {
                listener.onError(AppConfig.loadAdFirstMessage);
            }
            return;
        }
        // Only an ad whose pattern type equals 2 gets the media listener, so other ads produce no
        // playback entries.
        if (AdManager2.fullScreenAd.getAdPatternType() == 2) {
            AdManager2.fullScreenAd.setMediaListener(new GdtFullScreenMediaListener(this));
        }
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_video_load_success, AdTypeEnum.fullvideo, true);
        if (listener != null) {
            listener.onReady();
        }
    }

    /**
     * Writes two failure entries, a video-load failure and then a generic load failure. It then
     * closes the full-screen ad and passes the formatted message to the load listener.
     */
    @Override
    public final void onNoAD(AdError adError) {
        String errorMsg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Lg.d("loadGDTFullScreenVideo onNoAD " + errorMsg);
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_video_load_fail, AdTypeEnum.fullvideo, false);
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_load_fail, AdTypeEnum.fullvideo, reportResult);

        AdManager2.closeFullScreen();
        if (listener != null) {
            listener.onError(errorMsg);
        }
    }

    /**
     * Opening only notifies the interstitial listener; exposure is recorded separately in
     * onADExposure.
     */
    @Override
    public final void onADOpened() {
        if (AdManager2.interstitialListener != null) {
            AdManager2.interstitialListener.onShow();
        }
    }

    @Override
    public final void onADExposure() {
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_exposure, AdTypeEnum.fullvideo, true);
    }

    @Override
    public final void onADClicked() {
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_click, AdTypeEnum.fullvideo, true);

        if (AdManager2.interstitialListener != null) {
            AdManager2.interstitialListener.onClick();
        }
    }

    /**
     * Leaving the app and video caching are ignored.
     */
    @Override
    public final void onADLeftApplication() {

    }

    @Override
    public final void onADClosed() {
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_ad_close, AdTypeEnum.fullvideo, true);

        AdManager2.closeFullScreen();
        if (AdManager2.interstitialListener != null) {
            AdManager2.interstitialListener.onClosed();
        }
    }

    @Override
    public final void onVideoCached() {

    }
}
