/*
 * Handles a dislike choice on a shown banner. It closes the banner through AdLoader.closeBanner
 * first, then records a close for the banner slot and tells the app's listener. Cancel is only
 * logged, and refuse does nothing.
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
import com.valdavo.util.Lg;

 final class BannerShowDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    BannerShowDislikeCallback(AdvertListener listener) {
        this.listener = listener;
    }

    private AdvertListener listener;

    @Override
    public final void onSelected(int position, String value) {
        Lg.d("showCSJNativeBanner onSelected");
        // Unlike BannerDislikeCallback, the banner is removed before the close is recorded and
        // before the listener is notified.
        AdLoader.closeBanner();
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjBannerId, ",")), SdkTypeEnum.CSJ,
                AdStateConstants.status_ad_close, AdTypeEnum.banner, true);
        if (listener != null) listener.onClosed();
    }

    @Override
    public final void onCancel() {
        Lg.d("showCSJNativeBanner onCancel");
    }

    @Override
    public final void onRefuse() {
    }
}
