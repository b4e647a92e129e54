/*
 * Handles the result of a native express load for the cp ad type. The first returned ad is kept in
 * AdManager.nativeExpressAd, a load success is recorded under AdManager.interactionSrc and the
 * caller is told it is ready. On an error or an empty result the stored ad is cleared and the same
 * TTAdNative, listener and retry flag go to AdManager.loadInteractionAd, so the caller's listener
 * is not called from here.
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

 final class NativeCpLoadListener implements TTAdNative.NativeExpressAdListener {
        private TTAdNative adNative;
        private LoadListener loadListener;
        /**
         * Not read here; only handed on to the interaction fallback.
         */
        private boolean retry;

        NativeCpLoadListener(TTAdNative adNative, LoadListener loadListener, boolean retry) {
            this.adNative = adNative;
            this.loadListener = loadListener;
            this.retry = retry;
        }

        @Override
        public void onError(int code, String message) {
            Lg.d("V2APICSJ onError: loadNativeCp " + code + " " + message);
            // Cleared before falling back so a stale ad from an earlier load is not left in place.
            AdManager.nativeExpressAd = null;
            AdManager.loadInteractionAd(AdManager.interactionSrc, this.adNative, this.loadListener, this.retry);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            if (list == null || list.size() == 0) {
                AdManager.nativeExpressAd = null;
                AdManager.loadInteractionAd(AdManager.interactionSrc, this.adNative, this.loadListener, this.retry);
                return;
            }
            AdManager.nativeExpressAd = list.get(0);
            Lg.d("V2APICSJ onNativeExpressAdLoad");
            V2AdStateCache.addV2AdState(AppConfig.application, AdManager.interactionSrc.getAppId(),
                    AdManager.interactionSrc.getSlotId(), SdkTypeEnum.CSJ,
                    AdStateConstants.status_load_success, AdTypeEnum.cp, true);
            if (this.loadListener != null) {
                this.loadListener.onReady();
            }
        }
    }
