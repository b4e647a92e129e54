/*
 * Static entry points that load and then show GDT interstitial, reward video, full-screen, splash,
 * banner and native express ads, plus Mintegral reward videos. Each load checks the V2AdSrc slot
 * id and app id, then initializes the matching SDK through AdInitializer. It then keeps the new
 * SDK object in a static field and attaches a listener class that records states in V2AdStateCache
 * and reports onReady or onError to the caller. Show methods need a prior load and store the
 * caller's AdvertListener in a static field that those listener classes read when events arrive.
 * Interstitial, GDT reward video and full-screen shows all write the same interstitialListener
 * field, so the latest show call receives the callbacks of all three.
 */
package com.valdavo.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.valdavo.bean.V2AdSrc;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.AdInitializer;
import com.valdavo.util.Lg;
import com.valdavo.view.NativeInfo;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

public final class AdManager2 {
    /**
     * Current GDT interstitial; set by loadInterstitial and released by closeInterstitial.
     * InterstitialAdListener reads it to check whether the ad is still current and whether it is a
     * video.
     */
    static UnifiedInterstitialAD interstitialAd;
    /**
     * Current GDT reward video; RewardVideoAdListener sets it back to null on close or error, so
     * each closed or failed ad needs a new load.
     */
    static RewardVideoAD rewardVideoAd;
    /**
     * Source of the last Mintegral reward load; showMtgRewardVideo reports loadAdFirstMessage
     * while it is null.
     */
    static V2AdSrc rewardSrc;

    /**
     * Show-side listener shared by showInterstitial, showRewardVideo and showFullScreen; each of
     * these calls overwrites it.
     */
    static AdvertListener interstitialListener;
    /**
     * Show-side listener for the Mintegral reward video, set by showMtgRewardVideo.
     */
    static AdvertListener rewardVideoListener;

    /**
     * Full-screen ad built on the same UnifiedInterstitialAD type but kept apart from
     * interstitialAd, so loading or closing one does not release the other.
     */
    static UnifiedInterstitialAD fullScreenAd;

    /**
     * Listener set by showBanner for the banner currently held in bannerView.
     */
    static AdvertListener bannerListener;
    static UnifiedBannerView bannerView;

    static NAdShowListener nativeShowListener;
    /**
     * Handler of the last Mintegral reward load, replaced on each loadMtgRewardVideo.
     */
    static MTGRewardVideoHandler mtgRewardVideoHandler;

