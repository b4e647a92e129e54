/*
 * Turns VideoLoadListener results for a reward video into V2 state entries and LoadListener calls.
 * The app and slot ids come from the V2AdSrc given at construction rather than from static config,
 * so each instance records against its own source. Each outcome adds a video-specific entry with
 * false and a general one, then notifies the listener.
 */
package com.valdavo.adapter;

import com.obnero.listener.VideoLoadListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.V2AdStateCache;

final class RewardVideoLoadAdapter implements VideoLoadListener {

    /**
     * Must be non-null: both callbacks read its app id and slot id before any null check.
     */
    private V2AdSrc src;

    private LoadListener listener;

    /**
     * Sets only the flag on the general load-fail entry; the general success entry always uses
     * true.
     */
    private boolean reportLoadFail;

    RewardVideoLoadAdapter(V2AdSrc src, LoadListener listener, boolean reportLoadFail) {
        this.src = src;
        this.listener = listener;
        this.reportLoadFail = reportLoadFail;
    }


    @Override
    public final void onReady() {
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_video_load_success, AdTypeEnum.rewardvideo, false);
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.rewardvideo, true);
        if (listener != null) {
            listener.onReady();
        }
    }


    @Override
    public final void onError(String errorMsg) {
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_video_load_fail, AdTypeEnum.rewardvideo, false);
        V2AdStateCache.addV2AdState(AppConfig.application, src.getAppId(), src.getSlotId(), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.rewardvideo, reportLoadFail);

        if (listener != null) {
            listener.onError(errorMsg);
        }
    }
}
