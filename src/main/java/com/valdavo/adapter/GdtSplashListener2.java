/*
 * Maps GDT splash callbacks onto the SplashListener given at construction and records splash-type
 * entries in V2AdStateCache. Load success, exposure, click and close are recorded. The countdown
 * tick and presentation only reach the listener. Failure records a load-fail entry and passes on
 * the SDK's error message.
 */
package com.valdavo.adapter;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

final class GdtSplashListener2 implements SplashADListener {

    private V2AdSrc src;
    /**
     * Passed only with the load-failure entry; the other entries pass true.
     */
    private boolean reportResult;
    private SplashListener listener;

    GdtSplashListener2(V2AdSrc gdtSplashSrc, boolean reportResult, SplashListener splashListener) {
        this.src = gdtSplashSrc;
        this.reportResult = reportResult;
        this.listener = splashListener;
    }

    @Override
    public final void onNoAD(AdError adError) {
        Lg.d("showGDTSplash onNoAD " + adError.getErrorMsg());
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_load_fail, AdTypeEnum.splash, reportResult);
        if (listener != null) {
            listener.onError(adError.getErrorMsg());
        }
    }

    /**
     * Forwards each countdown tick without the remaining time, which is only logged.
     */
    @Override
    public final void onADTick(long time) {
        Lg.d("showGDTSplash onADTick " + time);
        if (listener != null) {
            listener.onTick();
        }
    }

    /**
     * Presentation triggers the listener's onShow, while the exposure entry is written separately
     * in onADExposure.
     */
    @Override
    public final void onADPresent() {
        Lg.d("showGDTSplash onADPresent");
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public final void onADExposure() {
        Lg.d("showGDTSplash onADExposure");
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_exposure, AdTypeEnum.splash, true);
    }

    @Override
    public final void onADDismissed() {
        Lg.d("showGDTSplash onADDismissed");
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_ad_close, AdTypeEnum.splash, true);
        if (listener != null) {
            listener.onClosed();
        }
    }

    @Override
    public final void onADClicked() {
        Lg.d("showGDTSplash onADClicked");
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_click, AdTypeEnum.splash, true);
        if (listener != null) {
            listener.onClick();
        }
    }

    /**
     * Load success is recorded but not forwarded, so the listener first hears of a loaded splash
     * through onShow.
     */
    @Override
    public final void onADLoaded(long time) {
        Lg.d("showGDTSplash onADLoaded");
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_load_success, AdTypeEnum.splash, true);
    }
}
