/*
 * Handles a user's dislike choice on a banner ad. On a selection it records a close for the banner
 * slot, tells the app's listener, then removes the banner through AdLoader.closeBanner. Cancel and
 * refuse do nothing.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.util.AdStateCache;

 final class BannerDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    BannerDislikeCallback(AdvertListener listener) {
        this.listener = listener;
    }

    private AdvertListener listener;

    @Override
    public final void onSelected(int position, String value) {
        // The slot id recorded is what AdLoader.firstOf returns from AdConfig2.csjBannerId split
        // on commas.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjBannerId, ",")), SdkTypeEnum.CSJ,
                AdStateConstants.status_ad_close, AdTypeEnum.banner, true);
        if (listener != null) listener.onClosed();
        AdLoader.closeBanner();
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onRefuse() {
    }
}
