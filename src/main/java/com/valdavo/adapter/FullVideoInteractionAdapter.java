/*
 * Bridges the playback callbacks of a CSJ full-screen video ad to the app. Each callback logs,
 * adds a fullvideo state entry and then calls AdvertListener if one is set. Show, bar click,
 * close, completion and skip map to onShow, onClick, onClosed, onVideoComplete and onClosed. The
 * app therefore cannot tell a skip from a close, while the cache keeps them apart as video_skip
 * and ad_close.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;

/**
 * Forwards full-screen video interaction to AdvertListener. Each event is recorded with true
 * against the first slot of AdConfig2.csjFullScreenId.
 */
final class FullVideoInteractionAdapter implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /**
     * May be null; the state entries are still added.
     */
    private AdvertListener listener;

    FullVideoInteractionAdapter(AdvertListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdShow() {
        Lg.d("csj FullVideoAd onAdShow");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjFullScreenId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_exposure, AdTypeEnum.fullvideo, true);
        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * The bar click is the only click this adapter records for the video ad.
     */
    @Override
    public final void onAdVideoBarClick() {
        Lg.d("csj FullVideoAd onAdVideoBarClick");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjFullScreenId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.fullvideo, true);
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public final void onAdClose() {
        Lg.d("csj FullVideoAd onAdClose");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjFullScreenId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_ad_close, AdTypeEnum.fullvideo, true);
        if (listener != null) {
            listener.onClosed();
        }
    }

    @Override
    public final void onVideoComplete() {
        Lg.d("csj FullVideoAd onVideoComplete");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjFullScreenId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_video_complete, AdTypeEnum.fullvideo, true);
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    /**
     * A skip reaches the listener as onClosed. If the SDK also calls onAdClose afterwards, the
     * listener receives onClosed twice.
     */
    @Override
    public final void onSkippedVideo() {
        Lg.d("csj FullVideoAd onSkippedVideo");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjFullScreenId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_video_skip, AdTypeEnum.fullvideo, true);
        if (listener != null) {
            listener.onClosed();
        }
    }
}
