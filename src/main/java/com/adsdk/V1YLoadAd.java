/*
 * Static entry points that let an app load and show ads from four SDK types (GDT, CSJ, XD, MTG),
 * in reward video, full-screen, interstitial, splash, banner and native formats. Each load or
 * splash method first calls AdInitializer.init and then reads YSDKInit's flags. If initialization
 * has not succeeded, the method either defers through AdInitializer.initAsync with a per-format
 * callback built from the caller's arguments, or reports AppConfig.errorInitNotStarted. After a
 * successful initialization, AdLoader.isSdkEnabled gates the call and the work goes to AdLoader,
 * or to AdManager for XD. Show methods skip the initialization check and are meant to follow a
 * load on the same SDK, and every listener may be null.
 */
package com.adsdk;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.valdavo.adapter.AdLoader;
import com.valdavo.adapter.AdManager;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.ui.YSplashAllActivity;
import com.valdavo.util.AdInitializer;
import com.valdavo.util.DeviceInfo;
import com.valdavo.util.Lg;
import com.valdavo.view.NativeInfo;

/**
 * Has no instance members, so it is used only through its static methods; the shared state they
 * consult lives in YSDKInit, AppConfig, AdLoader and AdManager.
 */
public class V1YLoadAd {

    private static boolean loadCSJNativeBanner;

    //版本号
    public static String getVersion(){
        // Reads AppConfig.sdkVersion on every call, so it reflects whatever that field holds at
        // the time of the call.
        return AppConfig.sdkVersion;
    }


    // ==============================================广点通========================================================== 激励视频

