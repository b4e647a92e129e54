/*
 * Reacts to the events of a rendered banner express ad. Clicks and successful renders are written
 * to AdStateCache under the banner slot id, and show, click and error events are passed to the
 * app's listener. On render success the ad view is put into the container given at construction,
 * which becomes AdLoader.bannerContainer, shared with the rest of AdLoader. On render failure the
 * banner is closed after the listener hears the error.
 */
package com.valdavo.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;

 final class BannerExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    BannerExpressInteractionListener(AdvertListener listener, ViewGroup bannerContainer) {
        this.listener = listener;
        this.container = bannerContainer;
    }

    private AdvertListener listener;
    private ViewGroup container;

    @Override
    public final void onAdClicked(View view, int type) {
        Lg.d("showCSJNativeBanner onAdClicked");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjBannerId, ",")), SdkTypeEnum.CSJ,
                AdStateConstants.status_click, AdTypeEnum.banner, true);
        if (listener != null) listener.onClick();
    }

    @Override
    public final void onAdShow(View view, int type) {
        Lg.d("showCSJNativeBanner onAdShow");
        if (listener != null) listener.onShow();
    }

    @Override
    public final void onRenderFail(View view, String message, int code) {
        Lg.d("showCSJNativeBanner onRenderFail "+message);
        if (listener != null) listener.onError(message);
        AdLoader.closeBanner();
    }

    @Override
    public final void onRenderSuccess(View view, float width, float height) {
        Lg.d("showCSJNativeBanner onRenderSuccess");
        // Exposure is recorded at render success, not in onAdShow, which only notifies the
        // listener.
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjBannerId, ",")), SdkTypeEnum.CSJ,
                AdStateConstants.status_exposure, AdTypeEnum.banner, true);
        // Emptying the previous container first keeps an older banner from staying on screen when
        // a new container takes over.
        if (AdLoader.bannerContainer != null) {
            AdLoader.bannerContainer.removeAllViews();
            AdLoader.bannerContainer = null;
        }
        AdLoader.bannerContainer = this.container;
        AdLoader.bannerContainer.removeAllViews();
        AdLoader.bannerContainer.addView(view);
    }
}