    // interstitial
    public static void closeInterstitial() {
        // Close and destroy the SDK object, then drop the reference so showInterstitial reports
        // loadAdFirstMessage until the next load.
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * Checks run in a fixed order: missing source or slot id, missing app id, then null activity.
     * Each failure calls loadListener.onError once and returns, and a null loadListener makes the
     * failure silent.
     */
    public static void loadInterstitial(Activity act, V2AdSrc adSrc, LoadListener loadListener, boolean isReportByV2Sdk) {
        if (adSrc == null || TextUtils.isEmpty(adSrc.getSlotId())) {
            if (loadListener != null) loadListener.onError(AppConfig.emptySlotMessage);
            return;
        }
        if (TextUtils.isEmpty(adSrc.getAppId())) {
            if (loadListener != null) loadListener.onError(AppConfig.appIdMissingMessage);
            return;
        }
        // SDK init runs before the activity check, so it happens even when act is null.
        AdInitializer.initGdt(AppConfig.application, adSrc.getAppId());
        // The previous interstitial is released before the activity check, so a call with a null
        // activity still leaves interstitialAd null.
        closeInterstitial();
        if (act == null) {
            if (loadListener != null) loadListener.onError(AppConfig.activityNullMessage);
            return;
        }
        // Readiness arrives later through InterstitialAdListener.onADReceive, not from this
        // method.
        interstitialAd = new UnifiedInterstitialAD(act, adSrc.getSlotId(), new InterstitialAdListener(loadListener, adSrc, isReportByV2Sdk));
        interstitialAd.loadAD();
    }

    public static void showInterstitial(final AdvertListener showLisntener) {
        if (interstitialAd == null) {
            if (showLisntener != null) showLisntener.onError(AppConfig.loadAdFirstMessage);
            return;
        }
        interstitialListener = null;
        // Open, click and close events from InterstitialAdListener go to this listener from now
        // on.
        interstitialListener = showLisntener;
        interstitialAd.showAsPopupWindow();
    }

    // reward video
    public static void loadRewardVideo(Activity act, V2AdSrc adSrc, LoadListener loadListener, boolean isReportByV2Sdk) {
        if (adSrc == null || TextUtils.isEmpty(adSrc.getSlotId())) {
            if (loadListener != null) loadListener.onError(AppConfig.emptySlotMessage);
            return;
        }
        if (TextUtils.isEmpty(adSrc.getAppId())) {
            if (loadListener != null) loadListener.onError(AppConfig.appIdMissingMessage);
            return;
        }
        AdInitializer.initGdt(AppConfig.application, adSrc.getAppId());
        if (act == null) {
            if (loadListener != null)
                loadListener.onError(AppConfig.activityNullMessage);
            return;
        }
        rewardVideoAd = null;
        rewardVideoAd = new RewardVideoAD(act, adSrc.getSlotId(), new RewardVideoAdListener(loadListener, adSrc, isReportByV2Sdk), true);
        rewardVideoAd.loadAD();
    }

    /**
     * The shared listener is replaced before any check, so even a failed call redirects later
     * reward and interstitial callbacks to showLisntener.
     */
    public static void showRewardVideo(Activity act, AdvertListener showLisntener) {
        interstitialListener = null;
        interstitialListener = showLisntener;
        if (act == null) {
            if (showLisntener != null) showLisntener.onError(AppConfig.activityNullMessage);
            return;
        }
        if (rewardVideoAd == null) {
            if (showLisntener != null) showLisntener.onError(AppConfig.loadAdFirstMessage);
            return;
        }
        // An ad for which hasShown() is true is refused like an unloaded one.
        if (!rewardVideoAd.hasShown()) {
            // Show only if at least one second remains before expiry. With an expire timestamp of
            // 50000 ms, a call at 49500 ms fails 49500 < 49000 and is reported as expired, while a
            // call at 48000 ms shows the ad.
            long delta = 1000;
            if (SystemClock.elapsedRealtime() < rewardVideoAd.getExpireTimestamp() - delta) {
                rewardVideoAd.showAD(act);
            } else {
                Lg.d("激励视频广告已过期，请再次请求广告后进行广告展示！");
                if (showLisntener != null) {
                    showLisntener.onError(AppConfig.loadAdFirstMessage);
                }
            }
        } else {
            Lg.d("此条广告已经展示过，请再次请求广告后进行广告展示！");
            if (showLisntener != null) {
                showLisntener.onError(AppConfig.loadAdFirstMessage);
            }
        }
    }

    // full screen
    public static void closeFullScreen() {
        if (fullScreenAd != null) {
            fullScreenAd.close();
            fullScreenAd.destroy();
            fullScreenAd = null;
        }
    }

    /**
     * Follows loadInterstitial step by step, but its events go to GdtFullScreenVideoListener and
     * it loads in full-screen mode.
     */
    public static void loadFullScreen(Activity act, V2AdSrc adSrc, LoadListener loadListener, boolean isReportByV2Sdk) {
        if (adSrc == null || TextUtils.isEmpty(adSrc.getSlotId())) {
            if (loadListener != null) loadListener.onError(AppConfig.emptySlotMessage);
            return;
        }
        if (TextUtils.isEmpty(adSrc.getAppId())) {
            if (loadListener != null) loadListener.onError(AppConfig.appIdMissingMessage);
            return;
        }
        AdInitializer.initGdt(AppConfig.application, adSrc.getAppId());
        closeFullScreen();
        if (act == null) {
            if (loadListener != null) loadListener.onError(AppConfig.activityNullMessage);
            return;
        }
        fullScreenAd = new UnifiedInterstitialAD(act, adSrc.getSlotId(), new GdtFullScreenVideoListener(loadListener, adSrc, isReportByV2Sdk));
        fullScreenAd.loadFullScreenAD();
    }

    /**
     * Unlike showInterstitial, it needs the activity, and the shared listener is replaced only
     * once both checks pass.
     */
    public static void showFullScreen(Activity act, final AdvertListener showLisntener) {
        if (act == null) {
            if (showLisntener != null) showLisntener.onError(AppConfig.activityNullMessage);
            return;
        }
        if (fullScreenAd == null) {
            if (showLisntener != null) showLisntener.onError(AppConfig.loadAdFirstMessage);
            return;
        }
        interstitialListener = null;
        interstitialListener = showLisntener;
        fullScreenAd.showFullScreenAD(act);
    }

    // Splash
    public static void loadSplash(Activity act, ViewGroup container, V2AdSrc adSrc, SplashListener splashListener, boolean isReportByV2Sdk) {
        if (adSrc == null || TextUtils.isEmpty(adSrc.getSlotId())) {
            if (splashListener != null) splashListener.onError(AppConfig.emptySlotMessage);
            return;
        }
        if (TextUtils.isEmpty(adSrc.getAppId())) {
            if (splashListener != null) splashListener.onError(AppConfig.appIdMissingMessage);
            return;
        }
        AdInitializer.initGdt(AppConfig.application, adSrc.getAppId());

        // The splash ad is kept only in a local, and act is not checked for null here.
        // fetchAndShowIn loads and displays into container in one step, so there is no separate
        // show method.
        SplashAD splashAD = new SplashAD(act, adSrc.getSlotId(), new GdtSplashListener2(adSrc, isReportByV2Sdk, splashListener));
        splashAD.fetchAndShowIn(container);
    }

    // banner
    public static void closeBanner() {
        // Removes the banner's child views before destroying it and dropping the reference.
        if (bannerView != null) {
            bannerView.removeAllViews();
            bannerView.destroy();
            bannerView = null;
        }
    }

    /**
     * Posts a ViewReplaceTask for viewGroup to the UI thread. Without a loaded bannerView, the
     * listener gets loadAdFirstMessage and nothing is posted.
     */
    public static void showBanner(@NonNull final Activity activity, @NonNull final ViewGroup viewGroup, AdvertListener showAdListener) {
        if (bannerView != null) {
            bannerListener = null;
            bannerListener = showAdListener;
            activity.runOnUiThread(new ViewReplaceTask(viewGroup));
        } else {
            if (showAdListener != null) {
                showAdListener.onError(AppConfig.loadAdFirstMessage);
            }
        }
    }

    public static void loadBanner(Activity act, V2AdSrc adSrc, LoadListener loadListener, boolean isReportByV2Sdk) {
        if (adSrc == null || TextUtils.isEmpty(adSrc.getSlotId())) {
            if (loadListener != null) loadListener.onError(AppConfig.emptySlotMessage);
            return;
        }
        if (TextUtils.isEmpty(adSrc.getAppId())) {
            if (loadListener != null) loadListener.onError(AppConfig.appIdMissingMessage);
            return;
        }
        AdInitializer.initGdt(AppConfig.application, adSrc.getAppId());
        if (act == null) {
            if (loadListener != null) loadListener.onError(AppConfig.activityNullMessage);
            return;
        }
        // Unlike loadInterstitial, the old banner is released only after the activity check, so a
        // null activity keeps the previous banner.
        closeBanner();
        bannerView = new UnifiedBannerView(act, adSrc.getSlotId(), new GdtBannerListener2(adSrc, isReportByV2Sdk, loadListener));
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

    // native ad
    public static void loadNativeExpress(Context ctx, V2AdSrc adSrc, NAdLoadListener<NativeInfo> loadListener, boolean isReportByV2Sdk) {
        if (adSrc == null || TextUtils.isEmpty(adSrc.getSlotId())) {
            if (loadListener != null) loadListener.onError(AppConfig.emptySlotMessage);
            return;
        }
        if (TextUtils.isEmpty(adSrc.getAppId())) {
            if (loadListener != null) loadListener.onError(AppConfig.appIdMissingMessage);
            return;
        }
        AdInitializer.initGdt(AppConfig.application, adSrc.getAppId());
        if (ctx == null) {
            if (loadListener != null) {
                loadListener.onError("context为空");
            }
            return;
        }
        final ADSize adSize = new ADSize(-1, -1);

        NativeExpressAD nativeExpressAD = new NativeExpressAD(ctx, adSize, adSrc.getSlotId(), new GdtNativeAdListener2(loadListener, adSrc, isReportByV2Sdk));
        // Video options are set before loadAD so they apply to the requested ad, with muted
        // autoplay.
        nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(1).setAutoPlayMuted(true).build());
        nativeExpressAD.setVideoPlayPolicy(1);
        nativeExpressAD.loadAD(1);
    }

    /**
     * The listener is stored before the null check, so a null ad still replaces it; rendering
     * itself is delegated to NativeInfo.render.
     */
    public static void renderNative(ViewGroup container, NativeInfo ad, NAdShowListener nativeShowListener) {
        AdManager2.nativeShowListener = nativeShowListener;
        if (ad != null) {
            ad.render(container);
        }
    }

    // mintegral reward video
    public static void loadMtgRewardVideo(Activity activity, V2AdSrc adSrc, LoadListener loadListener, boolean isReportByV2Sdk) {
        if (adSrc == null || TextUtils.isEmpty(adSrc.getSlotId())) {
            if (loadListener != null) loadListener.onError(AppConfig.emptySlotMessage);
            return;
        }
        if (TextUtils.isEmpty(adSrc.getAppId())) {
            if (loadListener != null) loadListener.onError(AppConfig.appIdMissingMessage);
            return;
        }
        // Mintegral init also needs the app key, unlike the GDT paths.
        AdInitializer.initMtg(AppConfig.application, adSrc.getAppId(), adSrc.getAppKey());
        if (TextUtils.isEmpty(adSrc.getSlotId())) {
            if (loadListener != null) loadListener.onError(AppConfig.emptySlotMessage);
            return;
        }
        if (activity == null) {
            if (loadListener != null) loadListener.onError(AppConfig.activityNullMessage);
            return;
        }
        // The source is stored before the handler is built; showMtgRewardVideo treats a non-null
        // value as a sign that a load was started.
        rewardSrc = adSrc;
        mtgRewardVideoHandler = null;
        mtgRewardVideoHandler = new MTGRewardVideoHandler(activity, adSrc.getSlotId());
        // The listener is attached before load so that load results reach loadListener.
        mtgRewardVideoHandler.setRewardVideoListener(new MtgRewardVideoListener2(adSrc, loadListener, isReportByV2Sdk));
        mtgRewardVideoHandler.load();
    }

    /**
     * Checks, in order, the activity, the handler, rewardSrc and then the handler's readiness. The
     * listener is bound before the rewardSrc check, so from that point on errors go through
     * rewardVideoListener.
     */
    public static void showMtgRewardVideo(Activity activity, AdvertListener showLisntener) {
        if (activity == null) {
            if (showLisntener != null) showLisntener.onError(AppConfig.activityNullMessage);
            return;
        }
        if (mtgRewardVideoHandler == null) {
            if (showLisntener != null) showLisntener.onError(AppConfig.loadAdFirstMessage);
            return;
        }
        rewardVideoListener = null;
        rewardVideoListener = showLisntener;
        if (rewardSrc == null) {
            if (rewardVideoListener != null)
                rewardVideoListener.onError(AppConfig.loadAdFirstMessage);
            return;
        }
        if (mtgRewardVideoHandler.isReady()) {
            // The show runs as MtgRewardShowTask on the UI thread; a handler that is not ready
            // gets an error instead of a wait.
            activity.runOnUiThread(new MtgRewardShowTask());
        } else {
            if (rewardVideoListener != null)
                rewardVideoListener.onError("广告未准备就绪哦");
        }
    }
}
