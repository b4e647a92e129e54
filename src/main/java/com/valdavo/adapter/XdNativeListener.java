/*
 * Receives XDAPI native-ad callbacks for AdManager3.loadNative and records each one as an XD xxl
 * state in V2AdStateCache. The load outcome goes to the NAdLoadListener from the constructor, with
 * the SDK's NativeView wrapped in a NativeInfo. Show, click and close go to the static
 * AdManager3.showListener, which renderNative sets; those events reach whatever listener is stored
 * at the moment they fire.
 */
package com.valdavo.adapter;

import com.obnero.listener.NativeListener;
import com.obnero.view.NativeView;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.util.Lg;
import com.valdavo.view.NativeInfo;

/**
 * 加载原生广告数据回调监听
 */
final class XdNativeListener implements NativeListener {
    /**
     * Declared without a type argument; loadNative passes an NAdLoadListener<NativeInfo>.
     */
    private NAdLoadListener loadListener;
    private boolean reportFlag;
    private V2AdSrc adSrc;

    XdNativeListener(V2AdSrc adSrc, NAdLoadListener loadListener, boolean reportFlag) {
        this.adSrc = adSrc;
        this.loadListener = loadListener;
        this.reportFlag = reportFlag;
    }

    @Override
    public void onLoad(NativeView nativeView) {
        Lg.d("loadXDNativeAd onLoad");
        com.valdavo.util.V2AdStateCache.addV2AdState(com.valdavo.config.AppConfig.application, adSrc.getAppId(),
                adSrc.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.xxl, true);
        if (loadListener != null) {
            // The NativeInfo handed to onReady is what the caller later passes to
            // AdManager3.renderNative.
            loadListener.onReady(new NativeInfo(nativeView));
        }
    }

    @Override
    public void onError(String s) {
        Lg.d("loadXDNativeAd onError " + s);
        // Only load failures use the caller's reportFlag; the other states pass true.
        com.valdavo.util.V2AdStateCache.addV2AdState(com.valdavo.config.AppConfig.application, adSrc.getAppId(),
                adSrc.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.xxl, reportFlag);
        if (loadListener != null) {
            loadListener.onError(s);
        }
    }

    @Override
    public void onShow() {
        Lg.d("loadXDNativeAd onShow");
        com.valdavo.util.V2AdStateCache.addV2AdState(com.valdavo.config.AppConfig.application, adSrc.getAppId(),
                adSrc.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.xxl, true);
        // The field is read when the event fires, so the listener set by the latest renderNative
        // call gets it.
        if (AdManager3.showListener != null) {
            AdManager3.showListener.onShow();
        }
    }

    @Override
    public void onClicked() {
        Lg.d("loadXDNativeAd onClicked");
        com.valdavo.util.V2AdStateCache.addV2AdState(com.valdavo.config.AppConfig.application, adSrc.getAppId(),
                adSrc.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.xxl, true);
        if (AdManager3.showListener != null) {
            AdManager3.showListener.onClick();
        }
    }

    @Override
    public void onClose() {
        Lg.d("loadXDNativeAd onClose");
        com.valdavo.util.V2AdStateCache.addV2AdState(com.valdavo.config.AppConfig.application, adSrc.getAppId(),
                adSrc.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.xxl, true);
        if (AdManager3.showListener != null) {
            AdManager3.showListener.onClosed();
        }
    }
}
