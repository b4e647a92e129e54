/*
 * Reports the outcome of a GDT reward-video load and its display events. A successful load tells
 * the load listener first and then records two states. An error records two states, clears the ad
 * through AdLoader.clearGdtRewardVideoAd and then tells the load listener. Closing also clears the
 * ad. Caching, page show and reward callbacks are only logged, so no reward is forwarded.
 */
package com.valdavo.adapter;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

/**
 * Forwards GDT reward-video callbacks. The load outcome goes to the listener given here, and
 * display events go to the shared AdLoader.interstitialListener. Each event is recorded under the
 * first id in AdConfig2.gdtRewardId, which is re-read on every call.
 */
final class GdtRewardVideoListener implements RewardVideoADListener {

    private LoadListener listener;

    /**
     * Decides the last addAdState argument only for the generic load-failure state in onError.
     */
    private boolean reportOnFail;

    GdtRewardVideoListener(LoadListener listener, boolean reportOnFail){
        this.listener = listener;
        this.reportOnFail = reportOnFail;
    }

    @Override
    public final void onADLoad() {
        Lg.d("loadGDTRewardVideo 广告加载成功，可在此回调后进行广告展示");
        // Readiness is signalled before the states are recorded, the reverse of the interstitial
        // listener's order.
        if (listener != null){
            listener.onReady();
        }
        // Both the video-specific success (false) and the generic success (true) are recorded for
        // one load.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtRewardId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_video_load_success, AdTypeEnum.rewardvideo, false);
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtRewardId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_load_success, AdTypeEnum.rewardvideo, true);
    }


    @Override
    public final void onVideoCached() {
        // Caching only logs; readiness was already reported in onADLoad.
        Lg.d("loadGDTRewardVideo 视频素材缓存成功，可在此回调后进行广告展示");
    }

    @Override
    public final void onADShow() {
        // Only logs; display is reported from onADExpose instead.
        Lg.d("loadGDTRewardVideo 激励视频广告页面展示");
    }

    @Override
    public final void onADExpose() {
        Lg.d("loadGDTRewardVideo 激励视频广告曝光");
        // Exposure, not onADShow, is what triggers onShow on the shared display listener.
        if (AdLoader.interstitialListener != null){
            AdLoader.interstitialListener.onShow();
        }
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtRewardId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_exposure, AdTypeEnum.rewardvideo, true);
    }



    /**
     * Only logs; neither listener hears about the reward.
     */
    @Override
    public final void onReward() {
        Lg.d("gdt 激励视频触发激励（观看视频大于一定时长或者视频播放完毕）");
    }

    @Override
    public final void onADClick() {
        Lg.d("loadGDTRewardVideo onADClick");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtRewardId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_click, AdTypeEnum.rewardvideo, true);
        if (AdLoader.interstitialListener != null){
            AdLoader.interstitialListener.onClick();
        }
    }

    @Override
    public final void onVideoComplete() {
        Lg.d("loadGDTRewardVideo 激励视频播放完毕");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtRewardId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_video_complete, AdTypeEnum.rewardvideo, true);
        if (AdLoader.interstitialListener != null){
            AdLoader.interstitialListener.onVideoComplete();
        }
    }


    @Override
    public final void onADClose() {
        Lg.d("loadGDTRewardVideo onADClose");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtRewardId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_ad_close, AdTypeEnum.rewardvideo, true);
        // The ad is cleared before the shared listener is told, so a handler reacting to onClosed
        // runs after the clear.
        AdLoader.clearGdtRewardVideoAd();
        if (AdLoader.interstitialListener != null){
            AdLoader.interstitialListener.onClosed();
        }
    }

    @Override
    public final void onError(AdError error) {
        // E.g. code 42 with msg "x" gives "onError, error code: 42, error msg: x"; this text is
        // logged and passed to the load listener.
        String content = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg());
        Lg.d("loadGDTRewardVideo onError" + content);
        //激励视频加载失败
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtRewardId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_video_load_fail, AdTypeEnum.rewardvideo, false);
        AdStateCache.addAdState(AppConfig.application, AdConfig2.gdtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.gdtRewardId, ",")), SdkTypeEnum.GDT, AdStateConstants.status_load_fail, AdTypeEnum.rewardvideo, reportOnFail);

        // Cleared after both states are recorded and before the load listener is told.
        AdLoader.clearGdtRewardVideoAd();
        if (listener != null){
            listener.onError(content);
        }
    }


}
