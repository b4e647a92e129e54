/*
 * Handles the splash life cycle. A failure records a load-fail state and passes the error message
 * on. Ticks and presentation are forwarded without recording, exposure and load are recorded
 * without forwarding, and dismissal and clicks both record and forward. No AdLoader cleanup method
 * is called from here.
 */
package com.valdavo.adapter;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * Forwards GDT splash callbacks to splashListener and records states under the first id in
 * AdConfig2.gdtSplashId.
 */
final class GdtSplashListener implements SplashADListener {

    /**
     * Used only as the last addAdState argument for the load-failure state; all other states pass
     * true.
     */
    private boolean reportOnFail;

    private SplashListener splashListener;

    GdtSplashListener(boolean reportOnFail, SplashListener splashListener){
        this.reportOnFail = reportOnFail;
        this.splashListener = splashListener;
    }

    @Override
    public final void onNoAD(AdError adError) {
        Lg.d("showGDTSplash onNoAD " + adError.getErrorMsg());
        //开屏拉取失败
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtSplashId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_load_fail, AdTypeEnum.splash, reportOnFail);
        // A null listener means the failure is only recorded and logged.
        if(splashListener != null){
            splashListener.onError(adError.getErrorMsg());
        }
    }

    @Override
    public final void onADTick(long l) {
        // The long argument is only logged; onTick receives nothing.
        Lg.d("showGDTSplash onADTick " + l);
        if(splashListener != null){
            splashListener.onTick();
        }
    }

    @Override
    public final void onADPresent() {
        Lg.d("showGDTSplash onADPresent");
        // Presentation drives onShow; the exposure state is recorded separately in onADExposure
        // with no listener call.
        if(splashListener != null){
            splashListener.onShow();
        }
    }

    @Override
    public final void onADExposure() {
        Lg.d("showGDTSplash onADExposure");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtSplashId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_exposure, AdTypeEnum.splash, true);
    }

    @Override
    public final void onADDismissed() {
        Lg.d("showGDTSplash onADDismissed");
        // The close state is recorded before onClosed, so it is stored even if the listener's
        // handler throws.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtSplashId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_ad_close, AdTypeEnum.splash, true);
        if(splashListener != null){
            splashListener.onClosed();
        }
    }

    @Override
    public final void onADClicked() {
        Lg.d("showGDTSplash onADClicked");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtSplashId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_click, AdTypeEnum.splash, true);
        if(splashListener != null){
            splashListener.onClick();
        }
    }

    @Override
    public final void onADLoaded(long l) {
        Lg.d("showGDTSplash onADLoaded");
        // A successful load is only recorded; splashListener hears nothing until onADPresent.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtSplashId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_load_success, AdTypeEnum.splash, true);
    }

}
