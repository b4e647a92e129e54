/*
 * Receives the TTAdNative reward-video load callbacks and turns them into state reports and
 * LoadListener calls. Each outcome records two states for the CSJ reward slot from AdConfig2: a
 * video-level state passed false, then a load-level state passed reportResult on failure or true
 * on success. A loaded ad is stored in AdLoader.rewardVideoAd before onReady fires.
 */
package com.valdavo.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;

/**
 *  load 穿山甲激励视频 广告（V1）
 */
final class CsjRewardVideoLoader implements TTAdNative.RewardVideoAdListener {

    /**
     * Passed with the load-failure state only; the success path passes true instead.
     */
    private boolean reportResult;

    private LoadListener loadListener;

    CsjRewardVideoLoader(boolean landscape, Activity activity, LoadListener loadListener, boolean reportResult) {
        this.reportResult = reportResult;
        this.loadListener = loadListener;
    }

    @Override
    public final void onError(int code, String message) {
        Lg.d("csj reward onError" + message);
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdConfig2.csjRewardId, SdkTypeEnum.CSJ, AdStateConstants.status_video_load_fail, AdTypeEnum.rewardvideo, false);
        // The video-load state goes first with false, the general load state second with the
        // caller's flag.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdConfig2.csjRewardId, SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.rewardvideo, reportResult);

        if (loadListener != null) {
            loadListener.onError(message);
        }
    }

    /**
     * Empty: readiness is signalled from onRewardVideoAdLoad, not when the video is cached.
     */
    @Override
    public final void onRewardVideoCached() {
    }

    @Override
    public final void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdConfig2.csjRewardId, SdkTypeEnum.CSJ, AdStateConstants.status_video_load_success, AdTypeEnum.rewardvideo, false);
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdConfig2.csjRewardId, SdkTypeEnum.CSJ, AdStateConstants.status_load_success, AdTypeEnum.rewardvideo, true);

        // Stored before onReady so a listener that shows the ad at once finds it.
        AdLoader.rewardVideoAd = ad;

        if (loadListener != null) {
            loadListener.onReady();
        }
    }
}
