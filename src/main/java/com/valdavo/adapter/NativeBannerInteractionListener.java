/*
 * Drives the display of a CSJ native express banner. Clicks record a click state and reach the
 * caller; the SDK's show callback only reaches the caller, while the exposure entry is written
 * when rendering succeeds. A successful render moves the ad view into the container given here,
 * which becomes AdManager.bannerContainer; a failed render reports the error and closes the
 * banner.
 */
package com.valdavo.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;

final class NativeBannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    private AdvertListener listener;
    /**
     * Holds the caller's container until a render succeeds; nothing is attached to it before then.
     */
    private ViewGroup container;

    NativeBannerInteractionListener(AdvertListener listener, ViewGroup container) {
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Lg.d("showCSJNativeBanner onAdClicked");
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
        Lg.d("showCSJNativeBanner onAdShow");
        if (this.listener != null) {
            this.listener.onShow();
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        Lg.d("showCSJNativeBanner onRenderFail " + msg);
        if (this.listener != null) {
            this.listener.onError(msg);
        }
        // 模版广告渲染失败， 及时释放广告view
        AdManager.closeCsjBanner();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Lg.d("showCSJNativeBanner onRenderSuccess");
        if (AdManager.bannerSrc != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager.bannerSrc.getAppId(),
                    AdManager.bannerSrc.getSlotId(), SdkTypeEnum.CSJ,
                    AdStateConstants.status_exposure, AdTypeEnum.banner, true);
        }
        // Empties any previous container and drops it first, so a banner view left in another
        // container from an earlier show is not kept.
        if (AdManager.bannerContainer != null) {
            AdManager.bannerContainer.removeAllViews();
            AdManager.bannerContainer = null;
        }
        AdManager.bannerContainer = this.container;
        // Cleared again in case the same container is reused and still holds an earlier view.
        AdManager.bannerContainer.removeAllViews();
        // 渲染成功后再添加到容器
        AdManager.bannerContainer.addView(view);
    }
}
