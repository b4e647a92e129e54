/*
 * Static entry point that loads and shows ads from three SDKs: the openadsdk TT* classes, the qq.e
 * classes, and the MTG reward-video handler. Each format has a load method and a show method. A
 * load method checks the app id and the Activity, then takes the first slot code from a
 * comma-separated config string. It then builds the SDK request and hands the result to a callback
 * adapter. Loaded ad objects live in static fields that the matching show method reads. Several
 * show methods clear their field after showing, so every show needs a fresh load. The class also
 * looks up ad settings in adParam and converts screen sizes and dp values.
 */
package com.valdavo.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdParam;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.bean.V2AdTag;
import com.valdavo.bean.V2AdType;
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
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * All members are static, so the loaded ads and listeners below are shared across the process. A
 * load followed by a show acts on whatever the latest load left in these fields.
 */
public final class AdLoader {

    /**
     * One listener slot is shared by three show paths: showInterstitial, showGdtRewardVideo and
     * showFullScreenInterstitial. Each of them overwrites it, so only the listener from the most
     * recent of those calls is held.
     */
    static AdvertListener interstitialListener;//广点通插屏、全屏和激励视频共用
    /**
     * Created and loaded by loadInterstitial, read by showInterstitial. closeInterstitial closes
     * it, destroys it and resets it to null.
     */
    static UnifiedInterstitialAD interstitialAd;//广点通插屏广告

    /**
     * Holds a ViewGroup in a static field, which is why the lint warning is suppressed.
     * closeBanner and the next showBanner clear it so the old container's views are dropped.
     */
    @SuppressLint("StaticFieldLeak")
    static ViewGroup bannerContainer;//穿山甲banner容器

    /**
     * Replaced on every loadGdtRewardVideo. showGdtRewardVideo checks its shown flag and expiry
     * before showing it.
     */
    static RewardVideoAD gdtRewardVideoAd;//广点通激励视频

    /**
     * Set by loadFullScreenInterstitial. closeFullScreenInterstitial closes, destroys and nulls it
     * before each new load.
     */
    static UnifiedInterstitialAD gdtFullScreenAd;//广点通全屏广告

    /**
     * The express ad that showExpressAd renders. It takes priority over interactionAd when both
     * are present.
     */
    static TTNativeExpressAd expressAd;//穿山甲原生插屏广告
    /**
     * showBanner renders this only when bannerAd is null. closeBanner destroys it.
     */
    static TTNativeExpressAd nativeExpressAd;//穿山甲原生banner广告
    static TTInteractionAd interactionAd;//穿山甲插屏广告
    /**
     * showRewardVideo reads this and sets it back to null after calling showRewardVideoAd.
     */
    static TTRewardVideoAd rewardVideoAd;//穿山甲激励视频

    /**
     * showFullScreenVideo reads this and nulls it once the show call is made.
     */
    static TTFullScreenVideoAd fullScreenVideoAd;//穿山甲全屏广告
    /**
     * showBanner checks this before nativeExpressAd. closeBanner only drops the reference and does
     * not destroy it.
     */
    static TTBannerAd bannerAd;//穿山甲banner广告

    /**
     * Created by loadGdtBanner with a fresh UnifiedBannerView after the previous one is destroyed.
     * showGdtBanner places it into a container.
     */
    static UnifiedBannerView gdtBannerView;//广点通banner
    /**
     * Replaced on each showGdtBanner call, so it only ever refers to the latest caller's listener.
     */
    static AdvertListener gdtBannerListener;//单独监听banner

    /**
     * Set by renderNativeInfoWithListener before the NativeInfo renders, so the latest caller's
     * listener is the one stored.
     */
    static NAdShowListener nativeShowListener;//原生信息流监听
    /**
     * Replaced with a new handler on each loadMtRewardVideo. showMtRewardVideo requires it to be
     * non-null and ready.
     */
    static MTGRewardVideoHandler mtRewardHandler;//Mintegral激励视频

    /**
     * Replaced on each showMtRewardVideo call. Errors found during that call are reported through
     * it.
     */
    static AdvertListener mtRewardListener;//Mintegral激励视频监听

    /**
     * Ad settings read by findAdType. When it is null, findAdType returns null.
     */
    public static V2AdParam adParam;//广告配置信息

    //region SDK获取

    /**
     * 判断sdk是否开通
     *
     * @param sdkType sdk类型
     * @return 是否开通
     */
    public static boolean isSdkEnabled(SdkTypeEnum sdkType) {
        // Membership is decided by List.contains over AppConfig.sdkTypes. A value that appears
        // more than once changes nothing.
        List<SdkTypeEnum> sdkTypes = Arrays.asList(AppConfig.sdkTypes);
        return sdkTypes.contains(sdkType);
    }

    /**
     * 获取adType
     *
     * @param adTypeEnum 广告类型
     * @return adType
     */
    public static V2AdType findAdType(AdTypeEnum adTypeEnum) {
        // Stays null when there is no config or no type matches. Callers must therefore handle a
        // null result.
        V2AdType result = null;
        if (adParam == null || adParam.getAdTypes() == null) {
            return result;
        }

        // Returns the first type whose enum matches. Later entries with the same enum are never
        // reached.
        for (V2AdType type : adParam.getAdTypes()) {
            if (type.getTypeEnum() == adTypeEnum) {
                result = type;
                break;
            }
        }

        return result;
    }

