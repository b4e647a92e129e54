/*
 * Handles the result of a CSJ banner load request. A usable ad is stored in AdManager.bannerAd, a
 * load success is recorded and the caller is told it is ready; an error, a null ad or an ad
 * without a banner view instead hands the same activity, slot id, listener and preload flag to
 * AdManager.loadNativeBanner.
 */
package com.valdavo.adapter;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;

final class BannerLoadListener implements TTAdNative.BannerAdListener {

    private Activity activity;
    private V2AdSrc adSrc;
    private LoadListener loadListener;
    /**
     * Passed on unchanged to the native banner fallback; the success entry here is recorded with
     * true whatever its value.
     */
    private boolean preload;

    BannerLoadListener(Activity activity, V2AdSrc adSrc, LoadListener loadListener, boolean preload) {
        this.activity = activity;
        this.adSrc = adSrc;
        this.loadListener = loadListener;
        this.preload = preload;
    }

    @Override
    public void onError(int code, String message) {
        Lg.d("loadCSJBanner onError: " + code + ", " + message);
        AdManager.loadNativeBanner(this.activity, this.adSrc.getSlotId(), this.loadListener, preload);
    }

    @Override
    public void onBannerAdLoad(TTBannerAd ad) {
        if (ad == null) {
            Lg.d("loadCSJBanner onBannerAdLoad: 没有广告");
            AdManager.loadNativeBanner(this.activity, this.adSrc.getSlotId(), this.loadListener, preload);
            return;
        }
        View adView = ad.getBannerView();
        // A loaded ad can still lack a view to show, which is treated the same as no ad.
        if (adView == null) {
            Lg.d("loadCSJBanner onBannerAdLoad: 没有广告");
            AdManager.loadNativeBanner(this.activity, this.adSrc.getSlotId(), this.loadListener, preload);
            return;
        }
        // Recorded under AdManager.bannerSrc, not the adSrc given to this listener.
        V2AdStateCache.addV2AdState(AppConfig.application, AdManager.bannerSrc.getAppId(),
                AdManager.bannerSrc.getSlotId(), SdkTypeEnum.CSJ,
                AdStateConstants.status_load_success, AdTypeEnum.banner, true);
        AdManager.bannerAd = null;
        AdManager.bannerAd = ad;
        if (this.loadListener != null) {
            this.loadListener.onReady();
        }
    }
}
