/*
 * Handles the result of a CSJ native express banner load. An error, or a result with no first ad,
 * records a load failure and passes an error message to the caller; otherwise the first ad is kept
 * in AdManager.bannerExpressAd, a load success is recorded and the caller is told it is ready.
 * Every state entry uses the preload flag given at construction and is skipped when
 * AdManager.bannerSrc is null.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;

import java.util.List;

final class NativeBannerLoadListener implements TTAdNative.NativeExpressAdListener {
    private boolean preload;
    private LoadListener loadListener;

    NativeBannerLoadListener(boolean preload, LoadListener loadListener) {
        this.preload = preload;
        this.loadListener = loadListener;
    }

    @Override
    public void onError(int code, String message) {
        Lg.d("loadCSJNativeBanner onError " + code + " " + message);
        if (AdManager.bannerSrc != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager.bannerSrc.getAppId(),
                    AdManager.bannerSrc.getSlotId(), SdkTypeEnum.CSJ,
                    AdStateConstants.status_load_fail, AdTypeEnum.banner, preload);
        }
        if (this.loadListener != null) {
            // The SDK's message is passed on as is; the code is only logged.
            this.loadListener.onError(message);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        Lg.d("loadCSJNativeBanner onNativeExpressAdLoad");
        // Only the first element is checked and used, so a null list, an empty list or a null
        // first ad all count as no ad; later ads in the list are ignored.
        if (ads == null || ads.size() == 0 || ads.get(0) == null) {
            if (this.loadListener != null) {
                this.loadListener.onError(AppConfig.noAdMessage);
            }
            if (AdManager.bannerSrc != null) {
                V2AdStateCache.addV2AdState(AppConfig.application, AdManager.bannerSrc.getAppId(),
                        AdManager.bannerSrc.getSlotId(), SdkTypeEnum.CSJ,
                        AdStateConstants.status_load_fail, AdTypeEnum.banner, preload);
            }
            return;
        }
        if (AdManager.bannerSrc != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager.bannerSrc.getAppId(),
                    AdManager.bannerSrc.getSlotId(), SdkTypeEnum.CSJ,
                    AdStateConstants.status_load_success, AdTypeEnum.banner, preload);
        }
        AdManager.bannerExpressAd = ads.get(0);
        if (this.loadListener != null) {
            this.loadListener.onReady();
        }
    }
}