    /**
     * 根据标识和sdktype获取adTag
     *
     * @param adType   adType
     * @param tag      标识
     * @param sdkTypes sdktypes
     * @return adTag
     */
    @SuppressWarnings("all")
    public static V2AdTag findAdTag(V2AdType adType, String tag, SdkTypeEnum sdkTypes) {
        // Null is returned when adType is null, has no tags, or, in the SDK branch, no tag has a
        // matching source.
        V2AdTag result = null;
        if (adType == null
                || adType.getTags() == null
                || adType.getTags().size() <= 0) {
            return result;
        }

        // The SDK-type search runs only when a type is given and tag is empty. Given a type and a
        // non-empty tag, the else branch runs and the type is ignored.
        if (sdkTypes != null && TextUtils.isEmpty(tag)) {//拥有sdk类型的广告配置
            for (V2AdTag adTag : adType.getTags()) {
                // Once a tag matches, the loop still runs to the end but skips every later tag.
                // The first tag listing the SDK wins. Example: tags A(srcs X) and B(srcs Y, X)
                // with sdkTypes X gives A.
                if (result == null) {
                    if (adTag.getSrcs() == null || adTag.getSrcs().size() <= 0) {
                        continue;
                    }

                    for (V2AdSrc adSrc : adTag.getSrcs()) {
                        if (adSrc.getSdkTypeEnum() == sdkTypes) {
                            result = adTag;
                            break;
                        }
                    }
                }
            }
        } else {//拥有指定标识的广告配置
            // The first tag is the default. An empty tag returns it at once, and a tag name with
            // no match also falls back to it.
            result = adType.getTags().get(0);

            if (TextUtils.isEmpty(tag)) {
                return result;
            }

            // Example: tags "home" and "end" with tag "end" gives the second tag. Tag "none"
            // matches nothing and keeps the first tag.
            for (V2AdTag adTag : adType.getTags()) {
                if (tag.equals(adTag.getTag())) {
                    result = adTag;
                    break;
                }
            }
        }

        return result;
    }
    //endregion

    //region util

