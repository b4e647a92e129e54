/*
 * Connects Mintegral reward video callbacks to this program's listeners and to AdStateCache, using
 * the MTG app id and the first configured reward slot id for every record. Load results go to the
 * LoadListener supplied for each request. Show-time events such as exposure, click, completion,
 * show failure and close go to the static AdLoader.mtRewardListener. The caller is told the ad is
 * ready only once the video itself has loaded, not on the earlier onLoadSuccess.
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
import com.mintegral.msdk.out.RewardVideoListener;

/**
 * Mintegral 奖励视频广告监听类
 */
final class MtgRewardVideoListener implements RewardVideoListener {
    /**
     * 广告预加载完成监听
     *
     * @see LoadListener
     */
    private LoadListener listener;

    /**
     * 加载失败时传给状态上报的标志
     */
    private boolean reportStatus;

    /**
     * @param listener     广告预加载完成监听
     * @param reportStatus 加载失败时传给状态上报的标志
     * @see LoadListener
     */
    MtgRewardVideoListener(LoadListener listener, boolean reportStatus) {
        super();
        this.listener = listener;
        this.reportStatus = reportStatus;
    }

    public final void onVideoLoadSuccess(String s) {
        Lg.d("loadMTRewardVideo onVideoLoadSuccess");

        // Two records are written: first the video-specific success with the flag false, then the
        // general load success with the flag true.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.mtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.mtRewardId, ",")), SdkTypeEnum.MTG, AdStateConstants.status_video_load_success, AdTypeEnum.rewardvideo, false);
        AdStateCache.addAdState(AppConfig.application, AdConfig2.mtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.mtRewardId, ",")), SdkTypeEnum.MTG, AdStateConstants.status_load_success, AdTypeEnum.rewardvideo, true);
        if (listener != null) {
            // onReady fires here rather than in onLoadSuccess, so the caller hears of readiness
            // only after the video load has succeeded.
            listener.onReady();
        }
    }

    public final void onLoadSuccess(String s) {
        // This is only logged, because readiness waits for onVideoLoadSuccess.
        Lg.d("loadMTRewardVideo onLoadSuccess");
    }

    public final void onVideoLoadFail(String s) {
        Lg.d("loadMTRewardVideo onVideoLoadFail " + s);
        if (listener != null) {
            // The SDK's failure text is passed to the caller unchanged and is also logged above.
            listener.onError(s);
        }

        AdStateCache.addAdState(AppConfig.application, AdConfig2.mtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.mtRewardId, ",")), SdkTypeEnum.MTG, AdStateConstants.status_video_load_fail, AdTypeEnum.rewardvideo, false);
        // The general load failure carries reportStatus, while the video-specific record above
        // always uses false.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.mtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.mtRewardId, ",")), SdkTypeEnum.MTG, AdStateConstants.status_load_fail, AdTypeEnum.rewardvideo, reportStatus);
    }

    public final void onShowFail(String s) {
        Lg.d("loadMTRewardVideo onShowFail");
        // A show failure is recorded as a playback error, and its message is passed on to
        // mtRewardListener.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.mtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.mtRewardId, ",")), SdkTypeEnum.MTG, AdStateConstants.status_video_play_error, AdTypeEnum.rewardvideo, true);

        if (null != AdLoader.mtRewardListener) AdLoader.mtRewardListener.onError(s);
    }

    public final void onVideoAdClicked(String s) {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.mtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.mtRewardId, ",")), SdkTypeEnum.MTG, AdStateConstants.status_click, AdTypeEnum.rewardvideo, true);
        // Show-time calls check mtRewardListener for null because it is a static field that may
        // not be set.
        if (null != AdLoader.mtRewardListener) AdLoader.mtRewardListener.onClick();
    }

    public final void onVideoComplete(String s) {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.mtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.mtRewardId,",")), SdkTypeEnum.MTG,AdStateConstants.status_video_complete, AdTypeEnum.rewardvideo,true);
        if(null != AdLoader.mtRewardListener) AdLoader.mtRewardListener.onVideoComplete();
    }

    public final void onEndcardShow(String s) {

    }

    public final void onAdShow() {
        // The log line includes a millisecond timestamp of the exposure.
        Lg.d("showMTRewardVideo onAdShow " + System.currentTimeMillis());
        AdStateCache.addAdState(AppConfig.application, AdConfig2.mtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.mtRewardId,",")), SdkTypeEnum.MTG,AdStateConstants.status_exposure, AdTypeEnum.rewardvideo,true);
        if(null!=AdLoader.mtRewardListener) AdLoader.mtRewardListener.onShow();
    }

    public final void onAdClose(boolean b, String s, float v) {
        Lg.d("loadMTRewardVideo onAdClose");

        // Closing records status_ad_close and notifies mtRewardListener whatever arguments the
        // callback carries.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.mtAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.mtRewardId,",")), SdkTypeEnum.MTG, AdStateConstants.status_ad_close, AdTypeEnum.rewardvideo, true);
        if(null!=AdLoader.mtRewardListener) AdLoader.mtRewardListener.onClosed();
    }
}
