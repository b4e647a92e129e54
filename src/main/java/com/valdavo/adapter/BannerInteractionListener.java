/*
 * Forwards clicks and impressions of a CSJ banner to the caller's AdvertListener, first writing a
 * click or exposure entry to V2AdStateCache under AdManager.bannerSrc. The cache entry comes
 * before the caller is told, and is skipped when no banner source is set, while the callback still
 * goes out.
 */
package com.valdavo.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.util.V2AdStateCache;

final class BannerInteractionListener implements TTBannerAd.AdInteractionListener {

    /**
     * May be null; each callback checks it before calling.
     */
    private AdvertListener listener;

    BannerInteractionListener(AdvertListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (AdManager.bannerSrc != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager.bannerSrc.getAppId(),
                    AdManager.bannerSrc.getSlotId(), SdkTypeEnum.CSJ,
                    AdStateConstants.status_click, AdTypeEnum.banner, true);
        }
        if (this.listener != null) {
            this.listener.onClick();
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        if (AdManager.bannerSrc != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager.bannerSrc.getAppId(),
                    AdManager.bannerSrc.getSlotId(), SdkTypeEnum.CSJ,
                    AdStateConstants.status_exposure, AdTypeEnum.banner, true);
        }
        if (this.listener != null) {
            this.listener.onShow();
        }
    }
}
