/*
 * Receives express native (xxl) ad callbacks from the GDT SDK, records load, exposure, click and
 * close events in AdStateCache under the GDT app id and the first configured xxl slot id, and
 * passes the events on. Load outcomes go to the per-request NAdLoadListener given to the
 * constructor. Exposure, click and close go to the static AdLoader.nativeShowListener, which all
 * loads share. When a loaded view needs video events, it gets a new GdtNativeMediaListener, which
 * reports into the same state cache and show listener.
 */
package com.valdavo.adapter;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;
import com.valdavo.view.NativeInfo;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 优量汇-信息流 广告事件监听类
 */
final class GdtNativeAdListener implements NativeExpressAD.NativeExpressADListener {
    /**
     * 广告预加载完成监听
     *
     * @see NAdLoadListener
     */
    private NAdLoadListener listener;

    /**
     * 加载失败时传给状态上报的标志
     */
    private boolean reportStatus;

    /**
     * @param listener     广告预加载完成监听
     * @param reportStatus 加载失败时传给状态上报的标志
     * @see NAdLoadListener
     */
    GdtNativeAdListener(NAdLoadListener listener, boolean reportStatus) {
        super();
        this.listener = listener;
        this.reportStatus = reportStatus;
    }

    @Override
    public final void onADLoaded(List<NativeExpressADView> list) {
        Lg.d("loadGDTNativeAd onADLoaded");

        // A null or empty list takes the same failure path as onNoAD, while a non-empty list
        // counts as success however many views it holds.
        if (list != null && list.size() != 0) {
            // Success is recorded with the flag true rather than reportStatus, which is only
            // passed on failure paths.
            AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtXxlId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_load_success, AdTypeEnum.xxl, true);

            // Only the first view is wrapped and handed on, and the rest of the list is not used
            // here.
            NativeExpressADView adView = list.get(0);
            // 素材类型为 2 时挂上视频事件监听
            if (adView.getBoundData().getAdPatternType() == 2) {
                adView.setMediaListener(new GdtNativeMediaListener());
            }
            // The listener may be null, in which case the loaded view goes nowhere from this class
            // but success is still recorded.
            if (listener != null) {
                listener.onReady(new NativeInfo(adView));
            }

            // Returning here keeps the success path from also sending onError and recording a load
            // failure.
            return;
        }
        // In this branch the error callback fires before the failure is recorded, which is the
        // reverse of the order in onNoAD.
        if (listener != null) {
            listener.onError(AppConfig.noAdMessage);
        }

        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtXxlId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_load_fail, AdTypeEnum.xxl, reportStatus);
    }

    @Override
    public final void onRenderFail(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onRenderFail");
    }

    @Override
    public final void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onRenderSuccess");
    }

    @Override
    public final void onADExposure(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onADExposure");

        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtXxlId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_exposure, AdTypeEnum.xxl, true);

        // nativeShowListener is a static field on AdLoader, so these events reach whichever
        // listener is set when they fire, not one tied to this load.
        if (null != AdLoader.nativeShowListener) AdLoader.nativeShowListener.onShow();
    }

    @Override
    public final void onADClicked(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onADClicked");

        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtXxlId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_click, AdTypeEnum.xxl, true);
        if (null != AdLoader.nativeShowListener) AdLoader.nativeShowListener.onClick();
    }

    @Override
    public final void onADClosed(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onADClosed");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtXxlId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_ad_close, AdTypeEnum.xxl, true);
        // The view is destroyed before onClosed is sent, so code reacting to the close must not
        // reuse it.
        nativeExpressADView.destroy();
        if (null != AdLoader.nativeShowListener) AdLoader.nativeShowListener.onClosed();
    }

    @Override
    public final void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onADLeftApplication");
    }

    @Override
    public final void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onADOpenOverlay");
    }

    @Override
    public final void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onADCloseOverlay");
    }

    @Override
    public final void onNoAD(AdError adError) {
        Lg.d("loadGDTNativeAd onNoAD " + adError.getErrorMsg());

        // The failure is recorded with reportStatus, as in the empty-list branch of onADLoaded.
        // The caller gets the generic AppConfig.noAdMessage, and the SDK's own message is only
        // logged.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtXxlId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_load_fail, AdTypeEnum.xxl, reportStatus);

        if (listener != null) {
            listener.onError(AppConfig.noAdMessage);
        }
    }
}
