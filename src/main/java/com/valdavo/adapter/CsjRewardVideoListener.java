/*
 * Turns CSJ reward video playback events into state records and AdvertListener calls. Each handler
 * logs through Lg, writes one AdStateCache entry tagged CSJ and rewardvideo with that event's
 * status constant, and then notifies the listener if one is set. A skip reaches the listener as
 * onClosed, and a video error also clears AdLoader.rewardVideoAd. onRewardVerify only logs.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;

/**
 * Adapts CSJ reward video callbacks: each event is recorded in AdStateCache under the first id in
 * AdConfig2.csjRewardId, then forwarded to the AdvertListener.
 */
final class CsjRewardVideoListener implements TTRewardVideoAd.RewardAdInteractionListener {

    private AdvertListener listener;

    CsjRewardVideoListener(AdvertListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdShow() {
        Lg.d("csj onAdShow");
        // The id list is re-split on every event, so changing AdConfig2.csjRewardId during playback
        // changes the id later events are recorded under.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjRewardId, ",")), SdkTypeEnum.CSJ,
                AdStateConstants.status_exposure, AdTypeEnum.rewardvideo, true);

        // 广告曝光
        if (this.listener != null) {
            // The record is written before this call, and is written even when no listener is set.
            this.listener.onShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        Lg.d("csj onAdVideoBarClick");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjRewardId, ",")), SdkTypeEnum.CSJ,
                AdStateConstants.status_click, AdTypeEnum.rewardvideo, true);

        // 广告点击
        if (this.listener != null) {
            this.listener.onClick();
        }
    }

    @Override
    public void onAdClose() {
        Lg.d("csj onAdClose");
        // The close is recorded before the listener runs, so the record exists before any listener
        // code reacts to the close.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjRewardId, ",")), SdkTypeEnum.CSJ,
                AdStateConstants.status_ad_close, AdTypeEnum.rewardvideo, true);

        //广告关闭
        if (this.listener != null) {
            this.listener.onClosed();
        }
    }

    @Override
    public void onVideoComplete() {
        Lg.d("csj onVideoComplete");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjRewardId, ",")), SdkTypeEnum.CSJ,
                AdStateConstants.status_video_complete, AdTypeEnum.rewardvideo, true);

        //广告视频播放完毕
        if (this.listener != null) {
            this.listener.onVideoComplete();
        }
    }

    @Override
    public void onVideoError() {
        Lg.d("csj onVideoError");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjRewardId, ",")), SdkTypeEnum.CSJ,
                AdStateConstants.status_video_play_error, AdTypeEnum.rewardvideo, true);

        // 视频出错
        if (this.listener != null) {
            // The SDK gives no detail for this error, so the listener receives only the fixed text
            // onVideoError.
            this.listener.onError("onVideoError");
        }

        // Cleared after the listener call, so a listener reading AdLoader.rewardVideoAd inside
        // onError still sees the failed ad.
        AdLoader.rewardVideoAd = null;
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // Neither a state record nor a listener call is made; the verify flag, reward amount, name
        // and error fields are all ignored.
        Lg.d("csj onRewardVerify");
    }

    @Override
    public void onSkippedVideo() {
        Lg.d("csj onSkippedVideo");
        // Recorded with its own skip status, so the state record tells a skip apart from a normal
        // close.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,
                AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjRewardId, ",")), SdkTypeEnum.CSJ,
                AdStateConstants.status_video_skip, AdTypeEnum.rewardvideo, true);

        // 跳过广告
        if (this.listener != null) {
            // AdvertListener has no skip event, so the caller receives a skip as onClosed.
            this.listener.onClosed();
        }
    }
}
