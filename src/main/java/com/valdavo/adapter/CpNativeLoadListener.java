/*
 * Handles the result of a cp express ad load and falls back to an interaction ad load when it
 * yields nothing. On an error or an empty list, AdLoader.expressAd is cleared and
 * AdLoader.loadInteractionAd is started with the same TTAdNative, listener and flag. Otherwise the
 * first ad is stored in AdLoader.expressAd, a load success is recorded and the listener gets
 * onReady.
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

 final class CpNativeLoadListener implements TTAdNative.NativeExpressAdListener {
    CpNativeLoadListener(TTAdNative ttAdNative, LoadListener listener, boolean tag, String slotId) {
        this.ttAdNative = ttAdNative;
        this.loadListener = listener;
        this.retryOnFail = tag;
        this.slotId = slotId;
    }

    private TTAdNative ttAdNative;
    private LoadListener loadListener;
    private boolean retryOnFail;
    /**
     * Recorded as given rather than derived again from AdConfig2.csjCpId.
     */
    private String slotId;

    @Override
    public final void onError(int code, String message) {
        Lg.d("APICSJ onError: loadNativeCp "+code+ " "+message);
        // Cleared so AdLoader.expressAd holds no earlier ad once this load has failed.
        AdLoader.expressAd = null;
        AdLoader.loadInteractionAd(ttAdNative, loadListener, retryOnFail);
    }

    @Override
    public final void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
            AdLoader.expressAd = null;
            AdLoader.loadInteractionAd(ttAdNative, loadListener, retryOnFail);
        } else {
            AdLoader.expressAd = ads.get(0);
            AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, slotId, SdkTypeEnum.CSJ, AdStateConstants.status_load_success, AdTypeEnum.cp, true);
            if (loadListener != null) loadListener.onReady();
        }
    }
}
