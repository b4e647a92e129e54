/*
 * Checks configuration and sends each ad request to one of two SDKs: XDAPI, keyed by the AdConfig2
 * ids, or the TT SDK classes, keyed by a V2AdSrc. Every public entry point runs its checks first
 * and, on the first failure, reports one hint string through the caller's listener and returns
 * without calling either SDK. The TT paths are split into load and show: a load call stores the
 * V2AdSrc in a static field and hands a package callback object to the SDK. A show call reads a
 * loaded ad from a static field that this class only reads or clears, so a matching load must
 * succeed before show. Reward and full-screen show calls clear their field after showing, so each
 * loaded ad plays once.
 */
package com.valdavo.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obnero.XDAPI;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AdSdkManager;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.Lg;
import com.valdavo.view.NativeInfo;

import java.lang.reflect.Method;
import java.util.List;

public final class AdManager {
    /**
     * Set by loadCsjInteraction and read without a null check by loadInteractionExpressAd, so that
     * helper must run only after a loadCsjInteraction call has passed its checks.
     */
    static V2AdSrc interactionSrc;
    /**
     * Only read here. showCsjExpressAd uses it only when nativeExpressAd is null.
     */
    static TTInteractionAd interactionAd;
    static TTNativeExpressAd nativeExpressAd;
    /**
     * Overwritten by every reward load that passes its slot and app id checks, so it always
     * reflects the latest request.
     */
    static V2AdSrc rewardSrc;
    /**
     * Nulled right after showing, so a second showCsjRewardVideo without a new load reports
     * loadAdFirstHint.
     */
    static TTRewardVideoAd rewardVideoAd;
    static V2AdSrc fullScreenSrc;
    static TTFullScreenVideoAd fullScreenAd;
    static V2AdSrc bannerSrc;
    static TTNativeExpressAd bannerExpressAd;
    @SuppressLint("StaticFieldLeak")
    static ViewGroup bannerContainer;
    static TTBannerAd bannerAd;
    static V2AdSrc nativeSrc;
    /**
     * Replaced on every renderNativeInfo call, so only the latest listener is kept.
     */
    static NAdShowListener showListener;

    /**
     * Checks only xdAppId. Unlike showXdSplash, it checks neither the activity nor a splash slot
     * id, and it passes XDAPI no container.
     */
    public static void showSplash(Context activity, SplashListener splashListener) {
        if (android.text.TextUtils.isEmpty(AdConfig2.xdAppId)) {
            if (splashListener != null) {
                splashListener.onError(AppConfig.appIdMissingHint);
            }
            return;
        }
        XDAPI.showSplash(activity, new SplashAdListener(splashListener));
    }

    /**
     * The checks run in this order: app id, then activity, then slot. The first failure sends one
     * onError and returns, so a rejected call never reaches XDAPI.
     */
    public static void showXdSplash(Activity activity,
                                    @NonNull ViewGroup containerView,
                                    SplashListener splashListener,
                                    boolean autoReport) {
        if (android.text.TextUtils.isEmpty(AdConfig2.xdAppId)) {
            if (splashListener != null) {
                splashListener.onError(AppConfig.appIdMissingHint);
            }
            return;
        }
        if (activity == null) {
            if (splashListener != null) {
                splashListener.onError(AppConfig.activityNotRunningHint);
            }
            return;
        }
        // xdSplashId may hold several comma-separated ids. The value taken from the split list is
        // only tested for emptiness and is not itself passed to XDAPI.
        java.util.ArrayList<String> sel = AdLoader.splitToList(AdConfig2.xdSplashId, ",");
        String slotId = AdLoader.firstOf(sel);
        if (android.text.TextUtils.isEmpty(slotId)) {
            if (splashListener != null) {
                splashListener.onError(AppConfig.slotUnconfiguredHint);
            }
            return;
        }
        Lg.d("APIXD showXDSplash ");
        // The container goes both to XDAPI and to the adapter that wraps the listener.
        XDAPI.showSplash(activity, containerView, new XdSplashAdapter(autoReport, splashListener, containerView));
    }

