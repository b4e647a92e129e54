/*
 * Handles GDT unified interstitial load and display callbacks. Load results go to the LoadListener
 * given at construction, while open, click and close go to the shared
 * AdLoader.interstitialListener. It reads the loaded ad from AdLoader.interstitialAd. For pattern
 * type 2 it attaches a GdtMediaListener, which reports video events and also signals readiness.
 * Load results, exposure, click and close are recorded in AdStateCache under the first id of
 * AdConfig2.gdtCpId.
 */
package com.valdavo.adapter;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

final class GdtInterstitialListener implements UnifiedInterstitialADListener {

    /**
     * Package-visible so that GdtMediaListener can signal readiness through this same listener.
     */
    final LoadListener listener;
    /**
     * Used only as the last argument of the general load-failure record. Every other record in
     * this class passes a fixed value there.
     */
    private boolean trackSuccess;

    GdtInterstitialListener(LoadListener listener, boolean track) {
        this.listener = listener;
        this.trackSuccess = track;
    }

    @Override
    public void onADReceive() {
        // AdLoader.interstitialAd must be set before the ad arrives. If it is not, the load is
        // reported as an error with AppConfig.loadAdFirstMessage and nothing is recorded.
        if (AdLoader.interstitialAd == null) {
            if (listener != null) {
                listener.onError(AppConfig.loadAdFirstMessage);
            }
            return;
        }
        // For pattern type 2 the load listener can get onReady twice: once below and again from
        // GdtMediaListener.onVideoReady.
        if (AdLoader.interstitialAd.getAdPatternType() == 2) {
            AdLoader.interstitialAd.setMediaListener(new GdtMediaListener(this));
        }

        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId,
                AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtCpId, ",")), SdkTypeEnum.GDT,
                AdStateConstants.status_load_success, AdTypeEnum.cp, true);

        if (this.listener != null) {
            this.listener.onReady();
        }
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {
        // Formats the failure with the default locale; for example, code 1 becomes "onNoAD, error
        // code: 1, error msg: " followed by the SDK's message.
        String message = String.format(Locale.getDefault(),
                "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(),
                adError.getErrorMsg());
        Lg.d("loadGDTCP onNoAD " + message);

        // If the ad held in AdLoader.interstitialAd is of pattern type 2, an extra
        // video-load-failure record is written first, always with false.
        if (AdLoader.interstitialAd != null && AdLoader.interstitialAd.getAdPatternType() == 2) {
            AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId,
                    AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtCpId, ",")),
                    SdkTypeEnum.GDT, AdStateConstants.status_video_load_fail, AdTypeEnum.cp, false);
        }

        // trackSuccess supplies the last argument of this record. The listener still receives the
        // formatted message either way.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId,
                AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtCpId, ",")), SdkTypeEnum.GDT,
                AdStateConstants.status_load_fail, AdTypeEnum.cp, trackSuccess);

        if (this.listener != null) {
            this.listener.onError(message);
        }
    }

    @Override
    public void onADOpened() {
        // Opening is reported as onShow to the shared display listener, not to the load listener.
        if (AdLoader.interstitialListener != null) {
            AdLoader.interstitialListener.onShow();
        }
    }

    @Override
    public void onADExposure() {
        // Exposure is only recorded; no listener is told.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId,
                AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtCpId, ",")), SdkTypeEnum.GDT,
                AdStateConstants.status_exposure, AdTypeEnum.cp, true);
    }

    @Override
    public void onADClicked() {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId,
                AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtCpId, ",")), SdkTypeEnum.GDT,
                AdStateConstants.status_click, AdTypeEnum.cp, true);
        // The click is recorded before the display listener hears of it.
        if (AdLoader.interstitialListener != null) {
            AdLoader.interstitialListener.onClick();
        }
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId,
                AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtCpId, ",")), SdkTypeEnum.GDT,
                AdStateConstants.status_ad_close, AdTypeEnum.cp, true);
        // Like click, the close is recorded before notifying the shared display listener.
        if (AdLoader.interstitialListener != null) {
            AdLoader.interstitialListener.onClosed();
        }
    }
}
