/*
 * Turns GDT unified-banner callbacks into banner-type entries in V2AdStateCache and sends them to
 * two listeners. The LoadListener given at construction receives load outcomes (ready or error).
 * Show-time events (show, click, close) go to the shared AdManager2.bannerListener. Failure and
 * close both tear the banner down through AdManager2.closeBanner, and a failure first empties
 * AdManager2.bannerView as well.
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
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

final class GdtBannerListener2 implements UnifiedBannerADListener {

    /**
     * Source whose app and slot ids key every state entry written here, so it must be non-null
     * before any callback that records state.
     */
    private V2AdSrc src;
    /**
     * Passed only with the load-failure entry; every other entry here passes true.
     */
    private boolean reportResult;
    private LoadListener listener;

    GdtBannerListener2(V2AdSrc gdtBannerSrc, boolean reportResult, LoadListener bannerListener) {
        this.src = gdtBannerSrc;
        this.reportResult = reportResult;
        this.listener = bannerListener;
    }

    @Override
    public final void onNoAD(AdError adError) {
        Lg.d("loadGDTBanner onNoAD" + adError.getErrorMsg());
        if (AdManager2.bannerView != null) {
            AdManager2.bannerView.removeAllViews();
        }

        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_load_fail, AdTypeEnum.banner, reportResult);
        AdManager2.closeBanner();
        if (listener != null) {
            listener.onError(adError.getErrorMsg());
        }
    }

    @Override
    public final void onADReceive() {
        Lg.d("loadGDTBanner onADReceive");
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_load_success, AdTypeEnum.banner, true);
        if (listener != null) {
            listener.onReady();
        }
    }

    /**
     * Exposure, not receipt, is what triggers the shared banner listener's onShow.
     */
    @Override
    public final void onADExposure() {
        Lg.d("loadGDTBanner onADExposure");
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_exposure, AdTypeEnum.banner, true);
        if (AdManager2.bannerListener != null) {
            AdManager2.bannerListener.onShow();
        }
    }

    @Override
    public final void onADClosed() {
        Lg.d("loadGDTBanner onADClosed");
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_ad_close, AdTypeEnum.banner, true);
        AdManager2.closeBanner();
        if (AdManager2.bannerListener != null) {
            AdManager2.bannerListener.onClosed();
        }
    }

    @Override
    public final void onADClicked() {
        Lg.d("loadGDTBanner onADClicked");
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_click, AdTypeEnum.banner, true);
        if (AdManager2.bannerListener != null) {
            AdManager2.bannerListener.onClick();
        }
    }

    /**
     * Leaving the app and the overlay events are only logged; no state is recorded for them.
     */
    @Override
    public final void onADLeftApplication() {
        Lg.d("loadGDTBanner onADLeftApplication");

    }

    @Override
    public final void onADOpenOverlay() {
        Lg.d("loadGDTBanner onADOpenOverlay");
    }

    @Override
    public final void onADCloseOverlay() {
        Lg.d("loadGDTBanner onADCloseOverlay");
    }
}
