/*
 * Exposes static entry points for each ad network and ad format: reward video, full-screen video,
 * interstitial, splash, banner and native, across the GDT, CSJ, XD and MTG SDK types. Each call is
 * forwarded to AdManager, AdManager2, AdManager3 or YSplashAllActivity. Load-style entry points
 * run in a fixed order. They call AdInitializer.initV2, then consult YSDKInit; if success is not
 * yet reported, they either hand a retry object to AdInitializer.initAsync or report
 * notInitializedMessage, and return. Otherwise they check AdLoader.isSdkEnabled, find the
 * configured ad type, then the tag for the position and SDK, then the first source of that SDK,
 * and pass that source on. Show and close entry points do no slot lookup, and the load javadocs
 * ask callers to invoke the matching show afterwards. Every error this class reports goes through
 * listener.onError and is dropped when the listener is null.
 */
package com.adsdk;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.bean.V2AdTag;
import com.valdavo.bean.V2AdType;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.ui.YSplashAllActivity;
import com.valdavo.view.NativeInfo;
import com.valdavo.adapter.AdLoader;
import com.valdavo.adapter.AdManager;
import com.valdavo.adapter.AdManager2;
import com.valdavo.adapter.AdManager3;
import com.valdavo.config.AppConfig;
import com.valdavo.util.AdInitializer;
import com.valdavo.util.DeviceInfo;
import com.valdavo.util.Lg;

/**
 * 广告加载接口
 *
 */
public class YLoadAd {

    public static String getVersion() {
        // Reads AppConfig.sdkVersion directly, with no initialization step, so it can be called
        // before any other method here.
        return AppConfig.sdkVersion;
    }

    /**
     * 加载腾讯激励视频
     *
     * @param activity Activity
     * @param listener {@link  LoadListener}
     */
    public static void loadGDTRewardVideo(@NonNull final Activity activity, final LoadListener listener) {
        // The default overload passes an empty string as the position, which reaches
        // AdLoader.findAdTag unchanged.
        loadGDTRewardVideo(activity, listener, "");
    }

