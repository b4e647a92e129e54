/*
 * Handles the result of a reward video load from the XD SDK: it records the outcome in
 * AdStateCache, then calls onReady or onError on the LoadListener.
 */
package com.valdavo.adapter;

import com.obnero.listener.VideoLoadListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.config.AdConfig2;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.AdStateCache;

/**
 * Each load outcome is recorded twice: first a video-level status with the report flag false, then
 * the generic load status. Both use the first id of AdConfig2.xdRewardId.
 */
final class XdRewardVideoLoadAdapter implements VideoLoadListener {

    private LoadListener listener;
    /**
     * Applies only to the generic load-failure entry; load success is always recorded with true.
     */
    private boolean reportEnabled;

    XdRewardVideoLoadAdapter(LoadListener listener, boolean reportEnabled){
        this.listener = listener;
        this.reportEnabled = reportEnabled;
    }

    @Override
    public void onReady() {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdRewardId, ",")), SdkTypeEnum.XD, AdStateConstants.status_video_load_success, AdTypeEnum.rewardvideo, false);
        // Both entries are written before the listener runs, so the cache already shows the load
        // as successful when onReady fires.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdRewardId, ",")), SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.rewardvideo, true);
        if(listener != null){
            listener.onReady();
        }
    }

    @Override
    public void onError(String s) {
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdRewardId, ",")), SdkTypeEnum.XD, AdStateConstants.status_video_load_fail, AdTypeEnum.rewardvideo, false);
        // With xdRewardId set to "9,10", for example, both failure entries go to slot "9".
        AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId, AdLoader.firstOf(
                AdLoader.splitToList(AdConfig2.xdRewardId, ",")), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.rewardvideo, reportEnabled);
        if(listener != null){
            // The SDK's message is passed through unchanged; a null listener means the failure is
            // only recorded.
            listener.onError(s);
        }
    }
}
