/*
 * Handles the result of a feed ad load of type xxl. An SDK error is recorded as a load failure,
 * flagged with the constructor's tag, and reported to the listener. A usable first ad is recorded
 * as a load success and handed over wrapped in a NativeInfo. No fallback load is started on either
 * failure path.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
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

final class FeedAdLoadListener2 implements TTAdNative.FeedAdListener {

        FeedAdLoadListener2(boolean tag, NAdLoadListener listener) {
            this.isAutoTag = tag;
            this.listener = listener;
        }

        private boolean isAutoTag;
        private NAdLoadListener listener;

        @Override
        public final void onError(int code, String message) {
            Lg.d("loadCSJNativeAd onError: "+code+" "+message);
            AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId,AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")), SdkTypeEnum.CSJ,AdStateConstants.status_load_fail, AdTypeEnum.xxl, isAutoTag);
            if (listener != null) listener.onError(message);
        }

        @Override
        public final void onFeedAdLoad(List<TTFeedAd> ads) {
            Lg.d("loadCSJNativeAd onFeedAdLoad");
            // Only the first ad is used. A null or empty list, or one starting with null, is
            // reported as AppConfig.noAdMessage.
            if (ads != null && ads.size() != 0 && ads.get(0) !=null) {
                AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjXxlId, ",")), SdkTypeEnum.CSJ,AdStateConstants.status_load_success, AdTypeEnum.xxl, true);
                TTFeedAd ad = ads.get(0);
                if (listener != null) listener.onReady(new NativeInfo(ad));
            } else {
                // This no-ad path calls the listener but writes no load-fail record, unlike
                // onError.
                if (listener!=null) listener.onError(AppConfig.noAdMessage);
            }
        }
    }