    /**
     * 加载腾讯激励视频
     *
     * @param activity Activity
     * @param listener {@link  LoadListener}
     * @param position 代码位置
     */
    public static void loadGDTRewardVideo(@NonNull final Activity activity, final LoadListener listener, String position) {
        // initV2 is invoked with this activity and a null second argument before anything else, so
        // it also runs on calls that end in an error further down.
        AdInitializer.initV2(activity, null);
        // Nothing is loaded until YSDKInit reports success. If getInitSDKStatus() is true, the
        // call is deferred: a GdtRewardVideoRetry built from the same activity, listener and
        // position is given to initAsync with AppConfig.application. This call then returns
        // without notifying the listener. If getInitSDKStatus() is false, the listener gets
        // notInitializedMessage immediately.
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                GdtRewardVideoRetry retry = new GdtRewardVideoRetry(activity, listener, position);
                AdInitializer.initAsync(AppConfig.application, retry);
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        // With the GDT SDK disabled, the call ends with unsupportedPlatformMessage before any slot
        // lookup is made.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        // Stays null unless the source scan below finds an entry whose SDK type is GDT.
        V2AdSrc srcModel = null;
        V2AdType type = AdLoader.findAdType(AdTypeEnum.rewardvideo);
        // Two separate checks both produce slotNotConfiguredMessage. The first fires when there is
        // no reward-video type or it has no tags, the second when there is no tag for this
        // position or it has no sources, so the listener cannot tell which level is missing.
        if (type == null || type.getTags() == null || type.getTags().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // The tag is chosen from both the position string and SdkTypeEnum.GDT, so the SDK type is
        // part of the lookup, not only the position.
        V2AdTag tag = AdLoader.findAdTag(type, position, SdkTypeEnum.GDT);
        if (tag == null || tag.getSrcs() == null || tag.getSrcs().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Sources are scanned in list order and only the first GDT one is kept. For sources [CSJ,
        // GDT, GDT], the second entry is chosen and the third is never looked at.
        for (V2AdSrc src : tag.getSrcs()) {
            if (src.getSdkTypeEnum() == SdkTypeEnum.GDT) {
                srcModel = src;
                break;
            }
        }
        // Argument order for AdManager2.loadRewardVideo is activity, source, listener, then a
        // literal true.
        AdManager2.loadRewardVideo(activity, srcModel, listener, true);
    }

    /**
     * 显示腾讯激励视频广告
     *
     * @param activity Activity
     * @param listener {@link AdvertListener}
     */
    public static void showGDTRewardVideo(@NonNull final Activity activity, AdvertListener listener) {
        // Showing checks only that GDT is enabled. It neither calls initV2 nor consults YSDKInit,
        // and it takes no position, so it depends on an earlier loadGDTRewardVideo having gone
        // through AdManager2.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }
        AdManager2.showRewardVideo(activity, listener);
    }

    /**
     * 加载穿山甲激励视频
     *
     * @param activity Activity
     * @param listener {@link  LoadListener}
     */
    public static void loadCSJRewardVideo(@NonNull final Activity activity, final LoadListener listener) {
        // Same empty-string default position as the GDT reward video overload.
        loadCSJRewardVideo(activity, listener, "");
    }

    /**
     * 加载穿山甲激励视频
     *
     * @param activity Activity
     * @param listener {@link  LoadListener}
     * @param position 代码位置
     */
    public static void loadCSJRewardVideo(@NonNull final Activity activity, final LoadListener listener, String position) {
        // Same init gate as the GDT reward video load, but the deferred call is a
        // CsjRewardVideoRetry carrying this activity, listener and position.
        AdInitializer.initV2(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                CsjRewardVideoRetry retry = new CsjRewardVideoRetry(activity, listener, position);
                AdInitializer.initAsync(AppConfig.application, retry);
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        // CSJ uses AdManager rather than AdManager2 for both load and show.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        // From here the CSJ path mirrors the GDT one: reward-video type, tag for the position and
        // SdkTypeEnum.CSJ, then the first CSJ source.
        V2AdSrc srcModel = null;
        V2AdType type = AdLoader.findAdType(AdTypeEnum.rewardvideo);
        if (type == null || type.getTags() == null || type.getTags().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Passing SdkTypeEnum.CSJ here selects the CSJ tag, even if the same position also has a
        // GDT tag under the same type.
        V2AdTag tag = AdLoader.findAdTag(type, position, SdkTypeEnum.CSJ);
        if (tag == null || tag.getSrcs() == null || tag.getSrcs().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // First CSJ source wins; any later CSJ entries in the tag are ignored.
        for (V2AdSrc src : tag.getSrcs()) {
            if (src.getSdkTypeEnum() == SdkTypeEnum.CSJ) {
                srcModel = src;
                break;
            }
        }
        // loadCsjRewardVideo takes the source before the listener. The CSJ full-screen,
        // interstitial and banner loads below take the listener first, so the argument order must
        // be checked per method when editing.
        AdManager.loadCsjRewardVideo(activity, srcModel, listener, true);
    }

    /**
     * 显示穿山甲激励视频广告
     *
     * @param activity Activity
     * @param listener {@link AdvertListener}
     */
    public static void showCSJRewardVideo(@NonNull final Activity activity, AdvertListener listener) {
        // Only the enablement check runs before showing; there is no init check and no position.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }
        // The show step for CSJ reward video is in AdManager, the same class that did the load.
        AdManager.showCsjRewardVideo(activity, listener);
    }

    /**
     * 加载穿山甲全屏视频
     *
     * @param activity Activity
     * @param listener {@link LoadListener}
     */
    public static void loadCSJFullScreenVideo(@NonNull final Activity activity, final LoadListener listener) {
        // Empty-string default position, forwarded to the three-argument overload.
        loadCSJFullScreenVideo(activity, listener, "");
    }

    /**
     * 加载穿山甲全屏视频
     *
     * @param activity Activity
     * @param listener {@link LoadListener}
     * @param position 代码位置
     */
    public static void loadCSJFullScreenVideo(@NonNull final Activity activity, final LoadListener listener, String position) {
        // Init gate as in the other loads; a deferred call uses CsjFullScreenVideoRetry with the
        // same three arguments.
        AdInitializer.initV2(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                CsjFullScreenVideoRetry retry = new CsjFullScreenVideoRetry(activity, listener, position);
                AdInitializer.initAsync(AppConfig.application, retry);
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        V2AdSrc srcModel = null;
        // Looks up the fullvideo type, the same type key the GDT full-screen load uses. The
        // SDK-specific tag lookup that follows is what separates the two.
        V2AdType type = AdLoader.findAdType(AdTypeEnum.fullvideo);
        if (type == null || type.getTags() == null || type.getTags().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Tag choice depends on both the position and SdkTypeEnum.CSJ.
        V2AdTag tag = AdLoader.findAdTag(type, position, SdkTypeEnum.CSJ);
        if (tag == null || tag.getSrcs() == null || tag.getSrcs().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Picks the first CSJ entry in source order.
        for (V2AdSrc src : tag.getSrcs()) {
            if (src.getSdkTypeEnum() == SdkTypeEnum.CSJ) {
                srcModel = src;
                break;
            }
        }
        // Unlike loadCsjRewardVideo, this call passes the listener before the source.
        AdManager.loadCsjFullScreenVideo(activity, listener, srcModel, true);
    }

    /**
     * 显示穿山甲全屏视频广告
     *
     * @param activity Activity
     * @param listener {@link AdvertListener}
     */
    public static void showCSJFullScreenVideo(@NonNull final Activity activity, AdvertListener listener) {
        // Enablement is the only gate before the full-screen video is shown.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }
        // Takes only the activity and listener, so the ad shown is whatever AdManager holds from
        // the matching load.
        AdManager.showCsjFullScreenVideo(activity, listener);
    }

    /**
     * 加载穿山甲插页广告。 需要调用{@link YLoadAd#showCSJCP(Activity, AdvertListener)}显示广告
     *
     * @param activity Activity
     * @param listener {@link  LoadListener}
     */
    public static void loadCSJCP(@NonNull final Activity activity, final LoadListener listener) {
        // Passes null as the default position, unlike the other two-argument overloads here, which
        // pass an empty string. findAdTag therefore receives null for the default CSJ
        // interstitial.
        loadCSJCP(activity, listener, null);
    }

    /**
     * 加载穿山甲插页广告。 需要调用{@link YLoadAd#showCSJCP(Activity, AdvertListener)}显示广告
     *
     * @param activity Activity
     * @param listener {@link  LoadListener}
     * @param position 广告位置
     */
    public static void loadCSJCP(@NonNull final Activity activity, final LoadListener listener, String position) {
        // Init gate as above; the deferred call is a CsjInteractionRetry carrying the activity,
        // listener and possibly-null position.
        AdInitializer.initV2(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                CsjInteractionRetry retry = new CsjInteractionRetry(activity, listener, position);
                AdInitializer.initAsync(AppConfig.application, retry);
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        // A disabled CSJ SDK stops the interstitial load with unsupportedPlatformMessage.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        V2AdSrc srcModel = null;
        // The cp type key is shared by the CSJ, GDT and XD interstitial loads; each one separates
        // its slot only through the SDK type given to findAdTag.
        V2AdType type = AdLoader.findAdType(AdTypeEnum.cp);
        if (type == null || type.getTags() == null || type.getTags().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // The position here may be null when the two-argument overload was used.
        V2AdTag tag = AdLoader.findAdTag(type, position, SdkTypeEnum.CSJ);
        if (tag == null || tag.getSrcs() == null || tag.getSrcs().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Only the first CSJ source is used.
        for (V2AdSrc src : tag.getSrcs()) {
            if (src.getSdkTypeEnum() == SdkTypeEnum.CSJ) {
                srcModel = src;
                break;
            }
        }
        // Argument order is activity, listener, source, true, matching the CSJ full-screen call
        // rather than the CSJ reward video one.
        AdManager.loadCsjInteraction(activity, listener, srcModel, true);
    }

    /**
     * 展示穿山甲插页广告
     *
     * @param activity Activity
     * @param listener {@link AdvertListener}
     */
    public static void showCSJCP(Activity activity, final AdvertListener listener) {
        // The activity parameter carries no @NonNull here. It is passed straight through to
        // AdManager.showCsjExpressAd after the enablement check.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }
        AdManager.showCsjExpressAd(activity, listener);
    }

    /**
     * 关闭穿山甲插页广告
     */
    public static void closeCSJCP() {
        // Closing runs no enablement or init check and calls AdManager.closeNativeExpressAd
        // directly.
        AdManager.closeNativeExpressAd();
    }

    /**
     * 加载腾讯插页广告。 需要调用{@link YLoadAd#showGDTCP(AdvertListener)}显示广告
     *
     * @param activity Activity
     * @param listener {@link  LoadListener}
     */
    public static void loadGDTCP(@NonNull final Activity activity, final LoadListener listener) {
        // Empty-string default position for the GDT interstitial.
        loadGDTCP(activity, listener, "");
    }

    /**
     * 加载腾讯插页广告。 需要调用{@link YLoadAd#showGDTCP(AdvertListener)}显示广告
     *
     * @param activity Activity
     * @param listener {@link  LoadListener}
     * @param position 代码位置
     */
    public static void loadGDTCP(@NonNull final Activity activity, final LoadListener listener, String position) {
        // Same init gate, except the deferred callback is built inline as a GdtLoadInitCallback
        // instead of being held in a local variable.
        AdInitializer.initV2(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdInitializer.initAsync(AppConfig.application, new GdtLoadInitCallback(activity, listener, position));
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        // GDT must be enabled before the cp type is looked up.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        V2AdSrc srcModel = null;
        // Shares the cp type key with the CSJ and XD interstitial loads.
        V2AdType type = AdLoader.findAdType(AdTypeEnum.cp);
        if (type == null || type.getTags() == null || type.getTags().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // The GDT tag for this position is taken from the shared cp type.
        V2AdTag tag = AdLoader.findAdTag(type, position, SdkTypeEnum.GDT);
        if (tag == null || tag.getSrcs() == null || tag.getSrcs().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // The first GDT source in the tag is the one loaded.
        for (V2AdSrc src : tag.getSrcs()) {
            if (src.getSdkTypeEnum() == SdkTypeEnum.GDT) {
                srcModel = src;
                break;
            }
        }
        // Source comes before listener, as in the other AdManager2 load calls here.
        AdManager2.loadInterstitial(activity, srcModel, listener, true);
    }

    /**
     * 展示腾讯插页广告
     *
     * @param listener {@link AdvertListener}
     */
    public static void showGDTCP(final AdvertListener listener) {
        // Takes no activity at all; only the listener reaches AdManager2.showInterstitial, after
        // the enablement check.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }
        AdManager2.showInterstitial(listener);
    }

    /**
     * 关闭腾讯插页广告
     */
    public static void closeGDTCP() {
        // No enablement or init check runs before closing.
        AdManager2.closeInterstitial();
    }

    /**
     * 展示腾讯开屏广告（view方式）
     * 需要将开屏广告容器作为参数传入
     *
     * @param activity      Activity
     * @param containerView 广告容器视图
     * @param listener      开屏广告回调
     */
    public static void showGDTSplash(@NonNull final Activity activity, final ViewGroup containerView, final SplashListener listener) {
        // Default position is an empty string; the container view is passed through unchanged.
        showGDTSplash(activity, containerView, listener, "");
    }

    /**
     * 展示腾讯开屏广告（view方式）
     * 需要将开屏广告容器作为参数传入
     *
     * @param activity      Activity
     * @param containerView 广告容器视图
     * @param listener      开屏广告回调
     * @param position      代码位置
     */
    public static void showGDTSplash(@NonNull final Activity activity, final ViewGroup containerView, final SplashListener listener, String position) {
        // The log text separates this view-based splash from the activity-based overload below.
        Lg.d("YLoadAd showGDTSplash view方式");
        AdInitializer.initV2(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                // The deferred callback is a GdtSplashViewInitCallback that also keeps the
                // container view, so a retry can place the splash in the same container.
                AdInitializer.initAsync(AppConfig.application, new GdtSplashViewInitCallback(activity, containerView, listener, position));
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        // GDT must be enabled before the splash slot is looked up.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        V2AdSrc srcModel = null;
        // The splash type key is shared by the GDT, CSJ and XD splash entry points.
        V2AdType type = AdLoader.findAdType(AdTypeEnum.splash);
        if (type == null || type.getTags() == null || type.getTags().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // The GDT splash tag is selected by position together with SdkTypeEnum.GDT.
        V2AdTag tag = AdLoader.findAdTag(type, position, SdkTypeEnum.GDT);
        if (tag == null || tag.getSrcs() == null || tag.getSrcs().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Only the first GDT source in the tag is used.
        for (V2AdSrc src : tag.getSrcs()) {
            if (src.getSdkTypeEnum() == SdkTypeEnum.GDT) {
                srcModel = src;
                break;
            }
        }
        // The container view and the chosen source go to AdManager2.loadSplash, which both loads
        // and places the splash in one call.
        AdManager2.loadSplash(activity, containerView, srcModel, listener, true);
    }

    /**
     * 展示腾讯开屏广告（Activity跳转方式）
     *
     * @param context  Context
     * @param listener 开屏广告回调
     */
    public static void showGDTSplash(@NonNull final Context context, final SplashListener listener) {
        // Activity-based splash; the default position is an empty string.
        showGDTSplash(context, listener, "");
    }

    /**
     * 展示腾讯开屏广告（Activity跳转方式）
     *
     * @param context  Context
     * @param listener 开屏广告回调
     * @param position 代码位置
     */
    public static void showGDTSplash(@NonNull final Context context, final SplashListener listener, String position) {
        Lg.d("YLoadAd showGDTSplash activity方式");
        // initV2 accepts a Context here, so this path works without an Activity.
        AdInitializer.initV2(context, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                // The deferred callback GdtSplashActivityInitCallback carries the context,
                // listener and position.
                AdInitializer.initAsync(AppConfig.application, new GdtSplashActivityInitCallback(context, listener, position));
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        // Only enablement is checked before starting the splash screen.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        // No slot lookup happens here. The position and SdkTypeEnum.GDT are handed to
        // YSplashAllActivity.start, so an unconfigured position is not reported from this method.
        YSplashAllActivity.start(context, listener, position, SdkTypeEnum.GDT);
    }

    /**
     * 展示穿山甲开屏广告（view方式）
     * 需要将开屏广告容器作为参数传入
     *
     * @param activity      Activity
     * @param containerView 广告容器视图
     * @param listener      开屏广告回调
     */
    public static void showCSJSplash(@NonNull final Activity activity, final ViewGroup containerView, final SplashListener listener) {
        // Default position is an empty string for the view-based CSJ splash.
        showCSJSplash(activity, containerView, listener, "");
    }

    /**
     * 展示穿山甲开屏广告（view方式）
     * 需要将开屏广告容器作为参数传入
     *
     * @param activity      Activity
     * @param container     广告容器视图
     * @param listener      开屏广告回调
     * @param codeId        代码位置
     */
    public static void showCSJSplash(@NonNull final Activity activity, final ViewGroup container, final SplashListener listener, String codeId) {
        // This overload names its position parameter codeId, but it fills the same slot-lookup
        // role as position elsewhere.
        Lg.d("YLoadAd showCSJSplash view方式");
        AdInitializer.initV2(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                // The deferred callback CsjSplashViewInitCallback keeps the container so a retry
                // can use it.
                AdInitializer.initAsync(AppConfig.application, new CsjSplashViewInitCallback(activity, container, listener, codeId));
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        // CSJ must be enabled before the splash type is read.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        V2AdSrc srcModel = null;
        // Uses the shared splash type key.
        V2AdType type = AdLoader.findAdType(AdTypeEnum.splash);
        if (type == null || type.getTags() == null || type.getTags().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // codeId is passed to findAdTag in the position argument.
        V2AdTag tag = AdLoader.findAdTag(type, codeId, SdkTypeEnum.CSJ);
        if (tag == null || tag.getSrcs() == null || tag.getSrcs().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // The first CSJ source in the tag is kept.
        for (V2AdSrc src : tag.getSrcs()) {
            if (src.getSdkTypeEnum() == SdkTypeEnum.CSJ) {
                srcModel = src;
                break;
            }
        }
        // Note the class split: GDT splash goes through AdManager2, CSJ splash through
        // AdManager.
        AdManager.loadCsjSplash(activity, container, srcModel, listener, true);
    }

    /**
     * 展示穿山甲开屏广告（Activity跳转方式）
     *
     * @param context  Context
     * @param listener 开屏广告回调
     */
    public static void showCSJSplash(@NonNull final Context context, final SplashListener listener) {
        // Empty-string default for the activity-based CSJ splash.
        showCSJSplash(context, listener, "");
    }

    /**
     * 展示穿山甲开屏广告（Activity跳转方式）
     *
     * @param context  Context
     * @param listener 开屏广告回调
     * @param codeId   代码位置
     */
    public static void showCSJSplash(@NonNull final Context context, final SplashListener listener, String codeId) {
        // The log text identifies the activity-based CSJ splash path.
        Lg.d("YLoadAd showCSJSplash activity方式");
        AdInitializer.initV2(context, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                // Deferred via a CsjSplashActivityInitCallback holding the context, listener and
                // codeId.
                AdInitializer.initAsync(AppConfig.application, new CsjSplashActivityInitCallback(context, listener, codeId));
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        // Enablement is the only check after init succeeds.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        // As with the GDT activity splash, there is no slot lookup here; codeId and
        // SdkTypeEnum.CSJ go to YSplashAllActivity.start.
        YSplashAllActivity.start(context, listener, codeId, SdkTypeEnum.CSJ);
    }

    /**
     * 加载腾讯全屏广告
     *
     * @param activity Activity
     * @param listener {@link LoadListener}
     */
    public static void loadGDTFullScreenVideo(@NonNull final Activity activity, final LoadListener listener) {
        // Empty-string default position for the GDT full-screen load.
        loadGDTFullScreenVideo(activity, listener, "");
    }

    /**
     * 加载腾讯全屏广告
     *
     * @param activity Activity
     * @param listener {@link LoadListener}
     * @param position 代码位置
     */
    public static void loadGDTFullScreenVideo(@NonNull final Activity activity, final LoadListener listener, String position) {
        // Init gate; the deferred call is a GdtFullScreenVideoRetry with the activity, listener
        // and position.
        AdInitializer.initV2(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                GdtFullScreenVideoRetry retry = new GdtFullScreenVideoRetry(activity, listener, position);
                AdInitializer.initAsync(AppConfig.application, retry);
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        // A disabled GDT SDK ends the call before the fullvideo type is read.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        V2AdSrc srcModel = null;
        // Same fullvideo type key as the CSJ full-screen load; the SDK-specific tag lookup
        // separates them.
        V2AdType type = AdLoader.findAdType(AdTypeEnum.fullvideo);
        if (type == null || type.getTags() == null || type.getTags().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Selects the GDT tag for this position.
        V2AdTag tag = AdLoader.findAdTag(type, position, SdkTypeEnum.GDT);
        if (tag == null || tag.getSrcs() == null || tag.getSrcs().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Only the first GDT source is used.
        for (V2AdSrc src : tag.getSrcs()) {
            if (src.getSdkTypeEnum() == SdkTypeEnum.GDT) {
                srcModel = src;
                break;
            }
        }
        // Argument order is activity, source, listener, true.
        AdManager2.loadFullScreen(activity, srcModel, listener, true);
    }

    /**
     * 显示腾讯全屏广告
     *
     * @param activity Activity
     * @param listener {@link AdvertListener}
     */
    public static void showGDTFullScreenVideo(Activity activity, final AdvertListener listener) {
        // Only enablement is checked before AdManager2 shows the loaded full-screen ad.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }
        AdManager2.showFullScreen(activity, listener);
    }

    /**
     * 加载腾讯横幅广告。
     * 需要调用{@link #showGDTBanner(Activity, ViewGroup, AdvertListener)}展示横幅广告
     *
     * @param activity Activity
     * @param listener 回调
     */
    public static void loadGDTBanner(@NonNull final Activity activity, final LoadListener listener) {
        // Empty-string default position for the GDT banner load.
        loadGDTBanner(activity, listener, "");
    }

    /**
     * 加载腾讯横幅广告。
     * 需要调用{@link #showGDTBanner(Activity, ViewGroup, AdvertListener)}展示横幅广告
     *
     * @param activity Activity
     * @param listener 回调
     * @param position 代码位置
     */
    public static void loadGDTBanner(@NonNull final Activity activity, final LoadListener listener, String position) {
        // Init gate; the deferred call is a GdtBannerRetry built from the same arguments.
        AdInitializer.initV2(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                GdtBannerRetry retry = new GdtBannerRetry(activity, listener, position);
                AdInitializer.initAsync(AppConfig.application, retry);
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        // GDT must be enabled before the banner type is read.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        V2AdSrc srcModel = null;
        // The banner type key is shared by the GDT, CSJ and XD banner entry points.
        V2AdType type = AdLoader.findAdType(AdTypeEnum.banner);
        if (type == null || type.getTags() == null || type.getTags().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Selects the GDT banner tag for this position.
        V2AdTag tag = AdLoader.findAdTag(type, position, SdkTypeEnum.GDT);
        if (tag == null || tag.getSrcs() == null || tag.getSrcs().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // The first GDT source in the tag is the one loaded.
        for (V2AdSrc src : tag.getSrcs()) {
            if (src.getSdkTypeEnum() == SdkTypeEnum.GDT) {
                srcModel = src;
                break;
            }
        }
        // Only loads the banner; the container is supplied later to showGDTBanner.
        AdManager2.loadBanner(activity, srcModel, listener, true);
    }

    /**
     * 显示腾讯横幅广告。
     * @param activity Activity
     * @param adLayout 广告承载的容器
     * @param listener 回调
     */
    public static void showGDTBanner(@NonNull final Activity activity, @NonNull ViewGroup adLayout, final AdvertListener listener) {
        // This is the only show method that calls initV2 first. It still does not consult YSDKInit
        // before showing.
        AdInitializer.initV2(activity, null);
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        // The container passed here is where AdManager2.showBanner is asked to put the loaded
        // banner.
        AdManager2.showBanner(activity, adLayout, listener);
    }

    /**
     * 关闭腾讯横幅广告
     */
    public static void closeGDTBanner() {
        // Closing goes straight to AdManager2 without an enablement check.
        AdManager2.closeBanner();
    }

    /**
     * 加载腾讯信息流广告
     * 需要调用{@link YLoadAd#showGDTNativeAd(ViewGroup, NativeInfo, NAdShowListener)}展示
     *
     * @param context  Context
     * @param listener 回调
     */
    public static void loadGDTNativeAd(@NonNull final Context context, final NAdLoadListener<NativeInfo> listener) {
        // Empty-string default position; this load takes a Context rather than an Activity.
        loadGDTNativeAd(context, listener, "");
    }

    /**
     * 加载腾讯信息流广告
     * 需要调用{@link YLoadAd#showGDTNativeAd(ViewGroup, NativeInfo, NAdShowListener)}展示
     *
     * @param context  Context
     * @param listener 回调
     * @param position 代码位置
     */
    public static void loadGDTNativeAd(@NonNull final Context context, final NAdLoadListener<NativeInfo> listener, String position) {
        // initV2 is given the Context, so this native load can run without an Activity.
        AdInitializer.initV2(context, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                // GdtNativeAdRetry carries the context, typed listener and position for the
                // deferred call.
                GdtNativeAdRetry retry = new GdtNativeAdRetry(context, listener, position);
                AdInitializer.initAsync(AppConfig.application, retry);
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        V2AdSrc srcModel = null;
        // Native ads use the xxl type key, shared with the CSJ and XD native loads.
        V2AdType type = AdLoader.findAdType(AdTypeEnum.xxl);
        if (type == null || type.getTags() == null || type.getTags().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Selects the GDT tag for this position under the xxl type.
        V2AdTag tag = AdLoader.findAdTag(type, position, SdkTypeEnum.GDT);
        if (tag == null || tag.getSrcs() == null || tag.getSrcs().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Only the first GDT source is used.
        for (V2AdSrc src : tag.getSrcs()) {
            if (src.getSdkTypeEnum() == SdkTypeEnum.GDT) {
                srcModel = src;
                break;
            }
        }

        // The context, not an activity, goes to AdManager2.loadNativeExpress along with the typed
        // NAdLoadListener.
        AdManager2.loadNativeExpress(context, srcModel, listener, true);
    }

    /**
     * 显示腾讯信息流广告
     *
     * @param adLayout   广告view
     * @param nativeInfo 当前广告信息
     * @param listener   广告事件监听器
     */
    public static void showGDTNativeAd(ViewGroup adLayout, NativeInfo nativeInfo, NAdShowListener listener) {
        // No enablement or init check runs; all three arguments go straight to
        // AdManager2.renderNative.
        AdManager2.renderNative(adLayout, nativeInfo, listener);
    }

    /**
     * 加载穿山甲横幅广告。
     * 需要调用{@link #showCSJBanner(Activity, ViewGroup, AdvertListener)}展示横幅广告
     *
     * @param activity Activity
     * @param listener 回调
     */
    public static void loadCSJBanner(@NonNull final Activity activity, final LoadListener listener) {
        // Empty-string default position for the CSJ banner load.
        loadCSJBanner(activity, listener, "");
    }

    /**
     * 加载穿山甲横幅广告。
     * 需要调用{@link #showCSJBanner(Activity, ViewGroup, AdvertListener)}展示横幅广告
     *
     * @param activity Activity
     * @param listener 回调
     * @param position 代码位置
     */
    public static void loadCSJBanner(@NonNull final Activity activity, final LoadListener listener, String position) {
        // Init gate; CsjBannerRetry carries the activity, listener and position.
        AdInitializer.initV2(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                CsjBannerRetry retry = new CsjBannerRetry(activity, listener, position);
                AdInitializer.initAsync(AppConfig.application, retry);
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        // CSJ must be enabled before the banner type is read.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        V2AdSrc srcModel = null;
        // Shares the banner type key with the GDT and XD banner paths.
        V2AdType type = AdLoader.findAdType(AdTypeEnum.banner);
        if (type == null || type.getTags() == null || type.getTags().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Selects the CSJ banner tag for this position.
        V2AdTag tag = AdLoader.findAdTag(type, position, SdkTypeEnum.CSJ);
        if (tag == null || tag.getSrcs() == null || tag.getSrcs().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // The first CSJ source wins.
        for (V2AdSrc src : tag.getSrcs()) {
            if (src.getSdkTypeEnum() == SdkTypeEnum.CSJ) {
                srcModel = src;
                break;
            }
        }

        // Listener comes before source here, as in the other CSJ full-screen and interstitial
        // calls.
        AdManager.loadCsjBanner(activity, listener, srcModel, true);
    }

    /**
     * 显示穿山甲横幅广告。
     * @param activity Activity
     * @param adLayout 广告承载的容器
     * @param listener 回调
     */
    public static void showCSJBanner(Activity activity, @NonNull ViewGroup adLayout, final AdvertListener listener) {
        // Only the enablement check runs; the activity parameter has no @NonNull but is passed
        // through.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        // The container given here is where AdManager.showCsjBanner is asked to place the banner.
        AdManager.showCsjBanner(activity, adLayout, listener);
    }

    /**
     * 关闭穿山甲横幅广告
     */
    public static void closeCSJBanner() {
        // No check runs before AdManager.closeCsjBanner.
        AdManager.closeCsjBanner();
    }

    /**
     * 加载穿山甲信息流广告
     * 需要调用{@link YLoadAd#showCSJNativeAd(Activity, ViewGroup, NativeInfo, NAdShowListener)}展示
     *
     * @param activity Activity
     * @param listener 回调
     */
    public static void loadCSJNativeAd(@NonNull final Activity activity, final NAdLoadListener<NativeInfo> listener) {
        // Empty-string default position for the CSJ native load.
        loadCSJNativeAd(activity, listener, "");
    }

    /**
     * 加载穿山甲信息流广告
     * 需要调用{@link YLoadAd#showCSJNativeAd(Activity, ViewGroup, NativeInfo, NAdShowListener)}展示
     *
     * @param activity Activity
     * @param listener 回调
     * @param position 代码位置
     */
    public static void loadCSJNativeAd(@NonNull final Activity activity, final NAdLoadListener<NativeInfo> listener, String position) {
        // Unlike the GDT native load, this one requires an Activity, which goes to initV2 and the
        // retry.
        AdInitializer.initV2(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                // CsjNativeAdRetry holds the activity, typed listener and position.
                CsjNativeAdRetry retry = new CsjNativeAdRetry(activity, listener, position);
                AdInitializer.initAsync(AppConfig.application, retry);
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        // CSJ must be enabled before the xxl type is read.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        V2AdSrc srcModel = null;
        // Native slot lookup uses the shared xxl type key.
        V2AdType type = AdLoader.findAdType(AdTypeEnum.xxl);
        if (type == null || type.getTags() == null || type.getTags().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Selects the CSJ tag for this position under xxl.
        V2AdTag tag = AdLoader.findAdTag(type, position, SdkTypeEnum.CSJ);
        if (tag == null || tag.getSrcs() == null || tag.getSrcs().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Only the first CSJ source is used.
        for (V2AdSrc src : tag.getSrcs()) {
            if (src.getSdkTypeEnum() == SdkTypeEnum.CSJ) {
                srcModel = src;
                break;
            }
        }

        // Argument order is activity, source, listener, true.
        AdManager.loadCsjNative(activity, srcModel, listener, true);
    }


    /**
     * 显示穿山甲信息流广告
     *
     * @param activity   Activity
     * @param adLayout   广告view
     * @param nativeInfo 当前广告信息
     * @param listener   广告事件监听器
     */
    public static void showCSJNativeAd(@NonNull final Activity activity, ViewGroup adLayout, NativeInfo nativeInfo, NAdShowListener listener) {
        // No checks run before rendering; unlike the GDT and XD render calls, this one also passes
        // the activity.
        AdManager.renderCsjNative(activity, adLayout, nativeInfo, listener);
    }

    /**
     * 展示XD开屏广告（view方式）
     * 需要将开屏广告容器作为参数传入
     *
     * @param activity      Activity
     * @param containerView 广告容器视图
     * @param listener      开屏广告回调
     */
    public static void showXDSplash(@NonNull final Activity activity, final ViewGroup containerView, final SplashListener listener) {
        // Empty-string default position for the view-based XD splash.
        showXDSplash(activity, containerView, listener, "");
    }

    /**
     * 展示XD开屏广告（view方式）
     * 需要将开屏广告容器作为参数传入
     *
     * @param activity      Activity
     * @param containerView 广告容器视图
     * @param listener      开屏广告回调
     * @param position      代码位置
     */
    public static void showXDSplash(@NonNull final Activity activity, final ViewGroup containerView, final SplashListener listener, String position) {
        // The log text identifies the XD view-based splash path.
        Lg.d("YLoadAd showXDSplash view方式");
        AdInitializer.initV2(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                // XdSplashViewRetry keeps the container view along with the activity, listener and
                // position.
                XdSplashViewRetry retry = new XdSplashViewRetry(activity, containerView, listener, position);
                AdInitializer.initAsync(AppConfig.application, retry);
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        // XD must be enabled before the splash type is read.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        V2AdSrc srcModel = null;
        // Uses the splash type key shared with the GDT and CSJ splash paths.
        V2AdType type = AdLoader.findAdType(AdTypeEnum.splash);
        if (type == null || type.getTags() == null || type.getTags().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Selects the XD splash tag for this position.
        V2AdTag tag = AdLoader.findAdTag(type, position, SdkTypeEnum.XD);
        if (tag == null || tag.getSrcs() == null || tag.getSrcs().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // The first XD source in the tag is used.
        for (V2AdSrc src : tag.getSrcs()) {
            if (src.getSdkTypeEnum() == SdkTypeEnum.XD) {
                srcModel = src;
                break;
            }
        }

        // XD calls go through AdManager3; this one loads and shows into the container in a single
        // call.
        AdManager3.showSplashInView(activity, containerView, srcModel, listener, true);
    }

    /**
     * 展示XD开屏广告（Activity跳转方式）
     *
     * @param activity Context
     * @param listener 开屏广告回调
     */
    public static void showXDSplash(@NonNull final Context activity, final SplashListener listener) {
        // The parameter is named activity but typed Context; the default position is an empty
        // string.
        showXDSplash(activity, listener, "");
    }

    /**
     * 展示XD开屏广告（Activity跳转方式）
     *
     * @param activity Context
     * @param listener 开屏广告回调
     * @param position 代码位置
     */
    public static void showXDSplash(@NonNull final Context activity, final SplashListener listener, String position) {
        Lg.d("YLoadAd showXDSplash activity方式");
        // initV2 receives the Context directly.
        AdInitializer.initV2(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                // XdSplashContextRetry carries the context, listener and position.
                XdSplashContextRetry retry = new XdSplashContextRetry(activity, listener, position);
                AdInitializer.initAsync(AppConfig.application, retry);
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        // XD must be enabled before the lookup.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        // Unlike the GDT and CSJ activity-based splashes, this Context path does its own slot
        // lookup, so a missing configuration is reported here.
        V2AdSrc srcModel = null;
        V2AdType type = AdLoader.findAdType(AdTypeEnum.splash);
        if (type == null || type.getTags() == null || type.getTags().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Selects the XD splash tag for this position.
        V2AdTag tag = AdLoader.findAdTag(type, position, SdkTypeEnum.XD);
        if (tag == null || tag.getSrcs() == null || tag.getSrcs().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Only the first XD source is kept.
        for (V2AdSrc src : tag.getSrcs()) {
            if (src.getSdkTypeEnum() == SdkTypeEnum.XD) {
                srcModel = src;
                break;
            }
        }

        // Calls AdManager3.showSplash with the context, source and listener, without the trailing
        // true flag the other manager calls pass.
        AdManager3.showSplash(activity, srcModel, listener);
    }

    /**
     * 加载XD信息流广告
     * 需要调用{@link YLoadAd#showXDNativeAd(ViewGroup, NativeInfo, NAdShowListener)}方法展示广告
     *
     * @param activity Activity
     * @param listener 回调
     */
    public static void loadXDNativeAd(@NonNull final Activity activity, final NAdLoadListener<NativeInfo> listener) {
        // Empty-string default position for the XD native load.
        loadXDNativeAd(activity, listener, "");
    }

    /**
     * 加载XD信息流广告
     * 需要调用{@link YLoadAd#showXDNativeAd(ViewGroup, NativeInfo, NAdShowListener)}方法展示广告
     *
     * @param activity Activity
     * @param listener 回调
     * @param position 代码位置
     */
    public static void loadXDNativeAd(@NonNull final Activity activity, final NAdLoadListener<NativeInfo> listener, String position) {
        // The Activity is required and is passed to initV2 first.
        AdInitializer.initV2(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                // XdNativeAdRetry carries the activity, typed listener and position.
                XdNativeAdRetry retry = new XdNativeAdRetry(activity, listener, position);
                AdInitializer.initAsync(AppConfig.application, retry);
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        // XD must be enabled before the xxl type is read.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        V2AdSrc srcModel = null;
        // Uses the xxl type key shared with the GDT and CSJ native loads.
        V2AdType type = AdLoader.findAdType(AdTypeEnum.xxl);
        if (type == null || type.getTags() == null || type.getTags().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Selects the XD tag for this position.
        V2AdTag tag = AdLoader.findAdTag(type, position, SdkTypeEnum.XD);
        if (tag == null || tag.getSrcs() == null || tag.getSrcs().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // The first XD source is used.
        for (V2AdSrc src : tag.getSrcs()) {
            if (src.getSdkTypeEnum() == SdkTypeEnum.XD) {
                srcModel = src;
                break;
            }
        }

        // The activity, source and typed listener go to AdManager3.loadNative.
        AdManager3.loadNative(activity, srcModel, listener, true);
    }

    /**
     * 显示XD信息流广告
     *
     * @param adLayout   广告view
     * @param nativeInfo 当前广告信息
     * @param listener   广告事件监听器
     */
    public static void showXDNativeAd(ViewGroup adLayout, NativeInfo nativeInfo, NAdShowListener listener) {
        // Rendering runs no checks and passes the arguments straight to AdManager3.renderNative.
        AdManager3.renderNative(adLayout, nativeInfo, listener);
    }

    /**
     * 加载XD插页广告。
     *
     * @param listener 回调
     */
    public static void loadXDCP(AdvertListener listener) {
        // Takes no activity; the default position is an empty string.
        loadXDCP(listener, "");
    }

    /**
     * 加载XD插页广告
     *
     * @param listener 回调
     * @param position 代码位置
     */
    public static void loadXDCP(AdvertListener listener, String position) {
        // The activity comes from DeviceInfo.getCurrentActivity(). When that returns null, initV2
        // is skipped but the YSDKInit checks below still run.
        Activity activity = DeviceInfo.getCurrentActivity();
        if (activity != null) {
            AdInitializer.initV2(activity, null);
        }
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                // XdCpRetry holds only the listener and position, since this method has no
                // activity to keep.
                XdCpRetry retry = new XdCpRetry(listener, position);
                AdInitializer.initAsync(AppConfig.application, retry);
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        // XD must be enabled before the cp type is read.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        V2AdSrc srcModel = null;
        // Uses the cp type key shared with the CSJ and GDT interstitials.
        V2AdType type = AdLoader.findAdType(AdTypeEnum.cp);
        if (type == null || type.getTags() == null || type.getTags().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Selects the XD interstitial tag for this position.
        V2AdTag tag = AdLoader.findAdTag(type, position, SdkTypeEnum.XD);
        if (tag == null || tag.getSrcs() == null || tag.getSrcs().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Only the first XD source is used.
        for (V2AdSrc src : tag.getSrcs()) {
            if (src.getSdkTypeEnum() == SdkTypeEnum.XD) {
                srcModel = src;
                break;
            }
        }
        // The load ends in AdManager3.showCp. This class has no separate XD interstitial show
        // method.
        AdManager3.showCp(srcModel, listener, true);
    }

    /**
     * 展示XD横幅广告
     *
     * @param adLayout 承载广告view的容器
     * @param listener 回调
     */
    public static void showXDBanner(@NonNull ViewGroup adLayout, final AdvertListener listener) {
        // Empty-string default position; the container must be non-null.
        showXDBanner(adLayout, listener, "");
    }

    /**
     * 展示XD横幅广告
     *
     * @param adLayout 承载广告view的容器
     * @param listener 回调
     * @param position 代码位置
     */
    public static void showXDBanner(@NonNull ViewGroup adLayout, final AdvertListener listener, String position) {
        // The context comes from adLayout.getContext(), which is called before any other check, so
        // a null adLayout fails here.
        AdInitializer.initV2(adLayout.getContext(), null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                // XdBannerRetry keeps the container, listener and position for the deferred call.
                XdBannerRetry retry = new XdBannerRetry(adLayout, listener, position);
                AdInitializer.initAsync(AppConfig.application, retry);
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        // XD must be enabled before the banner type is read.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        V2AdSrc srcModel = null;
        // Uses the banner type key shared with the GDT and CSJ banner paths.
        V2AdType type = AdLoader.findAdType(AdTypeEnum.banner);
        if (type == null || type.getTags() == null || type.getTags().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Selects the XD banner tag for this position.
        V2AdTag tag = AdLoader.findAdTag(type, position, SdkTypeEnum.XD);
        if (tag == null || tag.getSrcs() == null || tag.getSrcs().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // The first XD source is chosen.
        for (V2AdSrc src : tag.getSrcs()) {
            if (src.getSdkTypeEnum() == SdkTypeEnum.XD) {
                srcModel = src;
                break;
            }
        }
        // For XD banners, the load and the placement into the container are a single
        // AdManager3.showBanner call; there is no separate show method here.
        AdManager3.showBanner(adLayout, srcModel, listener, true);
    }

    /**
     * 加载XD激励视频广告
     *
     * @param listener {@link LoadListener}
     */
    public static void loadXDRewardVideo(final LoadListener listener) {
        // No activity parameter; the default position is an empty string.
        loadXDRewardVideo(listener, "");
    }

    /**
     * 加载XD激励视频广告
     * 需要调用{@link YLoadAd#showXDRewardVideo(AdvertListener)}展示广告
     *
     * @param listener {@link LoadListener}
     * @param position 代码位置
     */
    public static void loadXDRewardVideo(final LoadListener listener, String position) {
        // As in loadXDCP, initV2 runs only if DeviceInfo reports a current activity, and the init
        // checks follow regardless.
        Activity activity = DeviceInfo.getCurrentActivity();
        if (activity != null) {
            AdInitializer.initV2(activity, null);
        }
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                // XdRewardVideoRetry carries only the listener and position.
                XdRewardVideoRetry retry = new XdRewardVideoRetry(listener, position);
                AdInitializer.initAsync(AppConfig.application, retry);
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        // XD must be enabled before the reward-video type is read.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        V2AdSrc srcModel = null;
        // Uses the reward-video type key shared with the GDT, CSJ and MTG reward loads.
        V2AdType type = AdLoader.findAdType(AdTypeEnum.rewardvideo);
        if (type == null || type.getTags() == null || type.getTags().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Selects the XD tag for this position.
        V2AdTag tag = AdLoader.findAdTag(type, position, SdkTypeEnum.XD);
        if (tag == null || tag.getSrcs() == null || tag.getSrcs().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Only the first XD source is kept.
        for (V2AdSrc src : tag.getSrcs()) {
            if (src.getSdkTypeEnum() == SdkTypeEnum.XD) {
                srcModel = src;
                break;
            }
        }
        // AdManager3.loadRewardVideo takes no activity or context, only the source, listener and
        // true flag.
        AdManager3.loadRewardVideo(srcModel, listener, true);
    }

    /**
     * 显示XD激励视频广告
     *
     * @param listener {@link AdvertListener}
     */
    public static void showXDRewardVideo(final AdvertListener listener) {
        // Showing checks only enablement and takes no activity.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }
        // Only the listener reaches AdManager3.showRewardVideo.
        AdManager3.showRewardVideo(listener);
    }

    /**
     * 加载mtg激励视频广告
     *
     * @param activity Activity
     * @param listener {@link LoadListener}
     */
    public static void loadMTGRewardVideo(@NonNull final Activity activity, final LoadListener listener) {
        // Empty-string default position for the MTG reward video load.
        loadMTGRewardVideo(activity, listener, "");
    }

    /**
     * 加载mtg激励视频广告
     *
     * @param activity Activity
     * @param listener {@link LoadListener}
     * @param position 代码位置
     */
    public static void loadMTGRewardVideo(@NonNull final Activity activity, final LoadListener listener, String position) {
        // Init gate; MtgRewardVideoRetry carries the activity, listener and position.
        AdInitializer.initV2(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                MtgRewardVideoRetry retry = new MtgRewardVideoRetry(activity, listener, position);
                AdInitializer.initAsync(AppConfig.application, retry);
            } else if (listener != null) {
                listener.onError(AppConfig.notInitializedMessage);
            }
            return;
        }

        // MTG must be enabled before the reward-video type is read.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.MTG)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }

        V2AdSrc srcModel = null;
        // Shares the reward-video type key with the other SDKs; the tag lookup below separates
        // MTG.
        V2AdType type = AdLoader.findAdType(AdTypeEnum.rewardvideo);
        if (type == null || type.getTags() == null || type.getTags().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // Selects the MTG tag for this position.
        V2AdTag tag = AdLoader.findAdTag(type, position, SdkTypeEnum.MTG);
        if (tag == null || tag.getSrcs() == null || tag.getSrcs().size() == 0) {
            if (listener != null) {
                listener.onError(AppConfig.slotNotConfiguredMessage);
            }
            return;
        }
        // The first MTG source in the tag is the one used.
        for (V2AdSrc src : tag.getSrcs()) {
            if (src.getSdkTypeEnum() == SdkTypeEnum.MTG) {
                srcModel = src;
                break;
            }
        }
        // MTG reward video is handled by AdManager2, alongside GDT.
        AdManager2.loadMtgRewardVideo(activity, srcModel, listener, true);
    }

    /**
     * 显示mtg激励视频广告
     *
     * @param activity Activity
     * @param listener {@link AdvertListener}
     */
    public static void showMTGRewardVideo(@NonNull final Activity activity, AdvertListener listener) {
        // Only the enablement check runs before showing.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.MTG)) {
            if (listener != null) {
                listener.onError(AppConfig.unsupportedPlatformMessage);
            }
            return;
        }
        // The show step uses AdManager2, the same class that loaded the MTG reward video.
        AdManager2.showMtgRewardVideo(activity, listener);
    }
}
