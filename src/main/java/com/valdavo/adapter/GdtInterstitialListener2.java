/*
 * Handles GDT unified interstitial callbacks: on receive it checks AdLoader.gdtFullScreenAd,
 * attaches a GdtInterstitialMediaListener for some ads, records success and reports readiness.
 * Failures and closes both record a state and call AdLoader.closeFullScreenInterstitial before
 * notifying. The listener field is package-visible so the media listener can reach it.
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

/**
 * Listener for GDT unified interstitial ads. The load outcome goes to listener, and display events
 * go to the shared AdLoader.interstitialListener. States are recorded under the first id in
 * AdConfig2.gdtFullScreenId.
 */
final class GdtInterstitialListener2 implements UnifiedInterstitialADListener {

    /**
     * Read directly by GdtInterstitialMediaListener.onVideoReady, so for an ad with a media
     * listener this object may receive onReady both from onADReceive and from onVideoReady.
     */
    final LoadListener listener;

    /**
     * Used only for the generic load-failure state in onNoAD; the video-load-fail state always
     * passes false.
     */
    private boolean reportOnFail;

    GdtInterstitialListener2(LoadListener listener, boolean reportOnFail){
        this.listener = listener;
        this.reportOnFail = reportOnFail;
    }

    @Override
    public final void onADReceive() {
        // A receive callback with no stored ad becomes an error carrying
        // AppConfig.loadAdFirstMessage, and no state is recorded.
        if (AdLoader.gdtFullScreenAd == null){
            if (listener != null){
                listener.onError(AppConfig.loadAdFirstMessage);
            }
            return;
        }
        // Only ads whose pattern type equals 2 get a GdtInterstitialMediaListener, which records
        // video states and may call onReady again.
        if (AdLoader.gdtFullScreenAd.getAdPatternType() == 2) {
            AdLoader.gdtFullScreenAd.setMediaListener(new GdtInterstitialMediaListener(this));
        }
        //广告加载成功
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtFullScreenId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_video_load_success, AdTypeEnum.fullvideo, true);
        if (listener != null){
            listener.onReady();
        }
    }

    @Override
    public final void onVideoCached() {
    }

    @Override
    public final void onNoAD(AdError error) {
        // Builds one message for both the log and the listener, e.g. code 42 with msg "x" gives
        // "onNoAD, error code: 42, error msg: x".
        String content = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg());
        Lg.d("loadGDTFullScreenVideo onNoAD " + content);
        //广告加载失败
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtFullScreenId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_video_load_fail, AdTypeEnum.fullvideo, false);
        // Two states are recorded per failure: the video-specific one with false and the generic
        // load failure with reportOnFail.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtFullScreenId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_load_fail, AdTypeEnum.fullvideo, reportOnFail);
        AdLoader.closeFullScreenInterstitial();
        if (listener != null){
            listener.onError(content);
        }
    }

    @Override
    public final void onADOpened() {
        // Opening only notifies; the exposure state is recorded separately in onADExposure.
        if (AdLoader.interstitialListener != null){
            AdLoader.interstitialListener.onShow();
        }
    }

    @Override
    public final void onADExposure() {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtFullScreenId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_exposure, AdTypeEnum.fullvideo, true);
    }

    @Override
    public final void onADClicked() {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtFullScreenId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_click, AdTypeEnum.fullvideo, true);
        if (AdLoader.interstitialListener != null){
            AdLoader.interstitialListener.onClick();
        }
    }

    @Override
    public final void onADLeftApplication() {

    }

    @Override
    public final void onADClosed() {
        // The close state is recorded before closeFullScreenInterstitial runs, then the shared
        // listener learns of the close.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtFullScreenId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_ad_close, AdTypeEnum.fullvideo, true);
        AdLoader.closeFullScreenInterstitial();
        if (AdLoader.interstitialListener != null){
            AdLoader.interstitialListener.onClosed();
        }
    }

}
