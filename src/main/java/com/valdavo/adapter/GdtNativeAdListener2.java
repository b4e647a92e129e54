/*
 * Receives GDT native express results and turns them into xxl-type entries in V2AdStateCache. A
 * successful load takes the first view of the list and may attach a GdtNativeMediaListener2 to it.
 * The view is then wrapped in a NativeInfo and handed to the NAdLoadListener. Later exposure,
 * click and close events go to the shared AdManager2.nativeShowListener. An empty result and
 * onNoAD are both treated as load failures that report AppConfig.noAdMessage.
 */
package com.valdavo.adapter;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;
import com.valdavo.view.NativeInfo;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * gdt listener for native ad
 */

final class GdtNativeAdListener2 implements NativeExpressAD.NativeExpressADListener {

    private NAdLoadListener listener;
    /**
     * Package-visible so the media listener records playback against the same app and slot ids.
     */
    final V2AdSrc src;
    /**
     * Passed only with load-failure entries; success, exposure, click and close entries pass true.
     */
    private boolean reportResult;

    GdtNativeAdListener2(NAdLoadListener nAdLoadListener, V2AdSrc gdtNativeAdSrc, boolean reportResult) {
        this.listener = nAdLoadListener;
        this.src = gdtNativeAdSrc;
        this.reportResult = reportResult;
    }

    @Override
    public final void onADLoaded(List<NativeExpressADView> list) {
        Lg.d("loadGDTNativeAd onADLoaded");
        if (list == null || list.size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.noAdMessage);
            }
            V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_load_fail, AdTypeEnum.xxl, reportResult);
            return;
        }

        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_load_success, AdTypeEnum.xxl, true);
        // Only the first view is wrapped and handed on; the rest of the list is not touched here.
        NativeExpressADView expressAdView = list.get(0);
        // Only a view whose bound data has pattern type 2 gets the media listener; other views
        // produce no playback entries.
        if (expressAdView.getBoundData().getAdPatternType() == 2) {
            expressAdView.setMediaListener(new GdtNativeMediaListener2(this));
        }
        if (listener != null) {
            listener.onReady(new NativeInfo(expressAdView));
        }
    }

    /**
     * Render outcomes are only logged, so a render failure reaches neither the cache nor any
     * listener.
     */
    @Override
    public final void onRenderFail(NativeExpressADView adView) {
        Lg.d("loadGDTNativeAd onRenderFail");
    }

    @Override
    public final void onRenderSuccess(NativeExpressADView adView) {
        Lg.d("loadGDTNativeAd onRenderSuccess");
    }

    @Override
    public final void onADExposure(NativeExpressADView adView) {
        Lg.d("loadGDTNativeAd onADExposure");
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_exposure, AdTypeEnum.xxl, true);
        if (AdManager2.nativeShowListener != null) {
            AdManager2.nativeShowListener.onShow();
        }
    }

    @Override
    public final void onADClicked(NativeExpressADView adView) {
        Lg.d("loadGDTNativeAd onADClicked");
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_click, AdTypeEnum.xxl, true);

        if (AdManager2.nativeShowListener != null) {
            AdManager2.nativeShowListener.onClick();
        }
    }

    /**
     * The view is destroyed after the close is recorded and before the show listener's onClosed
     * runs.
     */
    @Override
    public final void onADClosed(NativeExpressADView adView) {
        Lg.d("loadGDTNativeAd onADClosed");
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_ad_close, AdTypeEnum.xxl, true);

        adView.destroy();
        if (AdManager2.nativeShowListener != null) {
            AdManager2.nativeShowListener.onClosed();
        }
    }

    @Override
    public final void onADLeftApplication(NativeExpressADView adView) {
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

    /**
     * Unlike the empty-list path, here the failure entry is written before the listener hears the
     * error. The SDK's own message is only logged, and the listener gets AppConfig.noAdMessage
     * instead.
     */
    @Override
    public final void onNoAD(AdError adError) {
        Lg.d("loadGDTNativeAd onNoAD " + adError.getErrorMsg());
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_load_fail, AdTypeEnum.xxl, reportResult);
        if (listener != null) {
            listener.onError(AppConfig.noAdMessage);
        }
    }
}