    /**
     * 广点通-加载激励视频广告
     *
     * @param activity 加载视频的activity
     * @param listener 加载结果监听
     */
    public static void loadGDTRewardVideo(@NonNull Activity activity, LoadListener listener) {
        // Init is called on every load, not only the first, and the success flag is read only
        // after it, so the check below sees whatever state this call leaves behind; the second
        // argument is always null in this class.
        AdInitializer.init(activity, null);
        // Three outcomes follow: success continues to the enabled check; started-but-not-finished
        // defers the load to initAsync; not started at all reports an error and drops the request.
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new GdtRewardVideoInitCallback(activity, listener));
            } else {
                // 提示初始化未开始
                if (listener != null) {
                    // The request is not queued in this branch, so the caller has to retry once
                    // initialization has begun; a null listener makes the failure silent.
                    listener.onError(AppConfig.errorInitNotStarted);
                }
            }
            // Both branches of the init check end here, so no load is issued directly; in the
            // deferred branch the callback created above receives the same activity and listener
            // instead.
            return;
        }
        // The enabled check comes after the init check, so a disabled SDK is reported only once
        // initialization has succeeded; before that the caller sees the init error or a deferred
        // load.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // Every direct load path in this class passes true as the last argument, while the
        // deferred path's callback is built only from the activity and listener.
        AdLoader.loadGdtRewardVideo(activity, listener, true);
    }

    /**
     * 广点通-展示视频广告
     *
     * @param activity 用于展示视频的Activity
     * @param listener 视频播放结果监听
     */
    public static void showGDTRewardVideo(@NonNull Activity activity, AdvertListener listener) {
        // Show methods never touch initialization or YSDKInit; they rely on a prior
        // loadGDTRewardVideo and only re-check that the GDT SDK is still enabled, reporting
        // errorSdkNotEnabled otherwise.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        AdLoader.showGdtRewardVideo(activity, listener);
    }


    // ==============================================穿山甲========================================================== 激励视频

    /**
     * 穿山甲-加载激励视频
     *
     * @param activity 加载视频的activity
     * @param listener 结果监听
     */
    public static void loadCSJRewardVideo(@NonNull Activity activity, LoadListener listener) {
        // Same gate as loadGDTRewardVideo, but checked against SdkTypeEnum.CSJ and deferred
        // through CsjRewardVideoInitCallback.
        AdInitializer.init(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new CsjRewardVideoInitCallback(activity, listener));
            } else {
                // 提示初始化未开始
                if (listener != null) {
                    listener.onError(AppConfig.errorInitNotStarted);
                }
            }
            return;
        }
        // If CSJ is disabled after init, the listener gets errorSdkNotEnabled and nothing is
        // loaded.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // The CSJ reward video is loaded through AdLoader.loadRewardVideoLandscape, which is the
        // only orientation this class offers for it.
        AdLoader.loadRewardVideoLandscape(activity, listener, true);
    }

    /**
     * 穿山甲-展示激励视频
     *
     * @param activity
     * @param listener
     */
    public static void showCSJRewardVideo(@NonNull Activity activity, AdvertListener listener) {
        // Pairs with loadCSJRewardVideo; the activity given here need not be the one used to load.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // Delegates directly to AdLoader.showRewardVideo without checking that a load has
        // completed.
        AdLoader.showRewardVideo(activity, listener);
    }

    // ==============================================穿山甲========================================================== 全屏视频

    // 加载穿山甲全屏视屏
    public static void loadCSJFullScreenVideo(@NonNull Activity activity, LoadListener listener) {
        // Full-screen video uses the same init gate as the reward video, deferring through
        // CsjFullScreenVideoInitCallback.
        AdInitializer.init(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new CsjFullScreenVideoInitCallback(activity, listener));
            } else {
                // 提示初始化未开始
                if (listener != null) {
                    listener.onError(AppConfig.errorInitNotStarted);
                }
            }
            return;
        }
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // Loaded through AdLoader.loadFullScreenVideo, the counterpart of
        // AdLoader.showFullScreenVideo in showCSJFullScreenVideo.
        AdLoader.loadFullScreenVideo(activity, listener, true);
    }

    // 展示穿山甲全屏视频
    public static void showCSJFullScreenVideo(@NonNull Activity activity, AdvertListener listener){
        // Only the enabled flag is checked, so calling this before loadCSJFullScreenVideo is not
        // rejected here.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        AdLoader.showFullScreenVideo(activity, listener);
    }


    // ==============================================穿山甲========================================================== 插屏

    /**
     * 穿山甲-加载插屏广告
     *
     * @param activity
     * @param listener 加载结果监听
     */
    public static void loadCSJCP(@NonNull Activity activity, LoadListener listener) {
        // The CSJ interstitial follows the same init gate, deferring through CsjCpInitCallback.
        AdInitializer.init(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new CsjCpInitCallback(activity, listener));
            } else {
                // 提示初始化未开始
                if (listener != null) {
                    listener.onError(AppConfig.errorInitNotStarted);
                }
            }
            return;
        }
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // The CSJ interstitial load is delegated to AdLoader.loadRewardVideoOnUi, while its show
        // step, showCSJCP, calls AdLoader.showExpressAd; changes to either side need to keep these
        // two AdLoader calls matched.
        AdLoader.loadRewardVideoOnUi(activity, listener, true);
    }

    /**
     * 穿山甲-展示插屏
     *
     * @param activity 展示广告Activity
     * @param listener 广告展示结果
     */
    public static void showCSJCP(Activity activity, AdvertListener listener) {
        // The activity parameter carries no @NonNull annotation here and is passed straight to
        // AdLoader.showExpressAd.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        AdLoader.showExpressAd(activity, listener);
    }

    /**
     * 穿山甲-关闭插屏
     */
    public static void closeCSJCP() {
        // Closing has no enabled or init check, so it can be called regardless of SDK state.
        AdLoader.closeExpressAd();
    }

    // ==============================================广点通========================================================== 插屏

    /**
     * 广点通-加载插屏广告
     *
     * @param activity 上下文
     * @param listener 加载结果监听
     */
    public static void loadGDTCP(@NonNull Activity activity, LoadListener listener) {
        // The GDT interstitial uses the same init gate, deferring through GdtCpInitCallback.
        AdInitializer.init(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new GdtCpInitCallback(activity, listener));
            } else {
                // 提示初始化未开始
                if (listener != null) {
                    listener.onError(AppConfig.errorInitNotStarted);
                }
            }
            return;
        }
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }

        // Loaded through AdLoader.loadInterstitial, which is matched by showInterstitial and
        // closeInterstitial below.
        AdLoader.loadInterstitial(activity, listener, true);
    }

    /**
     * 广点通-展示插屏广告
     *
     * @param listener 结果监听
     */
    public static void showGDTCP(AdvertListener listener) {
        // Takes no activity: AdLoader.showInterstitial is given only the listener.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        AdLoader.showInterstitial(listener);
    }

    /**
     * 广点通-关闭插屏
     */
    public static void closeGDTCP() {
        // Like closeCSJCP, this runs without any SDK-enabled check.
        AdLoader.closeInterstitial();
    }

    // ==============================================广点通========================================================== 开屏

    /**
     * 广点通-以view方式拉取开屏广告
     *
     * @param activity      activity
     * @param adContainer   开屏容器
     * @param splashListener 拉取回调
     */
    public static void showGDTSplash(@NonNull Activity activity, ViewGroup adContainer, SplashListener splashListener) {
        // The log tag separates the view-mode overload from the activity-mode overload of the same
        // name.
        Lg.d("V1YLoadAd showGDTSplash view方式");
        // Splash methods run the same init gate as the loads, but the deferred callback also holds
        // the ad container so the splash can be placed in it later.
        AdInitializer.init(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new GdtSplashInitCallback(activity, adContainer, splashListener));
            } else {
                // 提示初始化未开始
                if (splashListener != null) {
                    // Splash failures go to SplashListener.onError with the same AppConfig error
                    // values used by the load listeners.
                    splashListener.onError(AppConfig.errorInitNotStarted);
                }
            }
            return;
        }
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (splashListener != null) {
                splashListener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // The container is passed to AdLoader.loadGdtSplash in this one call; this class has no
        // separate show step for splash ads.
        AdLoader.loadGdtSplash(activity, adContainer, splashListener, true);
    }

    /**
     * 广点通-以activity方式拉取开屏广告
     *
     * @param activity
     * @param listener
     */
    public static void showGDTSplash(@NonNull Context activity, SplashListener listener) {
        // This overload accepts any Context rather than an Activity, because the splash is hosted
        // by YSplashAllActivity instead of a caller-supplied container.
        Lg.d("V1YLoadAd showGDTSplash activity方式");
        AdInitializer.init(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new GdtSplashNoViewInitCallback(activity, listener));
            } else {
                // 提示初始化未开始
                if (listener != null) {
                    listener.onError(AppConfig.errorInitNotStarted);
                }
            }
            return;
        }
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // Starts YSplashAllActivity with the listener, an empty string as the third argument and
        // SdkTypeEnum.GDT to select the SDK; the CSJ activity-mode overload uses the same route
        // with SdkTypeEnum.CSJ.
        YSplashAllActivity.start(activity, listener, "", SdkTypeEnum.GDT);
    }

    /**
     * 穿山甲-以view方式拉取开屏广告
     *
     * @param activity      activity
     * @param adContainer   开屏容器
     * @param splashListener 拉取回调
     */
    public static void showCSJSplash(@NonNull Activity activity, ViewGroup adContainer, SplashListener splashListener) {
        // View-mode CSJ splash: same flow as the GDT view overload, gated on SdkTypeEnum.CSJ.
        Lg.d("V1YLoadAd showCSJSplash view方式");
        AdInitializer.init(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new CsjSplashInitCallback(activity, adContainer, splashListener));
            } else {
                // 提示初始化未开始
                if (splashListener != null) {
                    splashListener.onError(AppConfig.errorInitNotStarted);
                }
            }
            return;
        }
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (splashListener != null) {
                splashListener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // Loads into adContainer through AdLoader.loadSplash, the CSJ counterpart of
        // loadGdtSplash.
        AdLoader.loadSplash(activity, adContainer, splashListener, true);
    }

    /**
     * 穿山甲-以activity方式拉取开屏广告
     *
     * @param activity
     * @param listener
     */
    public static void showCSJSplash(@NonNull Context activity, SplashListener listener) {
        // Activity-mode CSJ splash; the Context is used both for init and for starting
        // YSplashAllActivity.
        Lg.d("V1YLoadAd showCSJSplash activity方式");
        AdInitializer.init(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new CsjSplashNoViewInitCallback(activity, listener));
            } else {
                // 提示初始化未开始
                if (listener != null) {
                    listener.onError(AppConfig.errorInitNotStarted);
                }
            }
            return;
        }
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // Differs from the GDT activity overload only in the SdkTypeEnum value passed to
        // YSplashAllActivity.
        YSplashAllActivity.start(activity, listener, "", SdkTypeEnum.CSJ);
    }

    // ==============================================广点通========================================================== 全屏视频

    /**
     * 广点通-加载全屏广告
     *
     * @param activity
     * @param listener
     */
    public static void loadGDTFullScreenVideo(@NonNull Activity activity, LoadListener listener) {
        // GDT full-screen ads go through the same init gate, deferring through
        // GdtFullScreenInitCallback.
        AdInitializer.init(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new GdtFullScreenInitCallback(activity, listener));
            } else {
                // 提示初始化未开始
                if (listener != null) {
                    listener.onError(AppConfig.errorInitNotStarted);
                }
            }
            return;
        }
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // The GDT full-screen load is delegated to AdLoader.loadFullScreenInterstitial, and its
        // show step to showFullScreenInterstitial.
        AdLoader.loadFullScreenInterstitial(activity, listener, true);
    }

    /**
     * 广点通-展示全屏广告
     *
     * @param listener
     */
    public static void showGDTFullScreenVideo(Activity activity, AdvertListener listener) {
        // The activity parameter is not annotated @NonNull and is passed as-is to
        // AdLoader.showFullScreenInterstitial.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        AdLoader.showFullScreenInterstitial(activity, listener);
    }

    // ==============================================广点通========================================================== banner

    /**
     * 广点通-加载banner广告
     */
    public static void loadGDTBanner(@NonNull Activity activity, LoadListener listener) {
        // The GDT banner load follows the usual init gate, deferring through
        // GdtBannerInitCallback.
        AdInitializer.init(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new GdtBannerInitCallback(activity, listener));
            } else {
                // 提示初始化未开始
                if (listener != null) {
                    listener.onError(AppConfig.errorInitNotStarted);
                }
            }
            return;
        }
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // Only loads the banner; placing it in a container is left to showGDTBanner.
        AdLoader.loadGdtBanner(activity, listener, true);
    }

    /**
     * 广点通-展示banner广告
     *
     * @param bannerContainer
     * @param listener
     */
    public static void showGDTBanner(@NonNull Activity activity, @NonNull ViewGroup bannerContainer, AdvertListener listener) {
        // This show method calls init, unlike the other show methods, but still never reads
        // YSDKInit's flags; only the enabled check can stop it.
        AdInitializer.init(activity, null);
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // The banner is placed in bannerContainer by AdLoader.showGdtBanner; closeGDTBanner
        // removes it without needing the container.
        AdLoader.showGdtBanner(activity, bannerContainer, listener);
    }

    /**
     * 广点通-关闭banner广告
     */
    public static void closeGDTBanner() {
        // Runs with no checks, so it can be called even when GDT is disabled.
        AdLoader.closeGdtBanner();
    }

    // ==============================================广点通========================================================== 信息流

    /**
     * 广点通-拉取信息流
     *
     * @param context
     * @param listener
     */
    public static void loadGDTNativeAd(@NonNull Context context, NAdLoadListener<NativeInfo> listener) {
        // Native loading accepts a Context rather than an Activity, and both init and the deferred
        // GdtNativeAdInitCallback receive that context.
        AdInitializer.init(context, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new GdtNativeAdInitCallback(context, listener));
            } else {
                // 提示初始化未开始
                if (listener != null) {
                    listener.onError(AppConfig.errorInitNotStarted);
                }
            }
            return;
        }
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // The loaded NativeInfo reaches the caller through NAdLoadListener and is later passed
        // back to showGDTNativeAd for rendering.
        AdLoader.loadGdtNativeExpress(context, listener, true);
    }

    /**
     * 广点通-渲染信息流广告
     *
     * @param container    展示广告的容器（例如FrameLayout）
     * @param adInfo       广告数据对象
     * @param adShowListener 广告曝光回调
     */
    public static void showGDTNativeAd(ViewGroup container, NativeInfo adInfo,
                                       NAdShowListener adShowListener) {
        // Rendering has no init or enabled check and takes no activity; adInfo is expected to be a
        // NativeInfo delivered by loadGDTNativeAd's listener.
        AdLoader.renderNativeInfoWithListener(container, adInfo, adShowListener);
    }

    // ==============================================穿山甲========================================================== banner

    /**
     * 穿山甲-加载banner广告
     */
    public static void loadCSJBanner(@NonNull Activity activity,  LoadListener listener) {
        // The CSJ banner load uses the usual init gate, deferring through CsjBannerInitCallback.
        AdInitializer.init(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new CsjBannerInitCallback(activity, listener));
            } else {
                // 提示初始化未开始
                if (listener != null) {
                    listener.onError(AppConfig.errorInitNotStarted);
                }
            }
            return;
        }
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // Delegates to AdLoader.loadBanner; the banner is shown later by showCSJBanner through
        // AdLoader.showBanner.
        AdLoader.loadBanner(activity, listener, true);
    }

    /**
     * 穿山甲-展示banner广告
     *
     * @param bannerContainer
     * @param listener
     */
    public static void showCSJBanner(Activity activity, @NonNull ViewGroup bannerContainer, AdvertListener listener) {
        // Unlike showGDTBanner, this one does not call init first; it checks only that CSJ is
        // enabled.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        AdLoader.showBanner(activity, bannerContainer, listener);
    }

    /**
     * 穿山甲-关闭banner广告
     */
    public static void closeCSJBanner() {
        // Like the other close methods, it performs no checks before delegating.
        AdLoader.closeBanner();
    }

    // ==============================================穿山甲========================================================== 信息流

    /**
     * 穿山甲-拉取信息流
     *
     * @param activity
     * @param listener
     */
    public static void loadCSJNativeAd(@NonNull Activity activity, NAdLoadListener<NativeInfo> listener) {
        // CSJ native loading requires an Activity, unlike the GDT variant, which accepts a
        // Context.
        AdInitializer.init(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new CsjNativeAdInitCallback(activity, listener));
            } else {
                // 提示初始化未开始
                if (listener != null) {
                    listener.onError(AppConfig.errorInitNotStarted);
                }
            }
            return;
        }
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // Delegates to AdLoader.loadNativeExpress; the result arrives as a NativeInfo through the
        // listener.
        AdLoader.loadNativeExpress(activity, listener, true);
    }

    /**
     * 穿山甲-渲染信息流广告
     *
     * @param activity
     * @param container      展示广告的容器（例如FrameLayout）
     * @param adInfo         广告数据对象
     * @param adShowListener 广告曝光回调
     */
    public static void showCSJNativeAd(@NonNull Activity activity, ViewGroup container, NativeInfo adInfo,
                                       NAdShowListener adShowListener) {
        // Unlike the GDT render, this path passes an activity to AdLoader.renderNativeInfo; like
        // it, there are no init or enabled checks.
        AdLoader.renderNativeInfo(activity, container, adInfo, adShowListener);
    }

    // ==============================================XD========================================================== 开屏

    /**
     * XD-以view方式拉取开屏广告
     *
     * @param activity      activity
     * @param adContainer   开屏容器
     * @param splashListener 拉取回调
     */
    public static void showXDSplash(@NonNull Activity activity, ViewGroup adContainer, SplashListener splashListener) {
        // XD methods are gated on the same YSDKInit flags and on AdLoader.isSdkEnabled, but the
        // work itself is delegated to AdManager rather than AdLoader.
        Lg.d("V1YLoadAd showXDSplash view方式");
        AdInitializer.init(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new XdSplashInitCallback(activity, adContainer, splashListener));
            } else {
                // 提示初始化未开始
                if (splashListener != null) {
                    splashListener.onError(AppConfig.errorInitNotStarted);
                }
            }
            return;
        }
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
            if (splashListener != null) {
                splashListener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // The view-mode XD splash goes through AdManager.showXdSplash with the container and the
        // trailing true used by the other direct loads.
        AdManager.showXdSplash(activity, adContainer, splashListener, true);
    }

    /**
     * XD-以activity方式拉取开屏广告
     *
     * @param activity
     * @param listener
     */
    public static void showXDSplash(@NonNull Context activity,  SplashListener listener) {
        // Activity-mode XD splash; the Context parameter is used for init and passed on to
        // AdManager.showSplash.
        Lg.d("V1YLoadAd showXDSplash activity方式");
        AdInitializer.init(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new XdSplashNoViewInitCallback(activity, listener));
            } else {
                // 提示初始化未开始
                if (listener != null) {
                    listener.onError(AppConfig.errorInitNotStarted);
                }
            }
            return;
        }
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // Unlike the GDT and CSJ activity-mode overloads, this one does not start
        // YSplashAllActivity; AdManager.showSplash receives the context and listener directly.
        AdManager.showSplash(activity, listener);
    }

    // ==============================================XD========================================================== 信息流

    /**
     * XD-拉取信息流
     *
     * @param activity
     * @param listener
     */
    public static void loadXDNativeAd(@NonNull Activity activity, NAdLoadListener<NativeInfo> listener) {
        // XD native loading requires an Activity and defers through XdNativeAdInitCallback when
        // init has started but not finished.
        AdInitializer.init(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new XdNativeAdInitCallback(activity, listener));
            } else {
                // 提示初始化未开始
                if (listener != null) {
                    listener.onError(AppConfig.errorInitNotStarted);
                }
            }
            return;
        }
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // Delegates to AdManager.loadXdNative; the NativeInfo it yields is rendered by
        // showXDNativeAd.
        AdManager.loadXdNative(activity, listener, true);
    }


    /**
     * XD-渲染信息流广告
     *
     * @param container      展示广告的容器（例如FrameLayout）
     * @param adInfo         广告数据对象
     * @param adShowListener 广告曝光回调
     */
    public static void showXDNativeAd(ViewGroup container, NativeInfo adInfo,
                                       NAdShowListener adShowListener) {
        // Rendering goes through AdManager rather than AdLoader, with no init, enabled or activity
        // requirement.
        AdManager.renderNativeInfo(container, adInfo, adShowListener);
    }



    // ==============================================XD========================================================== 插屏

    /**
     * XD-加载插屏广告
     *
     * @param listener 加载结果监听
     */
    public static void loadXDCP(AdvertListener listener) {
        // There is no activity parameter, so the current activity comes from DeviceInfo. When none
        // is available, init is skipped, yet the success flag is still read, so an earlier
        // successful initialization still lets the call proceed.
        Activity mActivity = DeviceInfo.getCurrentActivity();
        if (mActivity != null) {
            AdInitializer.init(mActivity, null);
        }
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new XdCpInitCallback(listener));
            } else {
                // 提示初始化未开始
                if (listener != null) {
                    // This load reports through an AdvertListener, the type the other methods use
                    // for showing, rather than a LoadListener.
                    listener.onError(AppConfig.errorInitNotStarted);
                }
            }
            return;
        }
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // This load method calls AdManager.showXdCp directly, and the class has no separate XD
        // interstitial show method, so this single call is the whole XD interstitial path.
        AdManager.showXdCp(listener, true);
    }


    // ==============================================XD========================================================== banner

    /**
     * XD-展示banner广告
     *
     * @param bannerContainer
     * @param listener
     */
    public static void showXDBanner(@NonNull ViewGroup bannerContainer, AdvertListener listener) {
        // bannerContainer is dereferenced for its context before any other check, so a null
        // container fails here; the XD banner has no separate load method in this class.
        AdInitializer.init(bannerContainer.getContext(), null);
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new XdBannerInitCallback(bannerContainer, listener));
            } else {
                // 提示初始化未开始
                if (listener != null) {
                    listener.onError(AppConfig.errorInitNotStarted);
                }
            }
            return;
        }
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // AdManager.showXdBanner receives the container and listener plus the trailing true that
        // appears on every direct load path.
        AdManager.showXdBanner(bannerContainer, listener, true);
    }


    // ==============================================XD========================================================== 激励视频

    /**
     * XD-加载激励视频广告
     *
     * @param listener 加载结果监听
     */
    public static void loadXDRewardVideo(LoadListener listener) {
        // Like loadXDCP, it finds the activity through DeviceInfo and skips init when there is
        // none, but the success check below still applies.
        Activity mActivity = DeviceInfo.getCurrentActivity();
        if (mActivity != null) {
            AdInitializer.init(mActivity, null);
        }
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new XdRewardVideoInitCallback(listener));
            } else {
                // 提示初始化未开始
                if (listener != null) {
                    listener.onError(AppConfig.errorInitNotStarted);
                }
            }
            return;
        }
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // Loads through AdManager.loadXdRewardVideo, which takes no activity; showXDRewardVideo
        // follows with AdManager.showXdRewardVideo.
        AdManager.loadXdRewardVideo(listener, true);
    }


    /**
     * XD-展示激励视频
     *
     * @param listener 展示广告监听
     */
    public static void showXDRewardVideo(AdvertListener listener) {
        // The show step only checks that XD is enabled and takes no activity, matching its load
        // step.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        AdManager.showXdRewardVideo(listener);
    }


    // ==============================================MTG========================================================== 激励视频

    /**
     * MTG-加载激励视频广告
     *
     * @param activity 加载视频的activity
     * @param listener 加载结果监听
     */
    public static void loadMTGRewardVideo(@NonNull Activity activity, LoadListener listener) {
        // MTG reward video uses the usual init gate, deferring through MtgRewardVideoInitCallback.
        AdInitializer.init(activity, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            // 先判断是否已经初始化开始
            if (YSDKInit.getInitSDKStatus()) {
                // 初始化已开始，延时加载
                AdInitializer.initAsync(AppConfig.application, new MtgRewardVideoInitCallback(activity, listener));
            } else {
                // 提示初始化未开始
                if (listener != null) {
                    listener.onError(AppConfig.errorInitNotStarted);
                }
            }
            return;
        }
        // MTG has its own enabled flag, so it can be disabled while the other SDK types keep
        // working.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.MTG)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        // Delegates to AdLoader.loadMtRewardVideo with the trailing true; showMTGRewardVideo pairs
        // with it through showMtRewardVideo.
        AdLoader.loadMtRewardVideo(activity, listener, true);
    }

    /**
     * MTG-展示激励视频
     *
     * @param activity 展示视频的activity
     * @param listener 展示广告监听
     */
    public static void showMTGRewardVideo(@NonNull Activity activity, AdvertListener listener){
        // As with the other show methods, only the MTG enabled flag is checked before delegating,
        // so no load state is verified here.
        if (!AdLoader.isSdkEnabled(SdkTypeEnum.MTG)) {
            if (listener != null) {
                listener.onError(AppConfig.errorSdkNotEnabled);
            }
            return;
        }
        AdLoader.showMtRewardVideo(activity, listener);
    }

}
