/*
 * Receives GDT unified banner callbacks and records each load, exposure, close and click as an
 * AdStateCache state under the first id in AdConfig2.gdtBannerId. The load outcome goes to the
 * LoadListener passed in, while exposure, close and click go to the shared
 * AdLoader.gdtBannerListener, so the two can be different objects. Failure and close both call
 * AdLoader.closeGdtBanner, and overlay and leave-application events are only logged.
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
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

final class GdtBannerListener implements UnifiedBannerADListener {

    private LoadListener bannerListener;

    /**
     * Passed as the final addAdState argument only for the load-failure state; every other state
     * here passes true.
     */
    private boolean reportOnFail;

    GdtBannerListener(boolean reportOnFail, LoadListener listener){
        this.reportOnFail = reportOnFail;
        this.bannerListener = listener;
    }

    @Override
    public final void onNoAD(AdError error) {
        Lg.d("loadGDTBanner onNoAD" + error.getErrorMsg());
        // Guarded because the shared banner view may be null when the failure arrives; its
        // children are removed before closeGdtBanner runs.
        if (AdLoader.gdtBannerView != null) {
            AdLoader.gdtBannerView.removeAllViews();
        }
        //广告加载失败
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtBannerId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_load_fail, AdTypeEnum.banner, reportOnFail);
        AdLoader.closeGdtBanner();
        // The load listener may be null, in which case the failure is only recorded and logged.
        if (bannerListener != null){
            bannerListener.onError(error.getErrorMsg());
        }
    }

    @Override
    public final void onADReceive() {
        Lg.d("loadGDTBanner onADReceive");
        //广告加载成功
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtBannerId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_load_success, AdTypeEnum.banner, true);
        if (bannerListener != null){
            bannerListener.onReady();
        }
    }

    @Override
    public final void onADExposure() {
        Lg.d("loadGDTBanner onADExposure");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtBannerId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_exposure, AdTypeEnum.banner, true);
        if (AdLoader.gdtBannerListener != null){
            AdLoader.gdtBannerListener.onShow();
        }
    }

    @Override
    public final void onADClosed() {
        Lg.d("loadGDTBanner onADClosed");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtBannerId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_ad_close, AdTypeEnum.banner, true);
        // Closing follows the failure path: the state is recorded, closeGdtBanner runs, then the
        // shared listener is told.
        AdLoader.closeGdtBanner();
        if (AdLoader.gdtBannerListener != null){
            AdLoader.gdtBannerListener.onClosed();
        }
    }

    @Override
    public final void onADClicked() {
        Lg.d("loadGDTBanner onADClicked");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtBannerId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_click, AdTypeEnum.banner, true);
        if (AdLoader.gdtBannerListener != null){
            AdLoader.gdtBannerListener.onClick();
        }
    }

    /**
     * Only logged; no state is recorded and no listener is called.
     */
    @Override
    public final void onADLeftApplication() {
        //广告离开应用
        Lg.d("loadGDTBanner onADLeftApplication");
    }

    @Override
    public final void onADOpenOverlay() {
        //广告打开浮层
        Lg.d("loadGDTBanner onADOpenOverlay");
    }

    @Override
    public final void onADCloseOverlay() {
        //广告关闭浮层
        Lg.d("loadGDTBanner onADCloseOverlay");
    }

}