    /**
     * Uses the same check order as showXdSplash, but it reads the slot list from xdXxlId and
     * reports through the native load listener.
     */
    public static void loadXdNative(Activity activity,
                                    NAdLoadListener<NativeInfo> nAdLoadListener,
                                    boolean autoReport) {
        if (android.text.TextUtils.isEmpty(AdConfig2.xdAppId)) {
            if (nAdLoadListener != null) {
                nAdLoadListener.onError(AppConfig.appIdMissingHint);
            }
            return;
        }
        if (activity == null) {
            if (nAdLoadListener != null) {
                nAdLoadListener.onError(AppConfig.activityNotRunningHint);
            }
            return;
        }
        java.util.ArrayList<String> sel = AdLoader.splitToList(AdConfig2.xdXxlId, ",");
        String slotId = AdLoader.firstOf(sel);
        if (android.text.TextUtils.isEmpty(slotId)) {
            if (nAdLoadListener != null) {
                nAdLoadListener.onError(AppConfig.slotUnconfiguredHint);
            }
            return;
        }
        XDAPI.loadNative(activity, new XdNativeAdapter(nAdLoadListener, autoReport));
    }

    /**
     * The listener is stored before the null test, so it is replaced even when nativeInfo is null
     * and nothing is rendered.
     */
    public static void renderNativeInfo(ViewGroup nativeContainer,
                                        NativeInfo nativeInfo,
                                        NAdShowListener listener) {
        showListener = listener;
        if (nativeInfo != null) {
            nativeInfo.render(nativeContainer);
        }
    }

    /**
     * Has no activity check. Only the app id and the first entry of xdCpId are validated before
     * XDAPI.showCP runs.
     */
    public static void showXdCp(AdvertListener advertListener, boolean autoReport) {
        if (android.text.TextUtils.isEmpty(AdConfig2.xdAppId)) {
            if (advertListener != null) {
                advertListener.onError(AppConfig.appIdMissingHint);
            }
            return;
        }
        java.util.ArrayList<String> selected = AdLoader.splitToList(AdConfig2.xdCpId, ",");
        String slotId = AdLoader.firstOf(selected);
        if (android.text.TextUtils.isEmpty(slotId)) {
            if (advertListener != null) {
                advertListener.onError(AppConfig.slotUnconfiguredHint);
            }
            return;
        }
        XDAPI.showCP(new XdInterstitialAdapter(autoReport, advertListener));
    }

    /**
     * Checks the app id and then the first xdBannerId entry. The container is handed to XDAPI
     * unchanged.
     */
    public static void showXdBanner(@NonNull ViewGroup bannerContainer,
                                    AdvertListener advertListener,
                                    boolean autoReport) {
        if (android.text.TextUtils.isEmpty(AdConfig2.xdAppId)) {
            if (advertListener != null) {
                advertListener.onError(AppConfig.appIdMissingHint);
            }
            return;
        }
        java.util.ArrayList<String> selected = AdLoader.splitToList(AdConfig2.xdBannerId, ",");
        String slotId = AdLoader.firstOf(selected);
        if (android.text.TextUtils.isEmpty(slotId)) {
            if (advertListener != null) {
                advertListener.onError(AppConfig.slotUnconfiguredHint);
            }
            return;
        }
        XDAPI.banner(bannerContainer, new XdBannerAdapter(autoReport, advertListener));
    }

    /**
     * This is the load half of the XD reward flow. showXdRewardVideo then plays the ad that XDAPI
     * holds.
     */
    public static void loadXdRewardVideo(LoadListener loadListener, boolean autoReport) {
        if (android.text.TextUtils.isEmpty(AdConfig2.xdAppId)) {
            if (loadListener != null) {
                loadListener.onError(AppConfig.appIdMissingHint);
            }
            return;
        }
        java.util.ArrayList<String> selected = AdLoader.splitToList(AdConfig2.xdRewardId, ",");
        String slotId = AdLoader.firstOf(selected);
        if (android.text.TextUtils.isEmpty(slotId)) {
            if (loadListener != null) {
                loadListener.onError(AppConfig.slotUnconfiguredHint);
            }
            return;
        }
        XDAPI.loadRewardVideo(new XdRewardVideoLoadAdapter(loadListener, autoReport));
    }

