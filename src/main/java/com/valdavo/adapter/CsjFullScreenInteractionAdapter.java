/*
 * Bridges full-screen video playback events to an AdvertListener, first recording each one in
 * V2AdStateCache under the app and slot ids of AdManager.fullScreenSrc with the full-video type.
 * Each callback records before it notifies, so the state entry exists by the time the listener
 * runs. Recording is skipped when fullScreenSrc is null, and notifying is skipped when the
 * listener is null; either check can fail without the other.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;

final class CsjFullScreenInteractionAdapter implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /**
     * Optional; each callback checks it for null before calling it.
     */
    private AdvertListener listener;

    CsjFullScreenInteractionAdapter(AdvertListener listener){
        this.listener = listener;
    }

    @Override
    public void onAdShow() {
        Lg.d("csj FullVideoAd onAdShow");
        // fullScreenSrc is read when the SDK fires the event, not captured at construction, so the
        // ids logged are whatever AdManager holds at that moment.
        if(AdManager.fullScreenSrc != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager.fullScreenSrc.getAppId(), AdManager.fullScreenSrc.getSlotId(),
                    SdkTypeEnum.CSJ, AdStateConstants.status_exposure, AdTypeEnum.fullvideo, true);
        }
        if(listener != null){
            listener.onShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        Lg.d("csj FullVideoAd onAdVideoBarClick");
        if(AdManager.fullScreenSrc != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager.fullScreenSrc.getAppId(), AdManager.fullScreenSrc.getSlotId(),
                    SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.fullvideo, true);
        }
        if(listener != null){
            listener.onClick();
        }
    }

    @Override
    public void onAdClose() {
        // Close, like every event here, is recorded with the last argument true, unlike the load
        // adapter's failure entry, which uses its stored flag.
        Lg.d("csj FullVideoAd onAdClose");
        if(AdManager.fullScreenSrc != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager.fullScreenSrc.getAppId(), AdManager.fullScreenSrc.getSlotId(),
                    SdkTypeEnum.CSJ, AdStateConstants.status_ad_close, AdTypeEnum.fullvideo, true);
        }
        if(listener != null){
            listener.onClosed();
        }
    }

    @Override
    public void onVideoComplete() {
        Lg.d("csj FullVideoAd onVideoComplete");
        // Completion has its own status and its own listener method, separate from close, so a
        // listener can tell a fully watched video from one that was closed.
        if(AdManager.fullScreenSrc != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager.fullScreenSrc.getAppId(), AdManager.fullScreenSrc.getSlotId(),
                    SdkTypeEnum.CSJ, AdStateConstants.status_video_complete, AdTypeEnum.fullvideo, true);
        }
        if(listener != null){
            listener.onVideoComplete();
        }
    }

    @Override
    public void onSkippedVideo() {
        // A skip gets its own status in the cache, but the listener is told onClosed, the same as
        // a normal close, so only the cache can tell a skip from a close.
        Lg.d("csj FullVideoAd onSkippedVideo");
        if(AdManager.fullScreenSrc != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager.fullScreenSrc.getAppId(), AdManager.fullScreenSrc.getSlotId(),
                    SdkTypeEnum.CSJ, AdStateConstants.status_video_skip, AdTypeEnum.fullvideo, true);
        }
        if(listener != null){
            listener.onClosed();
        }
    }
}
