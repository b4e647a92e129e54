/*
 * Builds and sends a CSJ interaction express ad request when run. It initialises the SDK with the
 * given key, asks for permissions, creates a TTAdNative, sizes the ad as a square from the
 * screen's short side, and takes the code id from AdConfig2.csjCpId. When no code id is available
 * the load listener gets an error and no request is made; otherwise the result goes to a
 * CpNativeLoadListener holding the same TTAdNative, listener, preload flag and slot.
 */
package com.valdavo.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AdSdkManager;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.LoadListener;

import java.util.List;

 final class InteractionAdLoader implements Runnable {
        private Activity activity;
        private String key;
        private LoadListener loadListener;
        private boolean preload;

        InteractionAdLoader(Activity activity, String key, LoadListener loadListener, boolean preload) {
            this.activity = activity;
            this.key = key;
            this.loadListener = loadListener;
            this.preload = preload;
        }

        @Override
        public void run() {
            // AdSdkManager.init runs first, ahead of every getAdManager call below.
            AdSdkManager.init(this.activity, key);
            AdSdkManager.getAdManager().requestPermissionIfNecessary(AppConfig.application.getApplicationContext());
            TTAdNative mTTAdNative = AdSdkManager.getAdManager().createAdNative(this.activity);

            AdSdkManager.getAdManager().requestPermissionIfNecessary(this.activity);
            final LoadListener loadListener = this.loadListener;
            final boolean preload = this.preload;

            //获取专属于模板渲染的屏幕宽高度，结合不同广告的要求，设置合适的尺寸
            int width = AppConfig.application.getResources().getDisplayMetrics().widthPixels;
            int height = AppConfig.application.getResources().getDisplayMetrics().heightPixels;
            int shortSide = Math.min(width, height);
            // Seventy percent of the screen's short side, in dp. For example, a 1080x1920 screen
            // gives 1080 * 7 / 10 = 756 px, which is 252 dp at density 3.
            int expectShortSide = (int) (shortSide * 7f / 10);
            int expectPX = AdLoader.pxToDp(AppConfig.application, expectShortSide);

            String mCodeId = AdConfig2.csjCpId;
            // comma separated list of interaction code ids, only the first one is used
            java.util.ArrayList<String> array = AdLoader.splitToList(mCodeId, ",");
            String slot = AdLoader.firstOf(array);
            // TextUtils.isEmpty treats both a null and a zero-length slot as missing, so the
            // caller gets AppConfig.emptySlotMessage and no request is sent.
            if (TextUtils.isEmpty(slot)) {
                if (loadListener != null) {
                    loadListener.onError(AppConfig.emptySlotMessage);
                }
                return;
            }


            // The same square size goes to both the express view and the image size, with one ad
            // asked for and deep links allowed.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(slot)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(expectPX, expectPX)
                    .setImageAcceptedSize(expectPX, expectPX)
                    .build();
            mTTAdNative.loadInteractionExpressAd(adSlot, new CpNativeLoadListener(mTTAdNative, loadListener, preload, slot));
        }
    }
