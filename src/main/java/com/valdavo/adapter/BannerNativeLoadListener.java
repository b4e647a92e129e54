/*
 * Receives the result of a banner express ad load. A failed load or an empty result adds a
 * load-fail record and reports an error to the load listener. A usable first ad is stored in
 * AdLoader.nativeExpressAd, recorded as a load success and announced with onReady, so the show
 * step can find it there.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;

import java.util.List;

 final class BannerNativeLoadListener implements TTAdNative.NativeExpressAdListener {
    BannerNativeLoadListener(boolean tag, LoadListener listener) {
        isAutoTag = tag;
        this.loadListener = listener;
    }

    /**
     * Passed as the last argument of load-fail records; the success record passes true instead.
     */
    private boolean isAutoTag;
    private LoadListener loadListener;

    @Override
    public final void onError(int code, String message) {
        Lg.d("loadCSJNativeBanner onError "+code+" "+message);
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjBannerId, ",")), SdkTypeEnum.CSJ,
                AdStateConstants.status_load_fail, AdTypeEnum.banner, isAutoTag);
        if (loadListener != null) loadListener.onError(message);
    }

    @Override
    public final void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        Lg.d("loadCSJNativeBanner onNativeExpressAdLoad");
        // Only the first ad is used. A list that is null, empty or starts with null counts as no
        // ad and reports AppConfig.noAdMessage.
        if (ads == null || ads.size() == 0 || ads.get(0)==null) {
            if (loadListener!=null) loadListener.onError(AppConfig.noAdMessage);
            AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjBannerId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.banner, isAutoTag);
        } else {
            AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjBannerId, ",")), SdkTypeEnum.CSJ,
                    AdStateConstants.status_load_success, AdTypeEnum.banner, true);
            // Stored before onReady so the listener's callback can already read it.
            AdLoader.nativeExpressAd = ads.get(0);
            if (loadListener!=null) loadListener.onReady();
        }
    }
}
