/*
 * Receives the result of a CSJ splash load and, on success, shows it. Errors, timeouts and a null
 * ad record a load failure with the preload flag and pass an error to the SplashListener; a loaded
 * ad records a success, its view replaces whatever the container held, and interaction and
 * download listeners are attached. Those listeners keep this handler as their owner and read its
 * adSrc and splashListener, which is why those two fields are package-visible and final.
 */
package com.valdavo.adapter;

import android.app.Activity;
import android.support.annotation.MainThread;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;

  final class SplashAdHandler implements TTAdNative.SplashAdListener {
        /**
         * Source of the app and slot ids used for every state entry from this handler and its two
         * child listeners.
         */
        final V2AdSrc adSrc;
        private boolean preload;
        final SplashListener splashListener;
        private ViewGroup container;
        private Activity activity;

        SplashAdHandler(V2AdSrc adSrc, boolean preload, SplashListener splashListener, ViewGroup container,
                        Activity activity) {
            this.adSrc = adSrc;
            this.preload = preload;
            this.splashListener = splashListener;
            this.container = container;
            this.activity = activity;
        }

        /**
         * The annotation marks these callbacks for the main thread, which Android needs for the
         * container changes made in onSplashAdLoad.
         */
        @MainThread
        @Override
        public void onError(int code, String message) {
            Lg.d("showCSJSplash onError" + message);
            V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(),
                    adSrc.getSlotId(), SdkTypeEnum.CSJ,
                    AdStateConstants.status_load_fail, AdTypeEnum.splash, preload);
            if (this.splashListener != null) {
                this.splashListener.onError(message);
            }
        }

        @MainThread
        @Override
        public void onTimeout() {
            Lg.d("showCSJSplash onTimeout");
            V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(),
                    adSrc.getSlotId(), SdkTypeEnum.CSJ,
                    AdStateConstants.status_load_fail, AdTypeEnum.splash, preload);
            if (this.splashListener != null) {
                // A timeout has no SDK message, so a fixed text is passed as the error.
                this.splashListener.onError("showCSJSplash onTimeout");
            }
        }

        @MainThread
        @Override
        public void onSplashAdLoad(TTSplashAd ad) {
            Lg.d("showCSJSplash onSplashAdLoad");
            if (ad == null) {
                // Here the caller is told before the failure entry is written, the reverse of
                // onError and onTimeout.
                if (this.splashListener != null) {
                    this.splashListener.onError(AppConfig.noAdMessage);
                }
                V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(),
                        SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.splash, preload);
                return;
            }
            // Success is recorded with true whatever the preload flag.
            V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(),
                    SdkTypeEnum.CSJ, AdStateConstants.status_load_success, AdTypeEnum.splash, true);
            View adView = ad.getSplashView();
            this.container.removeAllViews();
            //把SplashView 添加到ViewGroup中
            this.container.addView(adView);

            Lg.d("CsjSplash onSplashAdLoad: adview=" + adView + ", activity=" + this.activity);
            //设置SplashView的交互监听器
            ad.setSplashInteractionListener(new SplashInteractionListener(this));
            ad.setDownloadListener(new SplashDownloadListener(this));
        }
    }
