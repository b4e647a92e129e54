/*
 * Handles playback callbacks for a GDT unified interstitial that GdtFullScreenVideoListener
 * attached this listener to, and reads the load listener and ad source from that parent. Start,
 * pause, completion and play errors become full-video entries in V2AdStateCache. Readiness goes to
 * the parent's load listener. Completion and errors are forwarded to the shared
 * AdManager2.interstitialListener.
 */
package com.valdavo.adapter;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

final class GdtFullScreenMediaListener implements UnifiedInterstitialMediaListener {

    /**
     * Shared parent, so playback entries use the same app and slot ids that were recorded on
     * receipt; parent.src must be non-null for any entry.
     */
    private GdtFullScreenVideoListener parent;

    GdtFullScreenMediaListener(GdtFullScreenVideoListener parent) {
        this.parent = parent;
    }

    /**
     * Init and loading are only logged.
     */
    @Override
    public final void onVideoInit() {
        Lg.d("gdt " + "loadGDTFullScreenVideo onVideoInit");
    }

    @Override
    public final void onVideoLoading() {
        Lg.d("gdt " + "loadGDTFullScreenVideo onVideoLoading");
    }

    /**
     * For an ad that got this media listener, the load listener hears onReady here as well as from
     * the parent's onADReceive.
     */
    @Override
    public final void onVideoReady(long l) {
        Lg.d("gdt " + "loadGDTFullScreenVideo onVideoReady");
        if (parent.listener != null) {
            parent.listener.onReady();
        }
    }

    @Override
    public final void onVideoStart() {
        Lg.d("gdt " + "loadGDTFullScreenVideo onVideoStart");
        V2AdStateCache.addV2AdState(AppConfig.application, parent.src.getAppId(), parent.src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_video_start, AdTypeEnum.fullvideo, true);
    }

    @Override
    public final void onVideoPause() {
        Lg.d("gdt " + "loadGDTFullScreenVideo onVideoPause");
        V2AdStateCache.addV2AdState(AppConfig.application, parent.src.getAppId(), parent.src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_video_pause, AdTypeEnum.fullvideo, true);
    }

    @Override
    public final void onVideoComplete() {
        Lg.d("gdt " + "loadGDTFullScreenVideo onVideoComplete");
        V2AdStateCache.addV2AdState(AppConfig.application, parent.src.getAppId(), parent.src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_video_complete, AdTypeEnum.fullvideo, true);

        if (AdManager2.interstitialListener != null) {
            AdManager2.interstitialListener.onVideoComplete();
        }
    }

    /**
     * The message carries both the SDK error code and its text. It is built before the state entry
     * is written and is then passed to the interstitial listener's onError.
     */
    @Override
    public final void onVideoError(AdError adError) {
        String errorMsg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Lg.d("gdt " + "loadGDTFullScreenVideo onVideoError");
        V2AdStateCache.addV2AdState(AppConfig.application, parent.src.getAppId(), parent.src.getSlotId(), SdkTypeEnum.GDT, AdStateConstants.status_video_play_error, AdTypeEnum.fullvideo, true);

        if (AdManager2.interstitialListener != null) {
            AdManager2.interstitialListener.onError(errorMsg);
        }
    }

    /**
     * Page open and close are only logged.
     */
    @Override
    public final void onVideoPageOpen() {
        Lg.d("gdt " + "loadGDTFullScreenVideo onVideoPageOpen");
    }

    @Override
    public final void onVideoPageClose() {
        Lg.d("gdt " + "loadGDTFullScreenVideo onVideoPageClose");
    }
}
