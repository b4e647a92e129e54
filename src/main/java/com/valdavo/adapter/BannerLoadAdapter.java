/*
 * Handles the outcome of a CSJ banner request. A failed request or an empty result hands the same
 * activity, listener and reportResult to AdLoader.loadNativeBanner as a second attempt. A usable
 * ad becomes the shared AdLoader.bannerAd before LoadListener.onReady is called.
 */
package com.valdavo.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;

final class BannerLoadAdapter implements TTAdNative.BannerAdListener{

    private Activity activity;

    private LoadListener loadListener;

    /**
     * Never read here except to pass on to the fallback loader; the success entry uses true
     * whatever this holds.
     */
    private boolean reportResult;

    BannerLoadAdapter(Activity activity, LoadListener loadListener, boolean reportResult) {
        this.activity = activity;
        this.loadListener = loadListener;
        this.reportResult = reportResult;
    }

    // Request failed
    @Override
    public final void onError(int code, String message) {
        // This path adds no failure entry and does not call the listener; it only logs and starts
        // the fallback with the same listener.
        Lg.d("loadCSJBanner onError: " + code + ", " + message);
        AdLoader.loadNativeBanner(activity, loadListener, reportResult);
    }


    /**
     * Loaded successfully
     * @param ad TTBannerAd
     */
    @Override
    public final void onBannerAdLoad(TTBannerAd ad) {

        // A null ad and an ad without a banner view are handled alike. The listener gets onError
        // before the fallback load starts, and the same listener is passed to that fallback.
        if (ad == null) {
            Lg.d("loadCSJBanner onBannerAdLoad: 没有广告");
            if (loadListener != null) {
                loadListener.onError(AppConfig.noAdMessage);
            }
            AdLoader.loadNativeBanner(activity, loadListener, reportResult);
            return;
        }

        if (ad.getBannerView() == null) {
            Lg.d("loadCSJBanner onBannerAdLoad: 没有广告");
            if (loadListener != null) {
                loadListener.onError(AppConfig.noAdMessage);
            }
            AdLoader.loadNativeBanner(activity, loadListener, reportResult);
            return;
        }


        // The success entry is added before the shared field is replaced and before onReady, so
        // the listener always runs after both.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjBannerId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_load_success, AdTypeEnum.banner, true);
        AdLoader.bannerAd = null;

        // Replaces any earlier banner, and comes before onReady so the shared field already holds
        // this ad when the listener runs.
        AdLoader.bannerAd = ad;

        if (loadListener != null) {
            loadListener.onReady();
        }
    }
}
