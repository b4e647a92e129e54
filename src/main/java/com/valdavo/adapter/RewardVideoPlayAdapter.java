/*
 * Reports reward video playback events to V2AdStateCache and then forwards them to AdvertListener.
 * The app id and reward slot are read from the static AdManager3.adConfig when each event arrives,
 * so entries follow whatever config is current at that moment. When that config is null the entry
 * is skipped, but the listener is still called.
 */
package com.valdavo.adapter;

import com.obnero.listener.VideoPlayListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.util.V2AdStateCache;

/**
 * 激励视频播放回调适配器
 */
final class RewardVideoPlayAdapter implements VideoPlayListener {


    /**
     * Null is allowed; then only state entries are added.
     */
    private AdvertListener listener;

    RewardVideoPlayAdapter(AdvertListener listener) {
        this.listener = listener;
    }

    /**
     * Every callback here, the play error included, passes true as the flag.
     */
    @Override
    public final void onVideoComplete() {
        if (AdManager3.adConfig != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager3.adConfig.getAppId(), AdManager3.adConfig.getSlotidRewardVideo(), SdkTypeEnum.XD, AdStateConstants.status_video_complete, AdTypeEnum.rewardvideo, true);
        }
        if (listener != null) {
            listener.onVideoComplete();
        }
    }


    @Override
    public final void onVideoClosed() {
        if (AdManager3.adConfig != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager3.adConfig.getAppId(), AdManager3.adConfig.getSlotidRewardVideo(), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.rewardvideo, true);
        }
        if (listener != null) {
            listener.onClosed();
        }
    }


    @Override
    public final void onVideoClicked() {
        if (AdManager3.adConfig != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager3.adConfig.getAppId(), AdManager3.adConfig.getSlotidRewardVideo(), SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.rewardvideo, true);
        }
        if (listener != null) {
            listener.onClick();
        }
    }


    @Override
    public final void onVideoShow() {
        if (AdManager3.adConfig != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager3.adConfig.getAppId(), AdManager3.adConfig.getSlotidRewardVideo(), SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.rewardvideo, true);
        }
        if (listener != null) {
            listener.onShow();
        }
    }


    /**
     * A play error is recorded as video_play_error, separate from the load-failure entries added
     * while loading.
     */
    @Override
    public final void onError(String errorMsg) {
        //上报出错信息
        if (AdManager3.adConfig != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager3.adConfig.getAppId(), AdManager3.adConfig.getSlotidRewardVideo(), SdkTypeEnum.XD, AdStateConstants.status_video_play_error, AdTypeEnum.rewardvideo, true);
        }
        //回调中通知
        if (listener != null) {
            listener.onError(errorMsg);
        }
    }

}
