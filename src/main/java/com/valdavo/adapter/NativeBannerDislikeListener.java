/*
 * Handles the dislike dialog of a CSJ native express banner: choosing a reason closes the banner
 * through AdManager first, then records an ad-close state under AdManager.bannerSrc and tells the
 * caller's listener it closed. Cancel is only logged and refuse does nothing.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;

final class NativeBannerDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    private AdvertListener listener;

    NativeBannerDislikeListener(AdvertListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelected(int position, String value) {
        Lg.d("showCSJNativeBanner onSelected");
        // Closing comes before the state entry here, the reverse of BannerDislikeListener, so the
        // entry is written only if bannerSrc is still set after closeCsjBanner.
        AdManager.closeCsjBanner();
        if (AdManager.bannerSrc != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager.bannerSrc.getAppId(),
                    AdManager.bannerSrc.getSlotId(), SdkTypeEnum.CSJ,
                    AdStateConstants.status_ad_close, AdTypeEnum.banner, true);
        }
        if (this.listener != null) {
            this.listener.onClosed();
        }
    }

    @Override
    public void onCancel() {
        Lg.d("showCSJNativeBanner onCancel");
    }

    @Override
    public void onRefuse() {

    }
}
