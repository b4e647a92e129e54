/*
 * Receives video playback callbacks for a GDT unified interstitial whose pattern type is 2,
 * attached by GdtInterstitialListener2.onADReceive. On video ready it reaches back into that
 * listener for its load listener. Start, pause, completion and play errors are recorded as
 * AdStateCache states under the first id in AdConfig2.gdtFullScreenId, and completion and errors
 * are forwarded to the shared AdLoader.interstitialListener. Init, loading and page open or close
 * are only logged.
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

final class GdtInterstitialMediaListener implements UnifiedInterstitialMediaListener {

    /**
     * The owning load listener; its listener field is read at each onVideoReady rather than stored
     * here.
     */
    private GdtInterstitialListener2 interstitial;

    GdtInterstitialMediaListener(GdtInterstitialListener2 interstitial){
        this.interstitial = interstitial;
    }


    @Override
    public final void onVideoInit() {
        Lg.d("gdt loadGDTFullScreenVideo onVideoInit");
    }

    @Override
    public final void  onVideoLoading() {
        Lg.d("gdt loadGDTFullScreenVideo onVideoLoading");
    }

    @Override
    public final void onVideoReady(long l) {
        Lg.d("gdt loadGDTFullScreenVideo onVideoReady");
        // Calls the same LoadListener that GdtInterstitialListener2.onADReceive already told
        // onReady, so it can hear onReady twice for one ad.
        if (interstitial.listener != null){
            interstitial.listener.onReady();
        }
    }

    @Override
    public final void onVideoStart() {
        Lg.d("gdt loadGDTFullScreenVideo onVideoStart");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtFullScreenId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_video_start, AdTypeEnum.fullvideo, true);
    }

    @Override
    public final void onVideoPause() {
        Lg.d("gdt loadGDTFullScreenVideo onVideoPause");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtFullScreenId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_video_pause, AdTypeEnum.fullvideo, true);
    }

    @Override
    public final void onVideoComplete() {
        Lg.d("gdt loadGDTFullScreenVideo onVideoComplete");
        // The completion state is recorded before the shared listener is told the video completed.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtFullScreenId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_video_complete, AdTypeEnum.fullvideo, true);
        if (AdLoader.interstitialListener != null){
            AdLoader.interstitialListener.onVideoComplete();
        }
    }

    @Override
    public final void onVideoError(AdError error) {
        // Same format as the load-failure message, e.g. code 42 with msg "x" gives "onNoAD, error
        // code: 42, error msg: x"; only the shared display listener receives it.
        String content = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg());
        Lg.d("gdt loadGDTFullScreenVideo onVideoError");
        //播放失败
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtFullScreenId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_video_play_error, AdTypeEnum.fullvideo, true);
        // Unlike onNoAD in GdtInterstitialListener2, closeFullScreenInterstitial is not called on
        // a playback error.
        if (AdLoader.interstitialListener != null){
            AdLoader.interstitialListener.onError(content);
        }
    }

    @Override
    public final void onVideoPageOpen() {
        Lg.d("gdt loadGDTFullScreenVideo onVideoPageOpen");
    }

    @Override
    public final void onVideoPageClose() {
        Lg.d("gdt loadGDTFullScreenVideo onVideoPageClose");
    }

}