    /**
     * Checks only the app id, not the reward slot, because the slot was already checked when
     * loadXdRewardVideo ran.
     */
    public static void showXdRewardVideo(AdvertListener advertListener) {
        if (android.text.TextUtils.isEmpty(AdConfig2.xdAppId)) {
            if (advertListener != null) {
                advertListener.onError(AppConfig.appIdMissingHint);
            }
            return;
        }
        XDAPI.showRewardVideo(new XdRewardVideoPlayAdapter(advertListener));
    }

    /**
     * Unlike the XD paths, this checks the slot id first, then the app id, then the activity. A
     * null v2AdSrc is reported as an unconfigured slot.
     */
    public static void loadCsjInteraction(Activity activity,
                                          LoadListener loadListener,
                                          V2AdSrc v2AdSrc,
                                          boolean autoReport) {
        if (v2AdSrc == null || android.text.TextUtils.isEmpty(v2AdSrc.getSlotId())) {
            if (loadListener != null) {
                loadListener.onError(AppConfig.slotUnconfiguredHint);
            }
            return;
        }
        if (android.text.TextUtils.isEmpty(v2AdSrc.getAppId())) {
            if (loadListener != null) {
                loadListener.onError(AppConfig.appIdMissingHint);
            }
            return;
        }
        if (activity == null) {
            if (loadListener != null) {
                loadListener.onError(AppConfig.activityNotRunningHint);
            }
            return;
        }
        // Stored before the task is posted, because loadInteractionExpressAd reads this static
        // field instead of taking the source as a parameter.
        AdManager.interactionSrc = v2AdSrc;
        Runnable runnable = new SdkInitTask(activity, loadListener, autoReport);
        // runOnUiThread runs the task at once when already on the UI thread; otherwise it queues
        // the task, so this method can return before loading starts.
        activity.runOnUiThread(runnable);
    }

    /**
     * The express ad takes priority over the classic interaction ad. Neither field is cleared
     * here, so the same loaded ad can be shown again. With neither ad loaded, the caller gets
     * loadAdFirstHint.
     */
    public static void showCsjExpressAd(Activity activity, AdvertListener advertListener) {
        if (activity == null) {
            if (advertListener != null) {
                advertListener.onError(AppConfig.activityNotRunningHint);
            }
            return;
        }
        if (nativeExpressAd != null) {
            if (nativeExpressAd == null) {
                if (advertListener != null) {
                    advertListener.onError(AppConfig.noAdFillHint);
                }
                return;
            }
            // Runs on the same stored express ad just before it is rendered again.
            closeNativeExpressAd();
            Lg.d("V2APICSJ onNativeExpressAdLoad: ");
            nativeExpressAd.render();
            // The listeners are attached after render() has been called on the ad.
            nativeExpressAd.setExpressInteractionListener(new ExpressAdEventListener(advertListener, activity));
            nativeExpressAd.setDownloadListener(new InteractionDownloadListener());
            return;
        }
        TTInteractionAd interactionAd = AdManager.interactionAd;
        if (interactionAd != null) {
            interactionAd.setAdInteractionListener(new InteractionAdEventListener(advertListener));
            interactionAd.setDownloadListener(new InteractionDownloadReporter());
            interactionAd.showInteractionAd(activity);
            return;
        }
        if (advertListener != null) {
            advertListener.onError(AppConfig.loadAdFirstHint);
        }
    }


    /**
     * Any exception from the lookup, the access change or the call is caught and only logged, so
     * callers never learn whether the close worked. A null ad returns inside the try block.
     */
    public static void closeNativeExpressAd() {
        TTNativeExpressAd expressAd = nativeExpressAd;
        try {
            if (expressAd == null) {
                return;
            }
            // Calls the SDK's internal close method through reflection
            Method method = expressAd.getClass().getDeclaredMethod("a");
            method.setAccessible(true);
            method.invoke(expressAd);
        } catch (Exception e) {
            Lg.d("Util run: close fail");
        }
    }

    /**
     * Passes true, which requests the 500x500 express size. loadRewardVideoNonExpress reaches the
     * same code with false.
     */
    public static void loadCsjRewardVideo(Activity activity, V2AdSrc v2AdSrc,
                                          LoadListener loadListener, boolean autoReport) {
        loadRewardVideoInternal(activity, loadListener, v2AdSrc, autoReport, true);
    }

