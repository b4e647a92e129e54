/*
 * Handles the result of a CSJ full-screen video request. Failure and success each add two
 * fullvideo entries against the first csjFullScreenId slot: a video-specific one with false and a
 * general one. On success the ad goes into AdLoader.fullScreenVideoAd before LoadListener.onReady.
 * Unlike the banner path, an error starts no fallback load; the message goes straight to the
 * listener.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;

/**
 *  load 全屏视频 广告
 */
final class FullVideoLoadAdapter implements TTAdNative.FullScreenVideoAdListener{

    /**
     * Used only as the flag on the general load-fail entry; success always passes true and the
     * video-specific entries always pass false.
     */
    private boolean reportResult;

    private LoadListener loadListener;


    FullVideoLoadAdapter(boolean reportResult, LoadListener loadListener) {
        this.reportResult = reportResult;
        this.loadListener = loadListener;
    }



    /**
     * The video-specific entry is added before the general one, on this path and on success alike.
     */
    @Override
    public final void onError(int code, String message) {
        Lg.d("csj onError"+ message);
        // The slot is the first entry of the comma-separated AdConfig2.csjFullScreenId, e.g. "a,b"
        // gives "a".
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjFullScreenId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_video_load_fail, AdTypeEnum.fullvideo, false);
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjFullScreenId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.fullvideo, reportResult);

        if (loadListener != null) {
            loadListener.onError(message);
        }
    }


    /**
     * 预加载代码位的素材
     */
    @Override
    public final void onFullScreenVideoCached() {
    }


    /**
     * Ad loaded
     *
     * @param ad 广告
     */
    @Override
    public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        Lg.d("csj onFullScreenVideoAdLoad");

        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjFullScreenId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_video_load_success, AdTypeEnum.fullvideo, false);
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjFullScreenId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_load_success, AdTypeEnum.fullvideo, true);


        // Overwrites any full-screen ad already held in the shared field; onReady then tells the
        // listener a new one is in place.
        AdLoader.fullScreenVideoAd = ad;

        if (loadListener != null) {
            loadListener.onReady();
        }
    }

}
