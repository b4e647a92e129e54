/*
 * Records banner ad events in AdStateCache under the XD and banner types, and passes failure,
 * show, click and dismissal on to an AdvertListener. A load success is only recorded, and ticks
 * are ignored.
 */
package com.valdavo.adapter;

import com.obnero.listener.AdListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.config.AdConfig2;
import com.valdavo.listener.AdvertListener;
import com.valdavo.util.AdStateCache;

/**
 * Same shape as XdInterstitialAdapter, but for AdTypeEnum.banner and AdConfig2.xdBannerId. The
 * slot id is the first entry of the comma list, re-read on every callback.
 */
final class XdBannerAdapter implements AdListener {

    /**
     * Used only for the load-failure entry; dismissal, show, click and load success always pass
     * true.
     */
    private boolean reportEnabled;
    private AdvertListener listener;

    XdBannerAdapter(boolean reportEnabled, AdvertListener listener){
        this.reportEnabled = reportEnabled;
        this.listener = listener;
    }

    @Override
    public void onNoAD(String errCode, String errMsg) {
        // With xdBannerId set to "111,222", for example, this failure is logged against slot
        // "111". Only errMsg reaches the listener; errCode is dropped.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdBannerId, ",")), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.banner, reportEnabled);
        if(listener != null){
            listener.onError(errMsg);
        }
    }

    @Override
    public void onADTick() {

    }

    @Override
    public void onADDismissed() {
        // A dismissal reaches the listener as onClosed.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdBannerId, ",")), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.banner, true);
        if(listener != null){
            listener.onClosed();
        }
    }

    @Override
    public void onADShow() {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdBannerId, ",")), SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.banner, true);
        if(listener != null){
            listener.onShow();
        }
    }

    @Override
    public void onADClicked() {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdBannerId, ",")), SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.banner, true);
        if(listener != null){
            listener.onClick();
        }
    }

    @Override
    public void onADLoad() {
        // No listener call on load, so the listener hears nothing until onADShow or onNoAD.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdBannerId, ",")), SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.banner, true);
    }
}
