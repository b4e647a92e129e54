/*
 * Handles clicks, shows, skips and time-over events of a displayed CSJ splash ad. It holds the
 * SplashLoadAdapter that created it and reads that owner's listener field at each event, so both
 * adapters share one SplashListener. Every event adds a splash state entry before the listener
 * call.
 */
package com.valdavo.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.Lg;

/**
 * Forwards splash interaction through owner's listener. Each event is recorded with true against
 * the first slot of AdConfig2.csjSplashId.
 */
final class SplashInteractionAdapter implements TTSplashAd.AdInteractionListener {

    /**
     * Must be non-null, since every callback dereferences it; its listener may still be null.
     */
    private SplashLoadAdapter owner;

    SplashInteractionAdapter(SplashLoadAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClicked(View view, int type) {
        Lg.d("showCSJSplash onAdClicked");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjSplashId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.splash, true);
        if (owner.listener != null) {
            owner.listener.onClick();
        }
    }

    @Override
    public final void onAdShow(View view, int type) {
        Lg.d("showCSJSplash onAdShow");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjSplashId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_exposure, AdTypeEnum.splash, true);
        if (owner.listener != null) {
            owner.listener.onShow();
        }

    }

    /**
     * A skip calls onAdSkip, not onClosed, so a listener that handles only onClosed is not told
     * when the user skips.
     */
    @Override
    public final void onAdSkip() {
        Lg.d("showCSJSplash onAdSkip");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjSplashId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_ad_close, AdTypeEnum.splash, true);
        if (owner.listener != null) {
            owner.listener.onAdSkip();
        }
    }

    /**
     * Recorded with the same ad_close state as a skip; only the listener call differs.
     */
    @Override
    public final void onAdTimeOver() {
        Lg.d("showCSJSplash onAdTimeOver");
        AdStateCache.addAdState(AppConfig.application, AdConfig2.csjAppId, AdLoader.firstOf(AdLoader.splitToList(AdConfig2.csjSplashId, ",")), SdkTypeEnum.CSJ, AdStateConstants.status_ad_close, AdTypeEnum.splash, true);
        if (owner.listener != null) {
            owner.listener.onClosed();
        }
    }
}
