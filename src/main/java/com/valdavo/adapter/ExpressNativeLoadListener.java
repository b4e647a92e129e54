/*
 * Handles the result of an express ad load of type xxl. An error falls back to AdLoader.loadFeedAd
 * with the same TTAdNative, listener and flag. An empty list first reports AppConfig.noAdMessage
 * to the listener and then falls back the same way. A usable first ad is recorded as a load
 * success and passed on wrapped in a NativeInfo.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;
import com.valdavo.view.NativeInfo;

import java.util.List;

 final class ExpressNativeLoadListener implements TTAdNative.NativeExpressAdListener {
    ExpressNativeLoadListener(TTAdNative ttAdNative, NAdLoadListener listener, boolean tag) {
        this.ttAdNative = ttAdNative;
        this.listener = listener;
        this.reload = tag;
    }

    private TTAdNative ttAdNative;
    private NAdLoadListener listener;
    private boolean reload;

    @Override
    public final void onError(int code, String message) {
        Lg.d("APICSJ loadExpressNativeAd onError "+message);
        // No load-fail record is written, and the listener is not called before the fallback
        // starts.
        AdLoader.loadFeedAd(ttAdNative, listener, reload);
    }

    @Override
    public final void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        Lg.d("APICSJ loadExpressNativeAd onNativeExpressAdLoad: ");
        if (ads == null || ads.size() == 0) {
            if (listener!=null) listener.onError(AppConfig.noAdMessage);
            // Unlike the onError path, the listener has already had onError by the time the
            // fallback starts.
            AdLoader.loadFeedAd(ttAdNative, listener, reload);
        } else {
            AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_load_success, AdTypeEnum.xxl, true);
            TTNativeExpressAd res = ads.get(0);
            if (listener != null) listener.onReady(new NativeInfo(res));
        }
    }
}
