/*
 * Handles the outcome of a full-screen video load. Each outcome writes two V2AdStateCache entries
 * for AdManager.fullScreenSrc: a video-level one, then a generic load one. On success it stores
 * the ad in AdManager.fullScreenAd, and in either case it then tells the LoadListener. The
 * cached-video callback does nothing.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;

final class CsjFullScreenLoadAdapter implements TTAdNative.FullScreenVideoAdListener {

    /**
     * Applied only to the generic load-failure entry; the video-level entries always pass false
     * and the load-success entry always passes true.
     */
    private boolean reportEnabled;
    private LoadListener listener;

    CsjFullScreenLoadAdapter(boolean reportEnabled, LoadListener listener){
        this.reportEnabled = reportEnabled;
        this.listener = listener;
    }

    @Override
    public void onError(int i, String s) {
        Lg.d("csj onError" + s);
        // There is no null check on fullScreenSrc here, unlike the interaction adapter, so it must
        // be set before the load starts or this line throws a NullPointerException.
        V2AdStateCache.addV2AdState(AppConfig.application, AdManager.fullScreenSrc.getAppId(), AdManager.fullScreenSrc.getSlotId(),
                SdkTypeEnum.CSJ, AdStateConstants.status_video_load_fail, AdTypeEnum.fullvideo, false);
        V2AdStateCache.addV2AdState(AppConfig.application, AdManager.fullScreenSrc.getAppId(), AdManager.fullScreenSrc.getSlotId(),
                SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.fullvideo, reportEnabled);
        if(listener != null){
            listener.onError(s);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        Lg.d("csj onFullScreenVideoAdLoad");
        V2AdStateCache.addV2AdState(AppConfig.application, AdManager.fullScreenSrc.getAppId(), AdManager.fullScreenSrc.getSlotId(),
                SdkTypeEnum.CSJ, AdStateConstants.status_video_load_success, AdTypeEnum.fullvideo, false);
        V2AdStateCache.addV2AdState(AppConfig.application, AdManager.fullScreenSrc.getAppId(), AdManager.fullScreenSrc.getSlotId(),
                SdkTypeEnum.CSJ, AdStateConstants.status_load_success, AdTypeEnum.fullvideo, true);
        // Stored before onReady, so the listener can already read AdManager.fullScreenAd from
        // inside that call.
        AdManager.fullScreenAd = ttFullScreenVideoAd;
        if(listener != null){
            listener.onReady();
        }
    }

    @Override
    public void onFullScreenVideoCached() {

    }
}
