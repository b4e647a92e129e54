/*
 * Turns a shown splash ad's interaction callbacks into V2AdStateCache entries and SplashListener
 * calls, using the owning handler's adSrc and splashListener. Click and show map to click and
 * exposure entries; skip and time-over both record an ad close, but skip reaches the caller as
 * onAdSkip while time-over reaches it as onClosed. In each callback the entry is written before
 * the caller is told.
 */
package com.valdavo.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;

 final class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
        /**
         * Must be non-null; every callback dereferences it and its adSrc without checking.
         */
        private SplashAdHandler owner;

        SplashInteractionListener(SplashAdHandler owner) {
            this.owner = owner;
        }

        @Override
        public void onAdClicked(View view, int type) {
            Lg.d("showCSJSplash onAdClicked");
            V2AdStateCache.addV2AdState(AppConfig.application, owner.adSrc.getAppId(),
                    owner.adSrc.getSlotId(), SdkTypeEnum.CSJ,
                    AdStateConstants.status_click, AdTypeEnum.splash, true);
            if (owner.splashListener != null) {
                owner.splashListener.onClick();
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            Lg.d("showCSJSplash onAdShow");
            V2AdStateCache.addV2AdState(AppConfig.application, owner.adSrc.getAppId(),
                    owner.adSrc.getSlotId(), SdkTypeEnum.CSJ,
                    AdStateConstants.status_exposure, AdTypeEnum.splash, true);
            if (owner.splashListener != null) {
                owner.splashListener.onShow();
            }
        }

        @Override
        public void onAdSkip() {
            Lg.d("showCSJSplash onAdSkip");
            // Recorded as a close even though the user skipped, so the cache does not tell a skip
            // from a timed end.
            V2AdStateCache.addV2AdState(AppConfig.application, owner.adSrc.getAppId(),
                    owner.adSrc.getSlotId(), SdkTypeEnum.CSJ,
                    AdStateConstants.status_ad_close, AdTypeEnum.splash, true);
            if (owner.splashListener != null) {
                owner.splashListener.onAdSkip();
            }
        }

        @Override
        public void onAdTimeOver() {
            Lg.d("showCSJSplash onAdTimeOver");
            // Same close entry as a skip; only the caller callback differs.
            V2AdStateCache.addV2AdState(AppConfig.application, owner.adSrc.getAppId(),
                    owner.adSrc.getSlotId(), SdkTypeEnum.CSJ,
                    AdStateConstants.status_ad_close, AdTypeEnum.splash, true);
            if (owner.splashListener != null) {
                owner.splashListener.onClosed();
            }
        }
    }
