/*
 * Handles video playback events for GDT express native views that GdtNativeAdListener attached it
 * to because of their pattern type. Start, pause, completion and errors are each recorded in
 * AdStateCache under the GDT app id and the first xxl slot id, with the flag true. Completion and
 * errors are also passed on to the static AdLoader.nativeShowListener. The class keeps no fields,
 * so nothing carries over between ads.
 */
package com.valdavo.adapter;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * 优量汇-视频 广告视频事件监听类
 */
final class GdtNativeMediaListener implements NativeExpressMediaListener {

    @Override
    public final void onVideoInit(NativeExpressADView nativeExpressADView) {
        // Init, loading, ready, page and cache events are only logged, and none of them is
        // recorded or passed on.
        Lg.d("loadGDTNativeAd onVideoInit");
    }

    @Override
    public final void onVideoLoading(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onVideoLoading");
    }

    @Override
    public final void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
        Lg.d("loadGDTNativeAd onVideoReady");
    }

    @Override
    public final void onVideoStart(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onVideoStart");

        // Start and pause are only recorded, because this class has no matching nativeShowListener
        // call for them.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtXxlId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_video_start, AdTypeEnum.xxl, true);
    }

    @Override
    public final void onVideoPause(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onVideoPause");

        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtXxlId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_video_pause, AdTypeEnum.xxl, true);
    }

    @Override
    public final void onVideoComplete(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onVideoComplete");

        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtXxlId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_video_complete, AdTypeEnum.xxl, true);
        // The event is passed on only when a show listener is set, but it is recorded either way.
        if (null != AdLoader.nativeShowListener) AdLoader.nativeShowListener.onVideoComplete();
    }

    @Override
    public final void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        Lg.d("loadGDTNativeAd onVideoError");

        // A playback error is recorded as status_video_play_error, the same status
        // MtgRewardVideoListener uses for show failures.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtXxlId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_video_play_error, AdTypeEnum.xxl, true);
        if (null != AdLoader.nativeShowListener)
            AdLoader.nativeShowListener.onError(adError.getErrorMsg());
    }

    @Override
    public final void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onVideoPageOpen");

    }

    @Override
    public final void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onVideoPageClose");

    }

    @Override
    public final void onVideoCached(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onVideoCached");
    }
}