    /**
     * 字符串转换为List<String>
     *
     * @param source    字符串
     * @param splitFlag 分割符
     * @return List<String>
     */
    public static ArrayList<String> splitToList(String source, String splitFlag) {
        // Always returns a new list, never null. A null or empty source gives an empty list.
        ArrayList<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(source)) {
            // String.split treats splitFlag as a regular expression and drops trailing empty
            // parts. Example: "a,b," split on "," gives [a, b]. ",a" gives ["", "a"], and firstOf
            // then returns "".
            Collections.addAll(result, source.split(splitFlag));
        }
        return result;
    }

    /**
     * 获取第一个code位
     *
     * @param codes 数据
     * @return code位
     */
    public static String firstOf(ArrayList<String> codes) {
        // Returns "" for a null or empty list. Every load method treats that "" the same as a
        // missing slot and reports emptySlotMessage.
        String result = "";
        if (codes != null && codes.size() > 0) {
            result = codes.get(0);
        }

        return result;
    }
    //endregion

    //region 穿山甲全屏视频
    //region 穿山甲全屏视频的广告加载

    /**
     * 加载穿山甲全屏广告信息
     *
     * @param activity  Activity
     * @param listener  监听
     * @param autoLoad  是否自动加载
     */
    public static void loadFullScreenVideo(final Activity activity, LoadListener listener, final boolean autoLoad) {
        // Checks run in order: app id, then Activity, then slot code. Each failure calls the
        // listener once and returns before the SDK is touched.
        if (TextUtils.isEmpty(AdConfig2.csjAppId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        if (activity == null) {
            if (listener != null) listener.onError(AppConfig.activityNullMessage);
            return;
        }

        // Only the first code from the comma-separated csjFullScreenId is used. Example: "111,222"
        // loads slot "111".
        String slotCode = firstOf(splitToList(AdConfig2.csjFullScreenId, ","));

        if (TextUtils.isEmpty(slotCode)) {
            if (listener != null) listener.onError(AppConfig.emptySlotMessage);
            return;
        }

        // The SDK is initialised here, after validation and before getAdManager(). Every TT load
        // method here calls init before asking for the manager.
        AdSdkManager.init(activity, AdConfig2.csjAppId);
        // Requests a vertical full-screen video, with an image size of 1080x1920 and an express
        // view size of 500x500.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotCode)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        // The load result goes to FullVideoLoadAdapter along with autoLoad and the listener. This
        // method itself never sets fullScreenVideoAd.
        AdSdkManager.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new FullVideoLoadAdapter(autoLoad, listener));
    }

    //endregion

    //region 穿山甲全屏视频的广告展示

    /**
     * 展示穿山甲全屏视频
     *
     * @param activity Activity
     * @param listener 监听
     */
    public static void showFullScreenVideo(final Activity activity, AdvertListener listener) {
        if (TextUtils.isEmpty(AdConfig2.csjAppId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        if (activity == null) {
            if (listener != null) listener.onError(AppConfig.activityNullMessage);
            return;
        }

        // Without a prior successful load this reports loadAdFirstMessage. That also happens on a
        // second show with no new load in between.
        if (fullScreenVideoAd == null) {
            if (listener != null) listener.onError(AppConfig.loadAdFirstMessage);
            return;
        }

        // Fresh interaction and download listeners are attached on each show, so the caller's
        // listener gets this show's events.
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new FullVideoInteractionAdapter(listener));
        fullScreenVideoAd.setDownloadListener(new FullVideoDownloadAdapter());
        fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        // The field is cleared right after the show call, so the same loaded ad cannot be shown
        // twice from here.
        fullScreenVideoAd = null;
    }
    //endregion
    //endregion

    //region CP激励视频
    //region 穿山甲激励视频
    //region 穿山甲激励视频广告加载

    /**
     * 加载穿山甲激励视频（竖屏）
     *
     * @param activity Activity
     * @param listener 监听
     * @param autoLoad 是否自动加载激励视频
     */
    static void loadRewardVideoPortrait(Activity activity, LoadListener listener, boolean autoLoad) {
        // Same as the landscape variant except for the landscape flag. It is package-private,
        // while the landscape method is public.
        loadRewardVideoSlot(activity, listener, autoLoad, false);
    }

    /**
     * 加载穿山甲激励视频（横屏）
     *
     * @param activity Activity
     * @param listener 监听
     * @param autoLoad 是否自动加载激励视频
     */
    public static void loadRewardVideoLandscape(Activity activity, LoadListener listener, boolean autoLoad) {
        loadRewardVideoSlot(activity, listener, autoLoad, true);
    }

    /**
     * 加载穿山甲激励视频广告位
     *
     * @param activity  Activity
     * @param listener  LoadListener
     * @param autoLoad  是否自动加载激励视频
     * @param landscape 是否是横屏
     */
    private static void loadRewardVideoSlot(Activity activity, LoadListener listener, boolean autoLoad, boolean landscape) {
        // There is no Activity null check here, unlike the other loaders. The Activity goes
        // straight to init and createAdNative.
        if (TextUtils.isEmpty(AdConfig2.csjAppId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        // Takes the first code from csjRewardId. An empty or leading-comma config stops here with
        // emptySlotMessage.
        String codeId = firstOf(splitToList(AdConfig2.csjRewardId, ","));
        if (TextUtils.isEmpty(codeId)) {
            if (listener != null) listener.onError(AppConfig.emptySlotMessage);
            return;
        }

        Lg.d("csj_appid->" + AdConfig2.csjAppId + " csj_rewardid->" + codeId);

        AdSdkManager.init(activity, AdConfig2.csjAppId);

        // The reward name, an amount of 3, and empty user id and media extra strings are sent with
        // every request. Express size is 500x500 in landscape and -1x-1 in portrait, and
        // orientation follows the same flag.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(landscape ? 500 : -1, !landscape ? -1 : 500)
                .setUserID("")
                .setMediaExtra("")
                .setOrientation(landscape ? TTAdConstant.HORIZONTAL : TTAdConstant.VERTICAL)
                .build();

        // The landscape flag, the Activity, the listener and autoLoad are all passed on to
        // CsjRewardVideoLoader with the load result.
        AdSdkManager.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new CsjRewardVideoLoader(landscape, activity, listener, autoLoad));
    }
    //endregion

    //region 穿山甲激励视频广告展示

    /**
     * 展示穿山甲激励视频
     *
     * @param activity Activity
     * @param listener 监听
     */
    public static void showRewardVideo(final Activity activity, AdvertListener listener) {
        if (TextUtils.isEmpty(AdConfig2.csjAppId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        // The loaded-ad check runs before the Activity check here. A missing ad with a null
        // Activity therefore reports loadAdFirstMessage.
        if (rewardVideoAd == null) {
            if (listener != null) listener.onError(AppConfig.loadAdFirstMessage);
            return;
        }

        if (activity == null) {
            if (listener != null) listener.onError(AppConfig.activityNullMessage);
            return;
        }

        // New reward and download listeners are attached on every show, replacing any from an
        // earlier show of the same ad.
        rewardVideoAd.setRewardAdInteractionListener(new CsjRewardVideoListener(listener));
        rewardVideoAd.setDownloadListener(new CsjDownloadListener2());
        // Shown with the custom-scene constant and the fixed scene name "scenes_test".
        rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        // Cleared after showing, so each reward video must be loaded again before the next
        // showRewardVideo.
        rewardVideoAd = null;
    }
    //endregion
    //endregion
    //endregion

    //region 穿山甲插屏广告
    //region 穿山甲插屏广告的广告加载

    /**
     * 加载穿山甲插屏广告信息
     *
     * @param activity Activity
     * @param listener 监听
     * @param autoLoad 是否自动加载
     */
    public static void loadRewardVideoOnUi(final Activity activity, final LoadListener listener, final boolean autoLoad) {
        if (TextUtils.isEmpty(AdConfig2.csjAppId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        if (activity == null) {
            if (listener != null) listener.onError(AppConfig.activityNullMessage);
            return;
        }

        // The value handed on as the code id is csjAppId itself. loadInteractionAd later reads its
        // own slot code from csjCpId.
        final String codeId = AdConfig2.csjAppId;
        // The load is posted to the UI thread through InteractionAdLoader, so this method returns
        // before any load starts.
        activity.runOnUiThread(new InteractionAdLoader(activity, codeId, listener, autoLoad));
    }

    /**
     * 使用已创建的TTAdNative加载穿山甲插屏广告
     *
     * @param adNative TTAdNative
     * @param listener 监听
     * @param autoLoad 是否自动加载
     */
    static void loadInteractionAd(TTAdNative adNative, LoadListener listener, boolean autoLoad) {
        // Expects a TTAdNative that the caller has already made. It only validates the csjCpId
        // slot and builds a 600x600 request.
        String codeId = firstOf(splitToList(AdConfig2.csjCpId, ","));
        if (TextUtils.isEmpty(codeId)) {
            if (listener != null) listener.onError(AppConfig.emptySlotMessage);
            return;
        }

        // The slot code and autoLoad go to InteractionAdLoadListener2 together with the listener,
        // for use when the result arrives.
        adNative.loadInteractionAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 600)
                .build(), new InteractionAdLoadListener2(codeId, autoLoad, listener));
    }
    //endregion

    //region 穿山甲插屏广告的广告展示

    /**
     * 展示插屏广告
     *
     * @param activity Activity
     * @param listener 监听器
     */
    public static void showExpressAd(final Activity activity, AdvertListener listener) {
        if (TextUtils.isEmpty(AdConfig2.csjAppId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        if (activity == null) {
            if (listener != null) listener.onError(AppConfig.activityNullMessage);
            return;
        }

        // The express ad is checked first. interactionAd is used only when no express ad is held.
        if (expressAd != null) {
            if (expressAd == null) {
                if (listener != null) listener.onError(AppConfig.noAdMessage);
                return;
            }

            // closeExpressAd runs on the same express ad before it is rendered again. Failures
            // inside it are only logged.
            closeExpressAd();

            Lg.d("APICSJ onNativeExpressAdLoad: ");
            // render() is requested first, and the interaction and download listeners are attached
            // after that call.
            expressAd.render();
            expressAd.setExpressInteractionListener(new CpExpressInteractionListener(listener, activity));
            expressAd.setDownloadListener(new CpDownloadListener());
        } else if (interactionAd != null) {
            interactionAd.setAdInteractionListener(new CpInteractionAdListener(listener));
            interactionAd.setDownloadListener(new CpDownloadListener());
            interactionAd.showInteractionAd(activity);
        } else {
            if (listener != null) listener.onError(AppConfig.loadAdFirstMessage);
        }
    }

    /**
     * Does nothing when no express ad is held.
     */
    public static void closeExpressAd() {
        try {
            if (expressAd == null) {
                return;
            }
            // 通过反射调用SDK内部的关闭方法
            Method method = expressAd.getClass().getDeclaredMethod("a");
            method.setAccessible(true);
            method.invoke(expressAd);

        } catch (Exception e) {
            Lg.d("Util run: close fail");
        }
    }
    //endregion
    //endregion

    //region 穿山甲开屏广告

    /**
     * 加载并展示穿山甲开屏广告
     *
     * @param activity  Activity
     * @param container 开屏容器
     * @param listener  监听
     * @param autoLoad  是否自动加载
     */
    public static void loadSplash(Activity activity, ViewGroup container, SplashListener listener, boolean autoLoad) {
        // No Activity null check is made. The Activity is used directly for init, createAdNative
        // and the permission request.
        if (TextUtils.isEmpty(AdConfig2.csjAppId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        // Unlike the other loaders, init and the permission request run before the slot code is
        // checked. So an empty csjSplashId still initialises the SDK.
        AdSdkManager.init(activity, AdConfig2.csjAppId);
        // Permission is requested here with the application context, and again below with the
        // Activity.
        AdSdkManager.getAdManager().requestPermissionIfNecessary(AppConfig.application.getApplicationContext());

        String codeId = firstOf(splitToList(AdConfig2.csjSplashId, ","));
        if (TextUtils.isEmpty(codeId)) {
            if (listener != null) listener.onError(AppConfig.emptySlotMessage);
            return;
        }

        TTAdNative adNative = AdSdkManager.getAdManager().createAdNative(activity);
        AdSdkManager.getAdManager().requestPermissionIfNecessary(activity);
        // The final argument, 2000, is the load timeout in milliseconds. The container and
        // Activity go to SplashLoadAdapter, because this method both loads and shows.
        adNative.loadSplashAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build(), new SplashLoadAdapter(autoLoad, listener, container, activity), 2000);
    }
    //endregion

    //region 穿山甲banner广告
    //region 穿山甲banner广告的广告加载

    /**
     * 加载穿山甲banner信息
     *
     * @param activity Activity
     * @param listener 监听
     * @param autoLoad 是否自动加载banner
     */
    public static void loadBanner(Activity activity, LoadListener listener, boolean autoLoad) {
        // Same check order as the other loaders: app id, Activity, then the first code of
        // csjBannerId.
        if (TextUtils.isEmpty(AdConfig2.csjAppId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        if (activity == null) {
            if (listener != null) listener.onError(AppConfig.activityNullMessage);
            return;
        }

        String slotCode = firstOf(splitToList(AdConfig2.csjBannerId, ","));

        if (TextUtils.isEmpty(slotCode)) {
            if (listener != null) listener.onError(AppConfig.emptySlotMessage);
            return;
        }

        Lg.d("loadCSJBanner bannerdpH " + AppConfig.bannerDpHeight);

        // The slot height is whatever AppConfig.bannerDpHeight holds, the same value logged above.
        int height = AppConfig.bannerDpHeight;
        // The shorter side of the real display, in pixels, is the width. Example: a 1080x2340
        // portrait screen gives 1080, and so does the same screen in landscape.
        int width = Math.min(getScreenWidth(activity), getScreenHeight(activity));

        AdSdkManager.init(activity, AdConfig2.csjAppId);
        // The same width and height go into both the express size and the image size. Only one ad
        // is requested.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotCode)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(width, height)
                .setAdCount(1)
                .build();

        // The result goes to BannerLoadAdapter along with the Activity, the listener and autoLoad.
        AdSdkManager.getAdManager().createAdNative(activity).loadBannerAd(adSlot, new BannerLoadAdapter(activity, listener, autoLoad));
    }

    /**
     * 加载穿山甲原生banner信息
     *
     * @param activity Activity
     * @param listener 监听
     * @param autoLoad 是否自动加载banner
     */
    static void loadNativeBanner(Activity activity, LoadListener listener, boolean autoLoad) {
        // There is no Activity null check, but the Activity is dereferenced below for display
        // metrics.
        if (TextUtils.isEmpty(AdConfig2.csjAppId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        String slotCode = firstOf(splitToList(AdConfig2.csjBannerId, ","));

        if (TextUtils.isEmpty(slotCode)) {
            if (listener != null) listener.onError(AppConfig.emptySlotMessage);
            return;
        }

        AdSdkManager.init(activity, AdConfig2.csjAppId);
        // The shorter side of the display metrics is converted from pixels to dp. Example: 1080 px
        // at density 2.75 gives 392.7 + 0.5, truncated to 393 dp.
        int width = pxToDp(activity,
                Math.min(activity.getResources().getDisplayMetrics().widthPixels,
                        activity.getResources().getDisplayMetrics().heightPixels));
        Lg.d("loadCSJNativeBanner bannerdpH " + AppConfig.bannerDpHeight);
        // The dp width and AppConfig.bannerDpHeight are used for both the express and image sizes.
        // Native ad type 1 is requested.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotCode)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, AppConfig.bannerDpHeight)
                .setNativeAdType(1)
                .setImageAcceptedSize(width, AppConfig.bannerDpHeight)
                .build();

        // This path uses loadBannerExpressAd, while loadBanner uses loadBannerAd. The two paths
        // produce the two banner kinds that showBanner tells apart.
        AdSdkManager.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new BannerNativeLoadListener(autoLoad, listener));
    }
    //endregion

    //region 穿山甲banner广告的广告展示

    /**
     * 显示banner
     *
     * @param activity  Activity
     * @param container ViewGroup
     * @param listener  监听
     */
    public static void showBanner(Activity activity, @NonNull ViewGroup container, AdvertListener listener) {
        if (TextUtils.isEmpty(AdConfig2.csjAppId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        // A banner ad takes priority. The native express banner is used only when bannerAd is
        // null.
        if (bannerAd != null) {
            bannerAd.setBannerInteractionListener(new BannerInteractionAdapter(listener));

            bannerAd.setDownloadListener(new BannerDownloadListener2());

            bannerAd.setShowDislikeIcon(new BannerDislikeCallback(listener));

            // Views are first cleared from the previous container. Its banner view is then free to
            // be added elsewhere, since an Android view can have only one parent.
            if (bannerContainer != null) {
                bannerContainer.removeAllViews();
                bannerContainer = null;
            }
            // The new container is stored so that closeBanner or the next showBanner can clear it.
            // Its existing children are removed before the banner view is added.
            bannerContainer = container;
            container.removeAllViews();
            bannerContainer.addView(bannerAd.getBannerView());
        } else if (nativeExpressAd != null) {
            if (TextUtils.isEmpty(AdConfig2.csjAppId)) {
                if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
                return;
            }


            if (activity == null) {
                if (listener != null) listener.onError(AppConfig.activityNullMessage);
                return;
            }

            if (nativeExpressAd == null) {
                if (listener != null) listener.onError(AppConfig.loadAdFirstMessage);
                return;
            }

            Lg.d("showCSJNativeBanner mTTNativeExpressAd " + nativeExpressAd);
            nativeExpressAd.setExpressInteractionListener(new BannerExpressInteractionListener(listener, container));
            nativeExpressAd.setDislikeCallback(activity, new BannerShowDislikeCallback(listener));
            nativeExpressAd.render();
        } else {
            if (listener != null) listener.onError(AppConfig.loadAdFirstMessage);
        }
    }

    /**
     * Safe to call when nothing is loaded. Each step checks its own field, and any exception is
     * logged instead of thrown.
     */
    public static void closeBanner() {
        try {
            if (nativeExpressAd != null) {
                // Only the native express banner is destroyed. The plain banner below is simply
                // released.
                nativeExpressAd.destroy();
                nativeExpressAd = null;
            }
            if (bannerAd != null) {
                bannerAd = null;
            }

            // Clearing the stored container removes the banner from the screen and drops the
            // static reference to the view tree.
            if (bannerContainer != null) {
                bannerContainer.removeAllViews();
                bannerContainer = null;
            }
        } catch (Exception e) {
            Lg.d("closeCSJBanner fail");
        }
    }
    //endregion
    //endregion

    //region 穿山甲自渲染广告
    //region 穿山甲自渲染广告的广告加载

    /**
     * 加载自渲染信息流广告信息
     *
     * @param mActivity Activity
     * @param listener  监听
     * @param autoLoad  是否自动加载
     */
    public static void loadNativeExpress(Activity mActivity, NAdLoadListener<NativeInfo> listener, boolean autoLoad) {
        // Checks run in order: app id, Activity, then the first code of csjXxlId. Each failure
        // stops before the SDK is initialised.
        if (TextUtils.isEmpty(AdConfig2.csjAppId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        if (mActivity == null) {
            if (listener != null) listener.onError(AppConfig.activityNullMessage);
            return;
        }

        String codeId = firstOf(splitToList(AdConfig2.csjXxlId, ","));

        if (TextUtils.isEmpty(codeId)) {
            if (listener != null) listener.onError(AppConfig.emptySlotMessage);
            return;
        }

        AdSdkManager.init(mActivity, AdConfig2.csjAppId);

        TTAdManager ttAdManager = AdSdkManager.getAdManager();
        // Permission is requested with the application context before the TTAdNative is created
        // for the Activity.
        ttAdManager.requestPermissionIfNecessary(AppConfig.application.getApplicationContext());
        TTAdNative mTTAdNative = ttAdManager.createAdNative(mActivity);

        final float expressViewWidth;
        // The express size comes from AppConfig.nativeWidth and nativeHeight, not from the screen
        // size.
        expressViewWidth = AppConfig.nativeWidth;
        float expressViewHeight = AppConfig.nativeHeight;
        // One express ad is requested at the size given by AppConfig.nativeWidth and nativeHeight.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();

        // The same TTAdNative is passed to ExpressNativeLoadListener. loadFeedAd needs such an
        // already-created TTAdNative.
        mTTAdNative.loadNativeExpressAd(adSlot, new ExpressNativeLoadListener(mTTAdNative, listener, autoLoad));
    }

    /**
     * 使用已创建的TTAdNative加载穿山甲信息流广告
     *
     * @param adNative TTAdNative
     * @param listener 监听
     * @param autoLoad 是否自动加载
     */
    static void loadFeedAd(TTAdNative adNative, NAdLoadListener listener, boolean autoLoad) {
        // Reads the same csjXxlId slot as loadNativeExpress. It does not initialise the SDK, so
        // the caller's TTAdNative must already exist.
        String codeId = firstOf(splitToList(AdConfig2.csjXxlId, ","));
        if (TextUtils.isEmpty(codeId)) {
            if (listener != null) listener.onError(AppConfig.emptySlotMessage);
            return;
        }

        // Requests one feed ad with a 640x320 image size. The result goes to FeedAdLoadListener2.
        adNative.loadFeedAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build(), new FeedAdLoadListener2(autoLoad, listener));
    }
    //endregion

    //region 穿山甲自渲染广告的广告展示

    /**
     * 渲染自渲染信息流广告信息
     *
     * @param mActivity Activity
     * @param container 父布局容器
     * @param info      NativeInfo
     * @param listener  监听
     */
    public static void renderNativeInfo(Activity mActivity, ViewGroup container, NativeInfo info, NAdShowListener listener) {
        // A null info does nothing and does not call the listener. Otherwise the NativeInfo does
        // the rendering with the container, Activity and listener.
        if (info != null) {
            info.render(container, mActivity, listener);
        }
    }
    //endregion
    //endregion

    //region 广点通插屏

    /**
     * 关闭插屏
     */
    public static void closeInterstitial() {
        // Closes, destroys and nulls the ad. When no ad is held, the call does nothing, so it is
        // safe to repeat.
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * 加载广点通插屏广告
     *
     * @param activity Activity
     * @param listener 侦听
     * @param autoLoad 是否自动加载
     */
    public static void loadInterstitial(Activity activity, LoadListener listener, boolean autoLoad) {
        if (TextUtils.isEmpty(AdConfig2.gdtAppId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        // The previous interstitial is discarded before the Activity and slot checks. A load that
        // fails validation still leaves no ad.
        closeInterstitial();

        if (activity == null) {
            if (listener != null) listener.onError(AppConfig.activityNullMessage);
            return;
        }

        String slotCode = firstOf(splitToList(AdConfig2.gdtCpId, ","));

        if (TextUtils.isEmpty(slotCode)) {
            if (listener != null) listener.onError(AppConfig.emptySlotMessage);
            return;
        }

        // The new ad is stored before loadAD is called. showInterstitial can therefore find a
        // non-null ad while the load is still running.
        interstitialAd = new UnifiedInterstitialAD(activity, slotCode, new GdtInterstitialListener(listener, autoLoad));
        interstitialAd.loadAD();
    }

    /**
     * 展示广点通插屏广告
     *
     * @param listener 监听
     */
    public static void showInterstitial(AdvertListener listener) {
        if (TextUtils.isEmpty(AdConfig2.gdtAppId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        if (interstitialAd == null) {
            if (listener != null) listener.onError(AppConfig.loadAdFirstMessage);
            return;
        }

        // Replaces the shared listener that is also used by the reward and full-screen show paths.
        interstitialListener = null;
        interstitialListener = listener;

        // Shown as a popup window. The field is kept, so closeInterstitial or the next load
        // disposes of it.
        interstitialAd.showAsPopupWindow();
    }
    //endregion

    //region 广点通激励视频
    //region 广点通激励视频的广告加载

    /**
     * 加载广点通激励视频
     *
     * @param activity Activity
     * @param listener 监听
     * @param autoLoad 是否自动加载激励视频
     */
    public static void loadGdtRewardVideo(Activity activity, LoadListener listener, boolean autoLoad) {
        if (TextUtils.isEmpty(AdConfig2.gdtAppId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        if (activity == null) {
            if (listener != null)
                listener.onError(AppConfig.activityNullMessage);
            return;
        }

        String slotCode = firstOf(splitToList(AdConfig2.gdtRewardId, ","));

        if (TextUtils.isEmpty(slotCode)) {
            if (listener != null) listener.onError(AppConfig.emptySlotMessage);
            return;
        }

        // 1. 实例化RewardVideoAD
        gdtRewardVideoAd = null;
        gdtRewardVideoAd = new RewardVideoAD(activity, slotCode, new GdtRewardVideoListener(listener, autoLoad), true);
        // 2. 加载广告
        gdtRewardVideoAd.loadAD();
    }

    /**
     * 清除广点通激励视频
     *
     * @return 始终为null
     */
    static RewardVideoAD clearGdtRewardVideoAd() {
        // Always returns null, so a caller can clear the field and assign the result in one
        // expression.
        gdtRewardVideoAd = null;
        return null;
    }

    //endregion

    //region 广点通激励视频的广告展示

    /**
     * 展示广点通激励视频广告
     *
     * @param activity Activity
     * @param listener 监听
     */
    public static void showGdtRewardVideo(Activity activity, AdvertListener listener) {
        if (TextUtils.isEmpty(AdConfig2.gdtAppId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        // The shared listener is replaced before the Activity check. A call with a null Activity
        // still changes which listener is held.
        interstitialListener = null;
        interstitialListener = listener;

        if (activity == null) {
            if (listener != null) listener.onError(AppConfig.activityNullMessage);
            return;
        }

        if (gdtRewardVideoAd != null) {
            // An ad that has already been shown reports loadAdFirstMessage instead of showing
            // again.
            if (!gdtRewardVideoAd.hasShown()) {
                // The ad is shown only if more than 1000 ms remain before it expires. Example:
                // expiry 500000 and now 499500 gives 499500 < 499000, which is false, so it
                // reports loadAdFirstMessage.
                if (SystemClock.elapsedRealtime() < (gdtRewardVideoAd.getExpireTimestamp() - 1000)) {
                    gdtRewardVideoAd.showAD(activity);
                } else {
                    Lg.d("激励视频广告已过期，请再次请求广告后进行广告展示！");
                    if (listener != null) listener.onError(AppConfig.loadAdFirstMessage);
                }
            } else {
                Lg.d("此条广告已经展示过，请再次请求广告后进行广告展示！");
                if (listener != null) listener.onError(AppConfig.loadAdFirstMessage);
            }
        } else {
            if (listener != null) listener.onError(AppConfig.loadAdFirstMessage);
        }
    }
    //endregion
    //endregion

    //region 广点通全屏广告
    //region 广点通全屏广告的广告加载

    /**
     * 关闭全屏广告
     */
    public static void closeFullScreenInterstitial() {
        if (gdtFullScreenAd != null) {
            gdtFullScreenAd.close();
            gdtFullScreenAd.destroy();
            gdtFullScreenAd = null;
        }
    }

    /**
     * 加载全屏插屏广告信息
     *
     * @param activity Activity
     * @param listener 侦听
     * @param autoLoad 是否自动加载
     */
    public static void loadFullScreenInterstitial(Activity activity, LoadListener listener, boolean autoLoad) {
        if (TextUtils.isEmpty(AdConfig2.gdtAppId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        // The previous full-screen ad is disposed of before validation, the same way
        // loadInterstitial does it.
        closeFullScreenInterstitial();

        if (activity == null) {
            if (listener != null) listener.onError(AppConfig.activityNullMessage);
            return;
        }

        String slotCode = firstOf(splitToList(AdConfig2.gdtFullScreenId, ","));

        if (TextUtils.isEmpty(slotCode)) {
            if (listener != null) listener.onError(AppConfig.emptySlotMessage);
            return;
        }

        // GdtInterstitialListener2 receives this ad's events. loadFullScreenAD is used rather than
        // loadAD.
        gdtFullScreenAd = new UnifiedInterstitialAD(activity, slotCode, new GdtInterstitialListener2(listener, autoLoad));
        gdtFullScreenAd.loadFullScreenAD();
    }
    //endregion

    //region 广点通全屏广告的广告展示

    /**
     * 展示全屏广告
     *
     * @param activity Activity
     * @param listener 监听
     */
    public static void showFullScreenInterstitial(Activity activity, AdvertListener listener) {
        if (TextUtils.isEmpty(AdConfig2.gdtAppId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        if (activity == null) {
            if (listener != null) listener.onError(AppConfig.activityNullMessage);
            return;
        }

        if (gdtFullScreenAd == null) {
            if (listener != null) listener.onError(AppConfig.loadAdFirstMessage);
            return;
        }

        // Replaces the shared listener and leaves gdtFullScreenAd set after showing. A later load
        // or closeFullScreenInterstitial disposes of it.
        interstitialListener = null;
        interstitialListener = listener;
        gdtFullScreenAd.showFullScreenAD(activity);
    }
    //endregion
    //endregion

    //region Mintegral激励视频
    //region Mintegral激励视频广告加载

    /**
     * Mintegral激励视频广告加载
     *
     * @param activity Activity
     * @param listener 监听
     * @param autoLoad 是否自动加载激励视频
     */
    public static void loadMtRewardVideo(Activity activity, LoadListener listener, boolean autoLoad) {
        // Both mtRewardId and mtUnitId must be non-empty. The handler is built with the unit id
        // only.
        String appId = AdConfig2.mtAppId;

        if (TextUtils.isEmpty(appId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        if (activity == null) {
            if (listener != null) listener.onError(AppConfig.activityNullMessage);
            return;
        }

        String slotCode = firstOf(splitToList(AdConfig2.mtRewardId, ","));

        String unitId = firstOf(splitToList(AdConfig2.mtUnitId, ","));

        Lg.d("loadMTRewardVideo mt_rewardid " + slotCode + " mt_unitId " + unitId + " mtg_appid " + AdConfig2.mtAppId);

        if (TextUtils.isEmpty(slotCode)) {
            if (listener != null) listener.onError(AppConfig.emptySlotMessage);
            return;
        }

        // The unit id check has its own message text. It runs after the slot check, so a config
        // missing both reports the empty slot first.
        if (TextUtils.isEmpty(unitId)) {
            if (listener != null)
                listener.onError("汇量unitId为空 请在后台配置该汇量unitId");
            return;
        }

        // A new handler replaces the old one on every load, even if the old one was still loading.
        mtRewardHandler = null;
        mtRewardHandler = new MTGRewardVideoHandler(activity, unitId);

        // The listener is attached before load(), so no load result can arrive without it.
        mtRewardHandler.setRewardVideoListener(new MtgRewardVideoListener(listener, autoLoad));

        mtRewardHandler.load();

    }
    //endregion

    //region Mintegral激励视频广告展示

    /**
     * Mintegral激励视频广告展示
     *
     * @param activity Activity
     * @param listener 监听
     */
    public static void showMtRewardVideo(Activity activity, AdvertListener listener) {
        String appId = AdConfig2.mtAppId;

        if (TextUtils.isEmpty(appId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        if (activity == null) {
            if (listener != null) listener.onError(AppConfig.activityNullMessage);
            return;
        }

        if (mtRewardHandler == null) {
            if (listener != null) listener.onError(AppConfig.loadAdFirstMessage);
            return;
        }

        // Stored before the slot and readiness checks, so every error below goes through the newly
        // given listener.
        mtRewardListener = null;
        mtRewardListener = listener;

        // The slot code is read again at show time and is passed to RewardVideoShowTask, not to
        // the handler.
        String slotCode = firstOf(splitToList(AdConfig2.mtRewardId, ","));
        if (TextUtils.isEmpty(slotCode)) {
            if (mtRewardListener != null) mtRewardListener.onError(AppConfig.emptySlotMessage);
            return;
        }

        // A handler that exists but is not ready reports a fixed message instead of
        // loadAdFirstMessage.
        if (mtRewardHandler.isReady()) {
            Lg.d("showMTRewardVideo mt_rewardid " + slotCode + " mt_userId " + AdConfig2.mtUserId);

            Lg.d("showMTRewardVideo time show " + System.currentTimeMillis());
            // The show is posted to the UI thread, so it runs after this method returns.
            activity.runOnUiThread(new RewardVideoShowTask(slotCode));
        } else {
            if (mtRewardListener != null) mtRewardListener.onError("广告未准备就绪哦");
        }
    }
    //endregion
    //endregion

    //region 广点通开屏广告

    /**
     * 加载并展示广点通开屏广告
     *
     * @param activity  Activity
     * @param container 开屏容器
     * @param listener  监听
     * @param autoLoad  是否自动加载
     */
    public static void loadGdtSplash(Activity activity, ViewGroup container, SplashListener listener, boolean autoLoad) {
        if (TextUtils.isEmpty(AdConfig2.gdtAppId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        String slotCode = firstOf(splitToList(AdConfig2.gdtSplashId, ","));

        if (TextUtils.isEmpty(slotCode)) {
            if (listener != null) listener.onError(AppConfig.emptySlotMessage);
            return;
        }

        // Loads and shows into the container in one call. No reference to the SplashAD is kept in
        // this class.
        new SplashAD(activity, slotCode, new GdtSplashListener(autoLoad, listener)).fetchAndShowIn(container);
    }
    //endregion

    //region 广点通banner
    //region 广点通banner广告加载

    /**
     * 关闭广点通banner
     */
    public static void closeGdtBanner() {
        // Removes the child views, then destroys the banner and clears the field. Calling this
        // with no banner does nothing.
        if (gdtBannerView != null) {
            gdtBannerView.removeAllViews();
            gdtBannerView.destroy();
            gdtBannerView = null;
        }
    }

    /**
     * 加载广点通banner广告信息
     *
     * @param activity Activity
     * @param listener 侦听
     * @param autoLoad 是否自动加载banner
     */
    public static void loadGdtBanner(Activity activity, LoadListener listener, boolean autoLoad) {
        if (TextUtils.isEmpty(AdConfig2.gdtAppId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        if (activity == null) {
            if (listener != null) listener.onError(AppConfig.activityNullMessage);
            return;
        }

        String slotCode = firstOf(splitToList(AdConfig2.gdtBannerId, ","));

        if (TextUtils.isEmpty(slotCode)) {
            if (listener != null) listener.onError(AppConfig.emptySlotMessage);
            return;
        }

        // The previous banner is destroyed only after validation passes, unlike the interstitial
        // loaders, which close theirs first.
        closeGdtBanner();
        gdtBannerView = new UnifiedBannerView(activity, slotCode, new GdtBannerListener(autoLoad, listener));
        // Zero is passed as the refresh interval before the load starts.
        gdtBannerView.setRefresh(0);

        gdtBannerView.loadAD();
    }
    //endregion

    //region 广点通banner广告展示

    /**
     * 广点通展示banner
     *
     * @param activity  Activity
     * @param container ViewGroup
     * @param listener  AdvertListener
     */
    public static void showGdtBanner(final Activity activity, final ViewGroup container, AdvertListener listener) {
        if (gdtBannerView == null) {
            if (listener != null) listener.onError(AppConfig.loadAdFirstMessage);
            return;
        }

        // The banner listener is separate from the shared interstitial listener, so showing a
        // banner does not affect the other show paths.
        gdtBannerListener = null;
        gdtBannerListener = listener;

        // The container is updated on the UI thread through BannerViewUpdater, after this method
        // returns.
        activity.runOnUiThread(new BannerViewUpdater(container));
    }
    //endregion
    //endregion

    //region 广点通自渲染广告
    //region 广点通自渲染广告的广告加载

    /**
     * 加载自渲染信息流广告信息
     *
     * @param mContext Context
     * @param listener 监听
     * @param autoLoad 是否自动加载
     */
    public static void loadGdtNativeExpress(Context mContext, NAdLoadListener<NativeInfo> listener, boolean autoLoad) {
        if (TextUtils.isEmpty(AdConfig2.gdtAppId)) {
            if (listener != null) listener.onError(AppConfig.appIdMissingMessage);
            return;
        }

        if (mContext == null) {
            if (listener != null) listener.onError("context为空");
            return;
        }

        // The size is fixed at -1 by -1 before the slot code is checked.
        ADSize adSize = new ADSize(-1, -1);
        final String codeId = firstOf(splitToList(AdConfig2.gdtXxlId, ","));
        if (TextUtils.isEmpty(codeId)) {
            if (listener != null) listener.onError(AppConfig.emptySlotMessage);
            return;
        }

        // A new NativeExpressAD is made on each call and not stored. Results reach the caller only
        // through GdtNativeAdListener.
        NativeExpressAD mAdManager = new NativeExpressAD(mContext, adSize, codeId, new GdtNativeAdListener(listener, autoLoad));
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build();
        mAdManager.setVideoOption(videoOption);
        mAdManager.setVideoPlayPolicy(1);
        // Requests one ad, after the video options are set.
        mAdManager.loadAD(1);
    }
    //endregion

    //region 广点通自渲染广告的广告展示

    /**
     * 渲染自渲染信息流广告信息
     *
     * @param container 父布局容器
     * @param info      NativeInfo
     * @param listener  监听
     */
    public static void renderNativeInfoWithListener(ViewGroup container, NativeInfo info, NAdShowListener listener) {
        // The listener is stored in a static field rather than passed to render. It is replaced
        // even when info is null.
        nativeShowListener = listener;
        if (info != null) {
            info.render(container);
        }
    }
    //endregion
    //endregion

    //region SDK信息获取
    public static int getScreenWidth(Context context) {
        // Uses the Context's window service, so any Context with display access works, not only an
        // Activity.
        WindowManager wmManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //获取屏幕的分辨率
        Point point = new Point();
        // On API 17 and later, getRealSize includes the system bars. Below that, getSize returns
        // only the area available to the app, so the width can be smaller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {//Android 17及以上
            wmManager.getDefaultDisplay().getRealSize(point);
        } else {
            wmManager.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }

    /**
     * Same API split as getScreenWidth, but returns the height. Together they let loadBanner pick
     * the shorter side.
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {//Android 17及以上
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half up for positive values by adding 0.5 before truncating. Example: 16 dp at
        // density 3.0 gives 48.5, which becomes 48 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The inverse of dpToPx, with the same rounding. Example: 1080 px at density 3.0 gives
        // 360.5, which becomes 360 dp.
        return (int) (pxValue / scale + 0.5f);
    }
    //endregion
}
