/*
 * Handles playback events of a video interstitial; InterstitialAdListener creates it only for
 * pattern type 2 ads. Every event is logged. Start, pause, complete and error are also recorded in
 * V2AdStateCache under AdTypeEnum.cp with the parent's app and slot ids. Complete and error are
 * forwarded to AdManager2.interstitialListener, the same field the interstitial show path writes.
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

final class InterstitialMediaListener implements UnifiedInterstitialMediaListener {
    /**
     * Source of the app and slot ids for every recorded state.
     */
    private InterstitialAdListener parent;

    InterstitialMediaListener(InterstitialAdListener parent) {
        this.parent = parent;
    }

    @Override
    public void onVideoInit() {
        Lg.d("gdt showGDTCP onVideoInit");
    }

    @Override
    public void onVideoLoading() {
        Lg.d("gdt showGDTCP onVideoLoading");
    }

    /**
     * The long argument is ignored; only a log line is written.
     */
    @Override
    public void onVideoReady(long l) {
        Lg.d("gdt showGDTCP onVideoReady");
    }

    @Override
    public void onVideoStart() {
        Lg.d("gdt showGDTCP onVideoStart");
        // Tagged cp like the parent's states, so video events group with the interstitial's load
        // and click states.
        V2AdStateCache.addV2AdState(AppConfig.application, parent.adSrc.getAppId(), parent.adSrc.getSlotId(),
                SdkTypeEnum.GDT, AdStateConstants.status_video_start, AdTypeEnum.cp, true);
    }

    @Override
    public void onVideoPause() {
        Lg.d("gdt showGDTCP onVideoPause");
        V2AdStateCache.addV2AdState(AppConfig.application, parent.adSrc.getAppId(), parent.adSrc.getSlotId(),
                SdkTypeEnum.GDT, AdStateConstants.status_video_pause, AdTypeEnum.cp, true);
    }

    @Override
    public void onVideoComplete() {
        Lg.d("gdt showGDTCP onVideoComplete");
        V2AdStateCache.addV2AdState(AppConfig.application, parent.adSrc.getAppId(), parent.adSrc.getSlotId(),
                SdkTypeEnum.GDT, AdStateConstants.status_video_complete, AdTypeEnum.cp, true);
        // Only completion and error reach the caller; start and pause are recorded but not
        // forwarded.
        if (AdManager2.interstitialListener != null) {
            AdManager2.interstitialListener.onVideoComplete();
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        // Message built from the SDK error: code 42 with message "x" gives "onNoAD, error code:
        // 42, error msg: x", which is handed to onError of the shared listener.
        String errMsg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
        Lg.d("gdt showGDTCP onVideoError");
        V2AdStateCache.addV2AdState(AppConfig.application, parent.adSrc.getAppId(), parent.adSrc.getSlotId(),
                SdkTypeEnum.GDT, AdStateConstants.status_video_play_error, AdTypeEnum.cp, true);

        if (AdManager2.interstitialListener != null) {
            AdManager2.interstitialListener.onError(errMsg);
        }
    }

    @Override
    public void onVideoPageOpen() {
        Lg.d("gdt showGDTCP onVideoPageOpen");
    }

    @Override
    public void onVideoPageClose() {
        Lg.d("gdt showGDTCP onVideoPageClose");
    }
}
