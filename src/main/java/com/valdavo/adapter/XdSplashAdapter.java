/*
 * Bridges splash ad callbacks from the XD SDK to a SplashListener, recording failure, dismissal,
 * show, click and load success in AdStateCache under the splash type and logging each callback.
 * Ticks are only forwarded, not recorded. On dismissal it also empties the container the splash
 * was shown in.
 */
package com.valdavo.adapter;

import android.view.ViewGroup;

import com.obnero.listener.AdListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.config.AdConfig2;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;

/**
 * Bridges splash callbacks to SplashListener and records each event in AdStateCache against the
 * first id of the comma list AdConfig2.xdSplashId. That config is re-read on every callback, so
 * the slot logged follows any change made after loading.
 */
final class XdSplashAdapter implements AdListener {

    /**
     * Used only for the load-failure entry; the other recorded events always pass true.
     */
    private boolean reportEnabled;
    private SplashListener listener;
    /**
     * Must be non-null: onADDismissed calls removeAllViews on it without a check.
     */
    private ViewGroup container;

    XdSplashAdapter(boolean reportEnabled, SplashListener listener, ViewGroup container){
        this.reportEnabled = reportEnabled;
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void onNoAD(String errCode, String errMsg) {
        Lg.d("APIXD showXDSplash onNoAD " + errMsg);
        // With xdSplashId set to "5,6", for example, the failure is logged against slot "5"; the
        // listener gets errMsg but not errCode, and the container is left as it is.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdSplashId, ",")), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.splash, reportEnabled);
        if(listener != null){
            listener.onError(errMsg);
        }
    }

    @Override
    public void onADTick() {
        // The only callback here that is forwarded without a cache entry.
        Lg.d("APIXD showXDSplash onADTick");
        if(listener != null){
            listener.onTick();
        }
    }

    @Override
    public void onADDismissed() {
        Lg.d("APIXD showXDSplash onADDismissed");
        // The views are removed before the close is recorded and before onClosed, so the listener
        // already finds an empty container.
        container.removeAllViews();
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdSplashId, ",")), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.splash, true);
        if(listener != null){
            listener.onClosed();
        }
    }

    @Override
    public void onADShow() {
        Lg.d("APIXD showXDSplash onADShow");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdSplashId, ",")), SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.splash, true);
        if(listener != null){
            listener.onShow();
        }
    }

    @Override
    public void onADClicked() {
        Lg.d("APIXD showXDSplash onADClicked");
        // Clicks are recorded and forwarded, but the container is not touched; only dismissal
        // clears it.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdSplashId, ",")), SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.splash, true);
        if(listener != null){
            listener.onClick();
        }
    }

    @Override
    public void onADLoad() {
        Lg.d("APIXD showXDSplash onADLoad");
        // Only recorded and logged; the listener gets no ready call, so its first success signal
        // is onShow.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdSplashId, ",")), SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.splash, true);
    }
}
