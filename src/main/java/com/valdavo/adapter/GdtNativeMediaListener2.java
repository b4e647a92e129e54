/*
 * Records playback of a GDT native express video under the xxl type, taking app and slot ids from
 * the GdtNativeAdListener2 that attached it. Start, pause, completion and play errors become
 * V2AdStateCache entries. Completion and errors are also passed to the shared
 * AdManager2.nativeShowListener. The other callbacks are only logged.
 */
package com.valdavo.adapter;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * gdt media video listener
 */

final class GdtNativeMediaListener2 implements NativeExpressMediaListener {

    /**
     * Owner whose src is read on every recorded event, so it must be non-null.
     */
    private GdtNativeAdListener2 owner;

    GdtNativeMediaListener2(GdtNativeAdListener2 gdtNativeAdListener2) {
        this.owner = gdtNativeAdListener2;
    }

    @Override
    public final void onVideoInit(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onVideoInit");
    }

    @Override
    public final void onVideoLoading(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onVideoLoading");
    }

    /**
     * Readiness is only logged; the load listener got onReady from the owner when the ad loaded.
     */
    @Override
    public final void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
        Lg.d("loadGDTNativeAd onVideoReady");
    }

    @Override
    public final void onVideoStart(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onVideoStart");
        V2AdStateCache.addV2AdState(AppConfig.application, owner.src.getAppId(), owner.src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_video_start, AdTypeEnum.xxl, true);
    }

    @Override
    public final void onVideoPause(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onVideoPause");
        V2AdStateCache.addV2AdState(AppConfig.application, owner.src.getAppId(), owner.src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_video_pause, AdTypeEnum.xxl, true);
    }

    @Override
    public final void onVideoComplete(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onVideoComplete");
        V2AdStateCache.addV2AdState(AppConfig.application, owner.src.getAppId(), owner.src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_video_complete, AdTypeEnum.xxl, true);

        if (AdManager2.nativeShowListener != null) {
            AdManager2.nativeShowListener.onVideoComplete();
        }
    }

    /**
     * Passes the SDK's own error text to the show listener, whereas load failures in the owner
     * report the fixed AdConfig no-ad message.
     */
    @Override
    public final void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        Lg.d("loadGDTNativeAd onVideoError");
        V2AdStateCache.addV2AdState(AppConfig.application, owner.src.getAppId(), owner.src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_video_play_error, AdTypeEnum.xxl, true);

        if (AdManager2.nativeShowListener != null) {
            AdManager2.nativeShowListener.onError(adError.getErrorMsg());
        }
    }

    @Override
    public final void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onVideoPageOpen");
    }

    @Override
    public final void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onVideoPageClose");
    }

    /**
     * Caching is only logged and records no state.
     */
    @Override
    public final void onVideoCached(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onVideoCached");
    }
}
