/*
 * Listener for the mtg reward-video SDK that writes each load and playback event into
 * V2AdStateCache under the MTG type. Load results go to the LoadListener given in the constructor.
 * Show, fail, close, click and completion events go to the static AdManager2.rewardVideoListener,
 * so that field must be set before playback for those events to reach anyone.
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
import com.mintegral.msdk.out.RewardVideoListener;

/**
 * mtg激励视频加载和播放监听
 */
final class MtgRewardVideoListener2 implements RewardVideoListener {
    private LoadListener loadListener;
    /**
     * Passed as the last state argument only for the load-failure state; every other state here
     * uses a fixed true or false.
     */
    private boolean reportLoadFail;
    private V2AdSrc adSrc;

    MtgRewardVideoListener2(V2AdSrc adSrc, LoadListener listener, boolean reportLoadFail) {
        this.adSrc = adSrc;
        loadListener = listener;
        this.reportLoadFail = reportLoadFail;
    }

    /**
     * Readiness is signalled here, not in onLoadSuccess. Two states are recorded, the video load
     * success with false and the general load success with true, and then onReady fires.
     */
    @Override
    public void onVideoLoadSuccess(String s) {
        Lg.d("loadMTRewardVideo onVideoLoadSuccess");
        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(),
                SdkTypeEnum.MTG, AdStateConstants.status_video_load_success, AdTypeEnum.rewardvideo, false);
        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(),
                SdkTypeEnum.MTG, AdStateConstants.status_load_success, AdTypeEnum.rewardvideo, true);
        if (loadListener != null) {
            loadListener.onReady();
        }
    }

    /**
     * Only logged; the caller is not notified until onVideoLoadSuccess.
     */
    @Override
    public void onLoadSuccess(String s) {
        Lg.d("loadMTRewardVideo onLoadSuccess");
    }

    /**
     * The caller hears of the failure before the states are recorded, the reverse of the success
     * path; the message s is passed on unchanged.
     */
    @Override
    public void onVideoLoadFail(String s) {
        Lg.d("loadMTRewardVideo onVideoLoadFail " + s);
        if (loadListener != null) {
            loadListener.onError(s);
        }
        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(),
                SdkTypeEnum.MTG, AdStateConstants.status_video_load_fail, AdTypeEnum.rewardvideo, false);
        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(),
                SdkTypeEnum.MTG, AdStateConstants.status_load_fail, AdTypeEnum.rewardvideo, reportLoadFail);
    }

    @Override
    public void onAdShow() {
        Lg.d("showMTRewardVideo onAdShow "+System .currentTimeMillis());
        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(),
                SdkTypeEnum.MTG, AdStateConstants.status_exposure, AdTypeEnum.rewardvideo, true);
        if (AdManager2.rewardVideoListener != null) {
            AdManager2.rewardVideoListener.onShow();
        }
    }

    /**
     * Playback failures go to the AdManager2 listener, not to loadListener, along with the SDK's
     * message.
     */
    @Override
    public void onShowFail(String s) {
        Lg.d("loadMTRewardVideo onShowFail");
        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(),
                SdkTypeEnum.MTG, AdStateConstants.status_video_play_error, AdTypeEnum.rewardvideo, true);
        if (AdManager2.rewardVideoListener != null) {
            AdManager2.rewardVideoListener.onError(s);
        }
    }

    /**
     * The three close arguments are ignored; only the close state and onClosed are emitted.
     */
    @Override
    public void onAdClose(boolean b, String s, float v) {
        Lg.d("loadMTRewardVideo onAdClose");
        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(),
                SdkTypeEnum.MTG, AdStateConstants.status_ad_close, AdTypeEnum.rewardvideo, true);
        if (AdManager2.rewardVideoListener != null) {
            AdManager2.rewardVideoListener.onClosed();
        }
    }

    @Override
    public void onVideoAdClicked(String s) {
        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(),
                SdkTypeEnum.MTG, AdStateConstants.status_click, AdTypeEnum.rewardvideo, true);
        if (AdManager2.rewardVideoListener != null) {
            AdManager2.rewardVideoListener.onClick();
        }
    }

    @Override
    public void onVideoComplete(String s) {
        V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(),
                SdkTypeEnum.MTG, AdStateConstants.status_video_complete, AdTypeEnum.rewardvideo, true);
        if (AdManager2.rewardVideoListener != null) {
            AdManager2.rewardVideoListener.onVideoComplete();
        }
    }

    /**
     * End-card display is neither recorded nor forwarded.
     */
    @Override
    public void onEndcardShow(String s) {
    }

}
