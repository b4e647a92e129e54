/*
 * Forwards reward video playback events (completion, close, click, show and play error) to an
 * AdvertListener, after recording each in AdStateCache under the XD and reward-video types. It
 * works alongside XdRewardVideoLoadAdapter, which covers loading; both key their entries on the
 * same first id of xdRewardId.
 */
package com.valdavo.adapter;

import com.obnero.listener.VideoPlayListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.config.AdConfig2;
import com.valdavo.listener.AdvertListener;
import com.valdavo.util.AdStateCache;

/**
 * Takes no reportEnabled; every playback event is recorded with true. The slot id is the first
 * entry of AdConfig2.xdRewardId, re-read per callback.
 */
final class XdRewardVideoPlayAdapter implements VideoPlayListener {

    /**
     * Optional; each callback checks it for null before calling it.
     */
    private AdvertListener listener;

    XdRewardVideoPlayAdapter(AdvertListener listener){
        this.listener = listener;
    }

    @Override
    public void onVideoComplete() {
        // Completion has its own status, separate from close, so the cache and the listener can
        // tell a video watched to the end from one closed early.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdRewardId, ",")), SdkTypeEnum.XD, AdStateConstants.status_video_complete, AdTypeEnum.rewardvideo, true);
        if(listener != null){
            listener.onVideoComplete();
        }
    }

    @Override
    public void onVideoClosed() {
        // A close is reported as onClosed whether or not completion was recorded first.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdRewardId, ",")), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.rewardvideo, true);
        if(listener != null){
            listener.onClosed();
        }
    }

    @Override
    public void onVideoClicked() {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdRewardId, ",")), SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.rewardvideo, true);
        if(listener != null){
            listener.onClick();
        }
    }

    @Override
    public void onVideoShow() {
        // Recorded as an exposure before onShow is called.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdRewardId, ",")), SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.rewardvideo, true);
        if(listener != null){
            listener.onShow();
        }
    }

    @Override
    public void onError(String s) {
        // Playback errors get their own status, distinct from load failures, but reach the
        // listener through the same onError method.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdRewardId, ",")), SdkTypeEnum.XD, AdStateConstants.status_video_play_error, AdTypeEnum.rewardvideo, true);
        if(listener != null){
            listener.onError(s);
        }
    }
}
