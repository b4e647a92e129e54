/*
 * Handles the result of a CSJ splash request and puts the ad on screen. An error, a timeout or a
 * null ad each add a load-fail entry with reportResult and pass a message to
 * SplashListener.onError. A loaded ad adds a success entry with true, replaces the container's
 * contents with the splash view, and attaches fresh interaction and download adapters. No
 * ready-style call is made on success; the listener next hears from the interaction adapter.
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
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;

final class SplashLoadAdapter implements TTAdNative.SplashAdListener {

    private boolean reportResult;

    /**
     * Package-visible and final because SplashInteractionAdapter reads it for later events; may be
     * null, in which case events are only recorded.
     */
    final SplashListener listener;

    /**
     * Must be non-null when a load succeeds, since its children are replaced there.
     */
    private ViewGroup container;

    /**
     * Used only in the log message after the view is added.
     */
    private Activity activity;

    SplashLoadAdapter(boolean reportResult, SplashListener listener, ViewGroup container, Activity activity) {
        this.reportResult = reportResult;
        this.listener = listener;
        this.container = container;
        this.activity = activity;
    }

    @MainThread
    @Override
    public final void onError(int code, String message) {
        Lg.d("showCSJSplash onError" + message);
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjSplashId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.splash, reportResult);
        if (listener != null) {
            listener.onError(message);
        }
    }

    @MainThread
    @Override
    public final void onTimeout() {
        Lg.d("showCSJSplash onTimeout");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjSplashId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.splash, reportResult);
        if (listener != null) {
            listener.onError("showCSJSplash onTimeout");
        }

    }

    @MainThread
    @Override
    public final void onSplashAdLoad(TTSplashAd ad) {
        Lg.d("showCSJSplash onSplashAdLoad");
        // The listener is called before the entry is added here, the reverse of the error and
        // timeout paths.
        if (ad == null) {
            if (listener != null) {
                listener.onError(AppConfig.noAdMessage);
            }
            AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjSplashId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.splash, reportResult);
            return;
        }

        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjSplashId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_load_success, AdTypeEnum.splash, true);

        View adview = ad.getSplashView();

        // Clearing first keeps a single splash view in the container if a load succeeds more than
        // once.
        container.removeAllViews();
        container.addView(adview);

        Lg.d("CsjSplash onSplashAdLoad: adview=" + adview + ", activity=" + activity);

        // Both listeners are set after the view is added, and the interaction adapter receives
        // this instance so it can reach the listener.
        ad.setSplashInteractionListener(new SplashInteractionAdapter(this));
        ad.setDownloadListener(new SplashDownloadAdapter());
    }
}
