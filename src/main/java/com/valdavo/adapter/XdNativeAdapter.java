/*
 * Bridges native (xxl) ad events from the XD SDK. Load success and failure go to the
 * NAdLoadListener given at construction, with the loaded view wrapped in a NativeInfo. Show, click
 * and close go to the static AdManager.showListener, read at callback time. Every event is also
 * recorded in AdStateCache, so load events and display events can reach two different listeners.
 */
package com.valdavo.adapter;

import com.obnero.listener.NativeListener;
import com.obnero.view.NativeView;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.config.AdConfig2;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;
import com.valdavo.view.NativeInfo;

final class XdNativeAdapter implements NativeListener {

    /**
     * Hears only load success and failure; display events go to AdManager.showListener instead.
     */
    private NAdLoadListener listener;
    /**
     * Used only for the load-failure entry; the other four events always record with true.
     */
    private boolean reportEnabled;

    XdNativeAdapter(NAdLoadListener listener, boolean reportEnabled){
        this.listener = listener;
        this.reportEnabled = reportEnabled;
    }

    @Override
    public void onLoad(NativeView nativeView) {
        Lg.d("loadXDNativeAd onLoad");
        // Slot id is the first entry of AdConfig2.xdXxlId, re-read on each callback.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdXxlId, ",")), SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.xxl, true);
        if(listener != null){
            // Each successful load gets a new NativeInfo wrapping the view handed over by the SDK.
            listener.onReady(new NativeInfo(nativeView));
        }
    }

    @Override
    public void onError(String errMsg) {
        Lg.d("loadXDNativeAd onError " + errMsg);
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdXxlId, ",")), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.xxl, reportEnabled);
        if(listener != null){
            // Only the message is passed on; the listener gets no error code from this path.
            listener.onError(errMsg);
        }
    }

    @Override
    public void onClose() {
        Lg.d("loadXDNativeAd onClose");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdXxlId, ",")), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.xxl, true);
        // showListener is a shared static, so whoever shows the ad must set it before display; if
        // another ad has since replaced it, this close reaches that listener.
        if(AdManager.showListener != null){
            AdManager.showListener.onClosed();
        }
    }

    @Override
    public void onClicked() {
        Lg.d("loadXDNativeAd onClicked");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdXxlId, ",")), SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.xxl, true);
        if(AdManager.showListener != null){
            // A null showListener means the click is still recorded but nobody is notified.
            AdManager.showListener.onClick();
        }
    }

    @Override
    public void onShow() {
        Lg.d("loadXDNativeAd onShow");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdXxlId, ",")), SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.xxl, true);
        if(AdManager.showListener != null){
            AdManager.showListener.onShow();
        }
    }
}