    /**
     * Has no activity check, unlike the full-screen and banner loaders. The activity goes straight
     * to AdSdkManager.init and createAdNative.
     */
    private static void loadRewardVideoInternal(Activity activity,
                                                LoadListener loadListener,
                                                V2AdSrc v2AdSrc,
                                                boolean autoReport,
                                                boolean isRewardVideo) {
        if (v2AdSrc == null || android.text.TextUtils.isEmpty(v2AdSrc.getSlotId())) {
            if (loadListener != null) {
                loadListener.onError(AppConfig.slotUnconfiguredHint);
            }
            return;
        }
        if (android.text.TextUtils.isEmpty(v2AdSrc.getAppId())) {
            if (loadListener != null) {
                loadListener.onError(AppConfig.appIdMissingHint);
            }
            return;
        }
        // Stored before init and loading, so rewardSrc points at this source even if the SDK load
        // later fails.
        rewardSrc = v2AdSrc;
        Lg.d("csj_appid->" + rewardSrc.getAppId() + " csj_rewardid->" + rewardSrc.getSlotId());
        AdSdkManager.init(activity, rewardSrc.getAppId());
        // Express view size is 500x500 when the flag is set, otherwise left unspecified (-1)
        float adWidth = isRewardVideo ? 500f : -1f;
        float adHeight = isRewardVideo ? 500f : -1f;
        // Fixed reward metadata of 3 units named 金币, a 1080x1920 image size, vertical orientation,
        // and an empty user id and media extra.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(v2AdSrc.getSlotId())
                .setSupportDeepLink(true)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .setUserID("")
                .setMediaExtra("")
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // Created after AdSdkManager.init, so getAdManager returns the manager set up for this
        // source's app id.
        TTAdNative adNative = AdSdkManager.getAdManager().createAdNative(activity);
        adNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(isRewardVideo, activity, loadListener, v2AdSrc, autoReport));
    }

    /**
     * Checks the loaded ad before the activity, the reverse of showCsjFullScreenVideo. With a null
     * ad and a null activity, the caller gets loadAdFirstHint.
     */
    public static void showCsjRewardVideo(Activity activity, AdvertListener advertListener) {
        if (rewardVideoAd == null) {
            if (advertListener != null) {
                advertListener.onError(AppConfig.loadAdFirstHint);
            }
            return;
        }
        if (activity == null) {
            if (advertListener != null) {
                advertListener.onError(AppConfig.activityNotRunningHint);
            }
            return;
        }
        rewardVideoAd.setRewardAdInteractionListener(new RewardVideoEventListener(advertListener));
        rewardVideoAd.setDownloadListener(new CsjDownloadListener());
        rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        // Cleared after the show call, so each loaded reward ad is handed to the SDK only once.
        rewardVideoAd = null;
    }

    /**
     * Check order is slot, app id, then activity. The express size is fixed at 500x500, with no
     * flag as in the reward path.
     */
    public static void loadCsjFullScreenVideo(Activity activity,
                                              LoadListener loadListener, V2AdSrc v2AdSrc, boolean autoReport) {
        if (v2AdSrc == null || android.text.TextUtils.isEmpty(v2AdSrc.getSlotId())) {
            if (loadListener != null) {
                loadListener.onError(AppConfig.slotUnconfiguredHint);
            }
            return;
        }
        if (android.text.TextUtils.isEmpty(v2AdSrc.getAppId())) {
            if (loadListener != null) {
                loadListener.onError(AppConfig.appIdMissingHint);
            }
            return;
        }
        if (activity == null) {
            if (loadListener != null) {
                loadListener.onError(AppConfig.activityNotRunningHint);
            }
            return;
        }
        // Stored before loading, so fullScreenSrc reflects the latest request even if the load
        // fails.
        fullScreenSrc = v2AdSrc;
        AdSdkManager.init(activity, fullScreenSrc.getAppId());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(fullScreenSrc.getSlotId())
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        TTAdNative adNative = AdSdkManager.getAdManager().createAdNative(activity);
        adNative.loadFullScreenVideoAd(adSlot, new CsjFullScreenLoadAdapter(autoReport, loadListener));
    }

    /**
     * Checks the activity before the loaded ad, then shows the ad once and clears the field.
     */
    public static void showCsjFullScreenVideo(Activity activity, AdvertListener advertListener) {
        if (activity == null) {
            if (advertListener != null) {
                advertListener.onError(AppConfig.activityNotRunningHint);
            }
            return;
        }
        TTFullScreenVideoAd fullScreenVideoAd = fullScreenAd;
        if (fullScreenVideoAd == null) {
            if (advertListener != null) {
                advertListener.onError(AppConfig.loadAdFirstHint);
            }
            return;
        }
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new CsjFullScreenInteractionAdapter(advertListener));
        fullScreenAd.setDownloadListener(new FullVideoDownloadListener());
        // Uses the GAME_GIFT_BONUS scene with no custom scene name.
        fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        fullScreenAd = null;
    }

    /**
     * Checks the app id before the slot, so a null v2AdSrc is reported as a missing app id here.
     * There is no activity check.
     */
    public static void loadCsjSplash(Activity activity,
                                     ViewGroup container,
                                     V2AdSrc v2AdSrc,
                                     SplashListener splashListener, boolean autoReport) {
        if (v2AdSrc == null || android.text.TextUtils.isEmpty(v2AdSrc.getAppId())) {
            if (splashListener != null) {
                splashListener.onError(AppConfig.appIdMissingHint);
            }
            return;
        }
        if (android.text.TextUtils.isEmpty(v2AdSrc.getSlotId())) {
            if (splashListener != null) {
                splashListener.onError(AppConfig.slotUnconfiguredHint);
            }
            return;
        }
        AdSdkManager.init(activity, v2AdSrc.getAppId());
        // Permission is requested twice: once with the application context and once, after
        // createAdNative, with the activity.
        AdSdkManager.getAdManager().requestPermissionIfNecessary(AppConfig.application.getApplicationContext());
        TTAdNative adNative = AdSdkManager.getAdManager().createAdNative(activity);
        AdSdkManager.getAdManager().requestPermissionIfNecessary(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(v2AdSrc.getSlotId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        SplashAdHandler adHandler = new SplashAdHandler(v2AdSrc, autoReport, splashListener, container, activity);
        // The last argument is the SDK's splash load timeout in milliseconds, here 2000. The
        // handler gets both the container and the activity to show the result.
        adNative.loadSplashAd(adSlot, adHandler, 2000);
    }

    /**
     * Check order is slot, app id, then activity. Width is the shorter screen side and height is
     * AppConfig.bannerDpHeight. For example, screen values 1080 and 2340 give a width of 1080.
     */
    public static void loadCsjBanner(Activity activity,
                                     LoadListener loadListener,
                                     V2AdSrc v2AdSrc,
                                     boolean autoReport) {
        if (v2AdSrc == null || android.text.TextUtils.isEmpty(v2AdSrc.getSlotId())) {
            if (loadListener != null) {
                loadListener.onError(AppConfig.slotUnconfiguredHint);
            }
            return;
        }
        if (android.text.TextUtils.isEmpty(v2AdSrc.getAppId())) {
            if (loadListener != null) {
                loadListener.onError(AppConfig.appIdMissingHint);
            }
            return;
        }
        if (activity == null) {
            if (loadListener != null) {
                loadListener.onError(AppConfig.activityNotRunningHint);
            }
            return;
        }
        bannerSrc = v2AdSrc;
        int dpH = AppConfig.bannerDpHeight;
        Lg.d("loadCSJBanner bannerdpH " + dpH);
        int screenWidth = AdLoader.getScreenWidth(activity);
        int screenHeight = AdLoader.getScreenHeight(activity);
        // The smaller side is used so the width fits in both orientations. It is passed as
        // returned by AdLoader, while loadNativeBanner converts its width with pxToDp.
        int minSide = Math.min(screenWidth, screenHeight);
        AdSdkManager.init(activity, bannerSrc.getAppId());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerSrc.getSlotId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(minSide, dpH)
                .setImageAcceptedSize(minSide, dpH)
                .setAdCount(1)
                .build();
        TTAdNative adNative = AdSdkManager.getAdManager().createAdNative(activity);
        adNative.loadBannerAd(adSlot, new BannerLoadListener(activity, v2AdSrc, loadListener, autoReport));
    }

    /**
     * A loaded classic banner takes priority over a banner express ad. Neither is cleared, so show
     * can repeat. With neither ad loaded, the caller gets loadAdFirstHint.
     */
    public static void showCsjBanner(Activity activity,
                                     ViewGroup bannerContainer,
                                     AdvertListener advertListener) {
        TTBannerAd bannerAd = AdManager.bannerAd;
        if (bannerAd != null) {
            bannerAd.setBannerInteractionListener(new BannerInteractionListener(advertListener));
            AdManager.bannerAd.setDownloadListener(new BannerDownloadListener());
            AdManager.bannerAd.setShowDislikeIcon(new BannerDislikeListener(advertListener));
            // The previous container is emptied first, so the banner view is never left attached
            // to two containers when the caller switches containers.
            ViewGroup oldContainer = AdManager.bannerContainer;
            if (oldContainer != null) {
                oldContainer.removeAllViews();
                AdManager.bannerContainer = null;
            }
            AdManager.bannerContainer = bannerContainer;
            // Empties the new container so the banner view becomes its only child. This is also
            // needed when the old and new containers are the same view group.
            bannerContainer.removeAllViews();
            AdManager.bannerContainer.addView(AdManager.bannerAd.getBannerView());
            return;
        }
        if (bannerExpressAd != null) {
            if (activity == null) {
                if (advertListener != null) {
                    advertListener.onError(AppConfig.activityNotRunningHint);
                }
                return;
            }
            if (bannerExpressAd == null) {
                if (advertListener != null) {
                    advertListener.onError(AppConfig.loadAdFirstHint);
                }
                return;
            }
            Lg.d("showCSJNativeBanner mTTNativeExpressAd " + bannerExpressAd);
            // For the express ad, the container goes only to the interaction listener. No view is
            // added to it in this method.
            bannerExpressAd.setExpressInteractionListener(new NativeBannerInteractionListener(advertListener, bannerContainer));
            bannerExpressAd.setDislikeCallback(activity, new NativeBannerDislikeListener(advertListener));
            bannerExpressAd.render();
            return;
        }
        if (advertListener != null) {
            advertListener.onError(AppConfig.loadAdFirstHint);
        }
    }

    /**
     * Destroys the express banner, drops the classic banner reference without destroying it, and
     * empties the container. An exception at any step is logged and skips the steps after it.
     */
    public static void closeCsjBanner() {
        try {
            TTNativeExpressAd expressAd = bannerExpressAd;
            if (expressAd != null) {
                expressAd.destroy();
                bannerExpressAd = null;
            }
            TTBannerAd bannerAd = AdManager.bannerAd;
            if (bannerAd != null) {
                AdManager.bannerAd = null;
            }
            ViewGroup container = bannerContainer;
            if (container != null) {
                container.removeAllViews();
                bannerContainer = null;
            }
        } catch (Exception e) {
            Lg.d("closeCSJBanner fail");
        }
    }

    /**
     * Check order is slot, app id, then activity. It requests one express ad sized from
     * AppConfig.nativeWidth and AppConfig.nativeHeight.
     */
    public static void loadCsjNative(Activity activity,
                                     V2AdSrc v2AdSrc,
                                     NAdLoadListener<NativeInfo> nAdLoadListener,
                                     boolean autoReport) {
        if (v2AdSrc == null || android.text.TextUtils.isEmpty(v2AdSrc.getSlotId())) {
            if (nAdLoadListener != null) {
                nAdLoadListener.onError(AppConfig.slotUnconfiguredHint);
            }
            return;
        }
        if (android.text.TextUtils.isEmpty(v2AdSrc.getAppId())) {
            if (nAdLoadListener != null) {
                nAdLoadListener.onError(AppConfig.appIdMissingHint);
            }
            return;
        }
        if (activity == null) {
            if (nAdLoadListener != null) {
                nAdLoadListener.onError(AppConfig.activityNotRunningHint);
            }
            return;
        }
        // renderCsjNative later passes this stored source to NativeInfo.render, so it must come
        // from the same load as the NativeInfo being rendered.
        nativeSrc = v2AdSrc;
        AdSdkManager.init(activity, nativeSrc.getAppId());
        TTAdManager ttAdManager = AdSdkManager.getAdManager();
        ttAdManager.requestPermissionIfNecessary(AppConfig.application.getApplicationContext());
        TTAdNative adNative = ttAdManager.createAdNative(activity);
        float adWidth = AppConfig.nativeWidth;
        float adHeight = AppConfig.nativeHeight;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(nativeSrc.getSlotId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .build();
        // The same adNative is handed to the callback, so follow-up loads can reuse it.
        adNative.loadNativeExpressAd(adSlot, new ExpressAdLoadListener(v2AdSrc, adNative, nAdLoadListener, autoReport));
    }

    /**
     * Returns silently on a null nativeInfo, so the show listener gets no callback in that case.
     */
    public static void renderCsjNative(Activity activity,
                                       ViewGroup nativeContainer,
                                       NativeInfo nativeInfo,
                                       NAdShowListener nAdShowListener) {
        if (nativeInfo == null) return;
        nativeInfo.render(nativeContainer, activity, nAdShowListener, nativeSrc);
    }

    /**
     * For example, a 1080x1920 screen gives 1080 * 7 / 10 = 756 px. The cast truncates fractions,
     * so a 1079 px side gives 755.3, which becomes 755.
     */
    static void loadInteractionExpressAd(TTAdNative adNative, LoadListener loadListener, boolean autoReport) {
        // Square ad of 70% of the shorter screen side, converted to dp
        int sidePx = (int) (Math.min(AppConfig.application.getResources().getDisplayMetrics().widthPixels,
                AppConfig.application.getResources().getDisplayMetrics().heightPixels) * 7.0F / 10.0F);
        int sideDp = AdLoader.pxToDp(AppConfig.application, sidePx);
        // Dereferences interactionSrc, so this must run after loadCsjInteraction has stored a
        // non-null source.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(interactionSrc.getSlotId()).setSupportDeepLink(true).setAdCount(1);
        float size = sideDp;
        adNative.loadInteractionExpressAd(builder.setExpressViewAcceptedSize(size, size).setImageAcceptedSize(sideDp, sideDp).build(),
                new NativeCpLoadListener(adNative, loadListener, autoReport));
    }

    /**
     * Uses the source passed in, not interactionSrc, and requests a fixed 600x600 image.
     */
    static void loadInteractionAd(V2AdSrc v2AdSrc, TTAdNative adNative, LoadListener loadListener, boolean autoReport) {
        adNative.loadInteractionAd(new AdSlot.Builder().setCodeId(v2AdSrc.getSlotId()).setSupportDeepLink(true)
                .setImageAcceptedSize(600, 600).build(), new InteractionAdLoadListener(v2AdSrc, autoReport, loadListener));
    }

    /**
     * Same load path as loadCsjRewardVideo, but the express size is left at -1.
     */
    static void loadRewardVideoNonExpress(Activity activity, LoadListener loadListener, V2AdSrc v2AdSrc, boolean autoReport) {
        loadRewardVideoInternal(activity, loadListener, v2AdSrc, autoReport, false);
    }

    /**
     * The width is the shorter screen side converted with pxToDp, and the height is
     * bannerDpHeight. Unlike loadCsjBanner, AdSdkManager.init is not called here, so the SDK must
     * already be set up.
     */
    static void loadNativeBanner(Activity activity, String slotId, LoadListener loadListener, boolean autoReport) {
        int widthDp = AdLoader.pxToDp(activity,
                Math.min(activity.getResources().getDisplayMetrics().widthPixels,
                        activity.getResources().getDisplayMetrics().heightPixels));
        Lg.d("loadCSJNativeBanner bannerdpH " + AppConfig.bannerDpHeight);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(slotId).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, AppConfig.bannerDpHeight).setNativeAdType(1)
                .setImageAcceptedSize(widthDp, AppConfig.bannerDpHeight).build();
        AdSdkManager.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new NativeBannerLoadListener(autoReport, loadListener));
    }

    /**
     * Requests one feed ad with a fixed 640x320 image size. The raw NAdLoadListener is passed
     * through to the callback.
     */
    static void loadFeedAd(String slotId, TTAdNative adNative, NAdLoadListener nAdLoadListener, boolean autoReport) {
        adNative.loadFeedAd(new AdSlot.Builder().setCodeId(slotId).setSupportDeepLink(true).setImageAcceptedSize(640, 320)
                .setAdCount(1).build(), new FeedAdLoadListener(autoReport, nAdLoadListener));
    }
}
