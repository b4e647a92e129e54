/*
 * Receives GDT reward video events for one load. A successful load calls onReady first and then
 * records a video-load success and a general load success. Exposure, click and completion are
 * recorded and forwarded to AdManager2.interstitialListener, the field showRewardVideo writes.
 * Both close and error clear AdManager2.rewardVideoAd, so after either the caller must load again
 * before showing. Failures record a video-load failure with the final flag false and a load
 * failure with the isReportByV2Sdk value.
 */
package com.valdavo.adapter;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

final class RewardVideoAdListener implements RewardVideoADListener {
    private LoadListener loadListener;
    private boolean      reportFailure;
    private V2AdSrc      adSrc;

    RewardVideoAdListener(LoadListener loadListener, V2AdSrc adSrc, boolean isReportByV2Sdk) {
        this.loadListener = loadListener;
        this.adSrc = adSrc;
        this.reportFailure = isReportByV2Sdk;
    }

    @Override
    public void onADLoad() {
        // The caller hears onReady before the states are recorded.
        Lg.d("loadGDTRewardVideo 广告加载成功，可在此回调后进行广告展示");
        if (loadListener != null) {
            loadListener.onReady();
        }

        // The video-specific state is recorded with the final flag false, the general one with
        // true.
        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.GDT,
                AdStateConstants.status_video_load_success, AdTypeEnum.rewardvideo, false);
        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.GDT,
                AdStateConstants.status_load_success, AdTypeEnum.rewardvideo, true);
    }

    @Override
    public void onVideoCached() {
        // Only logged; readiness was already reported in onADLoad.
        Lg.d("loadGDTRewardVideo 视频素材缓存成功，可在此回调后进行广告展示");
    }

    @Override
    public void onADShow() {
        Lg.d("loadGDTRewardVideo 激励视频广告页面展示");
    }

    @Override
    public void onADExpose() {
        Lg.d("loadGDTRewardVideo 激励视频广告曝光");
        // Exposure, not onADShow, is what the caller receives as onShow.
        if(AdManager2.interstitialListener != null) {
            AdManager2.interstitialListener.onShow();
        }

        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.GDT,
                AdStateConstants.status_exposure, AdTypeEnum.rewardvideo, true);
    }

    @Override
    public void onReward() {
        // The reward event is only logged and is not forwarded to the caller.
        Lg.d("gdt 激励视频触发激励（观看视频大于一定时长或者视频播放完毕）");
    }

    @Override
    public void onADClick() {
        Lg.d("loadGDTRewardVideo onADClick");
        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.GDT,
                AdStateConstants.status_click, AdTypeEnum.rewardvideo, true);
        if(AdManager2.interstitialListener != null) {
            AdManager2.interstitialListener.onClick();
        }
    }

    @Override
    public void onVideoComplete() {
        Lg.d("loadGDTRewardVideo 激励视频播放完毕");
        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.GDT,
                AdStateConstants.status_video_complete, AdTypeEnum.rewardvideo, true);
        if(AdManager2.interstitialListener != null) {
            AdManager2.interstitialListener.onVideoComplete();
        }
    }

    @Override
    public void onADClose() {
        Lg.d("loadGDTRewardVideo onADClose");
        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.GDT,
                AdStateConstants.status_ad_close, AdTypeEnum.rewardvideo, true);
        // Clearing the reference makes a repeat showRewardVideo report loadAdFirstMessage.
        AdManager2.rewardVideoAd = null;
        if(AdManager2.interstitialListener != null) {
            AdManager2.interstitialListener.onClosed();
        }
    }

    @Override
    public void onError(AdError adError) {
        // For code 42 with message "x", this gives "onError, error code: 42, error msg: x".
        String errMsg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
        Lg.d("loadGDTRewardVideo onError" + errMsg);

        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.GDT,
                AdStateConstants.status_video_load_fail, AdTypeEnum.rewardvideo, false);
        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.GDT,
                AdStateConstants.status_load_fail, AdTypeEnum.rewardvideo, reportFailure);

        // Dropping the failed ad means showRewardVideo answers loadAdFirstMessage until a new load
        // succeeds.
        AdManager2.rewardVideoAd = null;
        if(loadListener != null){
            loadListener.onError(errMsg);
        }
    }
}
