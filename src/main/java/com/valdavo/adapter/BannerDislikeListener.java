/*
 * Handles a reason chosen in a CSJ banner's dislike dialog: it records an ad-close state under
 * AdManager.bannerSrc, tells the caller's listener, then closes the banner through AdManager.
 * Cancel and refuse do nothing.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.util.V2AdStateCache;

final class BannerDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    private AdvertListener listener;

    BannerDislikeListener(AdvertListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelected(int position, String value) {
        // AdManager.bannerSrc is shared static state; when none is set the close entry is skipped,
        // yet the listener and closeCsjBanner still run.
        if (AdManager.bannerSrc != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager.bannerSrc.getAppId(),
                    AdManager.bannerSrc.getSlotId(), SdkTypeEnum.CSJ,
                    AdStateConstants.status_ad_close, AdTypeEnum.banner, true);
        }
        if (this.listener != null) {
            this.listener.onClosed();
        }
        AdManager.closeCsjBanner();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRefuse() {

    }
}
