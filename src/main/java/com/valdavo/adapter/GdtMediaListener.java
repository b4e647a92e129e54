/*
 * Receives video playback events for a GDT interstitial of pattern type 2, attached by
 * GdtInterstitialListener. Readiness goes to the parent's load listener, while completion and
 * errors go to the shared AdLoader.interstitialListener. Start, pause, complete and error are
 * recorded in AdStateCache under the first id of AdConfig2.gdtCpId. Init, loading and the video
 * page events are only logged.
 */
package com.valdavo.adapter;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

final class GdtMediaListener implements UnifiedInterstitialMediaListener {

    /**
     * Held only to reach the parent's load listener through its package-visible field.
     */
    private GdtInterstitialListener parent;

    GdtMediaListener(GdtInterstitialListener parent) {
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

    @Override
    public void onVideoReady(long l) {
        Lg.d("gdt showGDTCP onVideoReady");
        // The long argument is ignored. This reports readiness again, after the parent already did
        // so when the ad was received.
        if (this.parent.listener != null) {
            this.parent.listener.onReady();
        }
    }

    @Override
    public void onVideoStart() {
        Lg.d("gdt showGDTCP onVideoStart");
        // Start and pause are only recorded; no listener hears of them.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId,
                AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtCpId, ",")), SdkTypeEnum.GDT,
                AdStateConstants.status_video_start, AdTypeEnum.cp, true);
    }

    @Override
    public void onVideoPause() {
        Lg.d("gdt showGDTCP onVideoPause");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId,
                AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtCpId, ",")), SdkTypeEnum.GDT,
                AdStateConstants.status_video_pause, AdTypeEnum.cp, true);
    }

    @Override
    public void onVideoComplete() {
        Lg.d("gdt showGDTCP onVideoComplete");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId,
                AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtCpId, ",")), SdkTypeEnum.GDT,
                AdStateConstants.status_video_complete, AdTypeEnum.cp, true);
        // Completion goes to the display listener after the record is written.
        if (AdLoader.interstitialListener != null) {
            AdLoader.interstitialListener.onVideoComplete();
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        // The text uses the same onNoAD prefix as load failures, so a playback error cannot be
        // told apart from a load failure by its message alone.
        String message = String.format(Locale.getDefault(),
                "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(),
                adError.getErrorMsg());
        Lg.d("gdt showGDTCP onVideoError");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId,
                AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtCpId, ",")), SdkTypeEnum.GDT,
                AdStateConstants.status_video_play_error, AdTypeEnum.cp, true);
        // Playback errors go to the display listener, not to the parent's load listener.
        if (AdLoader.interstitialListener != null) {
            AdLoader.interstitialListener.onError(message);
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
