/*
 * Static entry points for splash, reward video, full-screen video, Cp, banner and native ads, most
 * of them delegating to YAPI. For the two video kinds, a readiness flag decides between showing
 * now and loading first with a retry callback. Cp and banner rotation share one main-Looper
 * Handler. display and banner fetch an ad with autoReload true for DeviceInfo's current activity
 * or, when there is none, post runnableCp or runnableBanner after cpSecond or second seconds.
 * Flags and intervals are static fields, so every caller shares one global state.
 */
package com.adsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.DeviceInfo;
import com.valdavo.view.NativeInfo;

/**
 * 广告调度管理器，提供开屏、激励视频、全屏视频、插屏、Banner 以及原生广告的统一调度入口。
 * <p>该类封装了激励视频重试加载、插屏自动轮播以及 Banner 定时刷新等公共流程。</p>
 */
public class YAd {
    /** 用于调度轮播任务的 Handler，运行在主线程。 */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /** 激励视频是否已经加载就绪。 */
    static boolean videoLoad = false;
    /** 全屏视频是否已经加载就绪。 */
    static boolean loadFullVideo = false;
    /** 当前是否有插屏广告正在展示。 */
    static boolean showingCp = false;
    /** 插屏轮播的间隔时间（秒）。 */
    private static int cpSecond = 120;
    /** 插屏轮播任务。 */
    private static Runnable runnableCp = new CpLoopTask();
    /** Banner 是否位于屏幕底部。 */
    static boolean bottom = false;
    /** Banner 轮播间隔（秒）。 */
    private static int second = 120;
    /** Banner 轮播任务。 */
    private static Runnable runnableBanner = new BannerLoopTask();

    /**
     * 展示开屏广告。
     *
     * @param activity 上下文。
     * @param listener 开屏回调。
     */
    public static void showSplash(Context activity, SplashListener listener) {
        YAPI.showSplash(activity, listener);
    }

    /**
     * 在指定容器中展示开屏广告。
     */
    public static void showSplash(Activity activity, ViewGroup parent, SplashListener listener) {
        YAPI.showSplash(activity, parent, listener);
    }

    /**
     * 预加载激励视频。
     */
    public static void loadRewardVideo(Activity activity, LoadListener listener) {
        YAPI.loadRewardVideo(activity, new VideoLoadListener2(listener));
    }

    /**
     * 展示激励视频，若未准备就绪则先加载并在就绪后展示。
     */
    public static void showRewardVideo(final Activity activity, final AdvertListener listener) {
        // When videoLoad is true the ad is shown at once with a RewardVideoShowCallback. When it
        // is false, a load starts with a RewardVideoRetryLoadCallback that receives the activity
        // and listener, so it has what a later show needs. This method itself never changes
        // videoLoad.
        if (videoLoad) {
            YAPI.showRewardVideo(activity, new RewardVideoShowCallback(listener, activity));
        } else {
            YAPI.loadRewardVideo(activity, new RewardVideoRetryLoadCallback(activity, listener));
        }
    }

    /**
     * 预加载全屏视频。
     */
    public static void loadFullScreenVideo(Activity activity, LoadListener listener) {
        YAPI.loadFullScreenVideo(activity, new FullScreenLoadWrapper(listener));
    }

    /**
     * 展示全屏视频，逻辑与激励视频保持一致，未准备好时先加载。
     */
    public static void showFullScreenVideo(Activity activity, AdvertListener listener) {
        // The same two-way choice as showRewardVideo, keyed on loadFullVideo instead of videoLoad.
        if (loadFullVideo) {
            YAPI.showFullScreenVideo(activity, new FullScreenVideoShowCallback(listener, activity));
        } else {
            YAPI.loadFullScreenVideo(activity, new FullScreenVideoRetryLoadCallback(activity, listener));
        }
    }

    /**
     * 请求一次插屏广告。
     */
    public static void loadCP(Activity activity, LoadListener listener) {
        // The public overload always passes autoReload false; within this class only display
        // passes true.
        loadCP(activity, listener, false);
    }

    /**
     * 请求插屏广告，可选择是否开启失败后的自动轮播。
     */
    private static void loadCP(Activity activity, LoadListener listener, boolean autoReload) {
        YAPI.loadCP(activity, new CpLoadCallback(listener, autoReload));
    }

    /**
     * 展示插屏广告。
     */
    public static void showCP(Activity activity, AdvertListener listener) {
        // Passes autoReload false; no call in this class passes true to the three-argument showCP.
        showCP(activity, listener, false);
    }

    /**
     * 展示插屏广告，可选择是否开启自动轮播。
     */
    static void showCP(final Activity activity, final AdvertListener listener, boolean autoReload) {
        YAPI.showCP(activity, new CpShowCallback(listener, autoReload));
    }

    /**
     * 使用当前间隔加载插屏广告并开启轮播。
     */
    static void display() {
        display(cpSecond);
    }

    /**
     * 按指定间隔加载插屏广告并开启轮播。
     *
     * @param second 轮播间隔（秒）。
     */
    private static void display(final int second) {
        // The interval is stored before anything else, so display(n) also changes the delay used
        // by looperCP and by later display() calls. Example: display(30) with no current activity
        // posts runnableCp 30000 ms later.
        YAd.cpSecond = second;
        final Activity activity = DeviceInfo.getCurrentActivity();
        if (activity != null) {
            loadCP(activity, new CpDisplayLoadCallback(activity), true);
        } else {
            looperCP();
        }
    }

    /**
     * 重新启动插屏轮播任务。
     */
    static void looperCP() {
        // Removing before posting keeps at most one pending runnableCp, so repeated calls restart
        // the delay instead of stacking tasks.
        handler.removeCallbacks(runnableCp);
        // Seconds are converted to milliseconds in int arithmetic; the default of 120 gives 120000
        // ms.
        handler.postDelayed(runnableCp, cpSecond * 1000);
    }

    /**
     * 使用当前设置加载 Banner 广告。
     */
    private static void banner() {
        banner(bottom);
    }

    /**
     * 指定位置加载 Banner，间隔沿用当前值。
     */
    static void banner(boolean bottom) {
        banner(bottom, second);
    }

    /**
     * 指定位置和间隔加载 Banner 广告。
     */
    private static void banner(boolean bottom, int second) {
        // bottom and second are stored globally before the fetch, so the no-argument banner() and
        // looperBanner reuse them. bottom is only stored here, because the popup call below does
        // not take it.
        YAd.bottom = bottom;
        YAd.second = second;
        final Activity activity = DeviceInfo.getCurrentActivity();
        // With a current activity, the banner is fetched as a popup with no caller listener and
        // autoReload true; otherwise only runnableBanner is scheduled.
        if (activity != null) {
            showBannerAsPopup(activity, null, true);
        } else {
            looperBanner();
        }
    }

    /**
     * 启动 Banner 轮播任务。
     */
    static void looperBanner() {
        // The same remove-then-post pattern as looperCP, using the banner interval; second = 60
        // gives a 60000 ms delay.
        handler.removeCallbacks(runnableBanner);
        handler.postDelayed(runnableBanner, second * 1000);
    }

    /**
     * 在指定容器内展示 Banner。
     */
    private static void showBanner(final Activity activity, final ViewGroup parent, final AdvertListener listener) {
        // Nothing is shown directly here; the activity, container and listener go to a
        // BannerRenderCallback passed to YAPI.loadBanner.
        YAPI.loadBanner(activity, new BannerRenderCallback(activity, parent, listener));
    }

    /**
     * 以弹窗形式展示 Banner。
     */
    public static void showBannerAsPopup(Activity activity, AdvertListener listener) {
        showBannerAsPopup(activity, listener, false);
    }

    /**
     * 弹窗展示 Banner，并根据配置决定是否自动轮播。
     */
    private static void showBannerAsPopup(final Activity activity, final AdvertListener listener, boolean autoReload) {
        YAPI.loadBanner(activity, new BannerPopupShowCallback(activity, listener, autoReload));
    }

    /**
     * 在 UI 线程中加载原生广告。
     */
    public static void loadNativeAd(Activity activity, NAdLoadListener<NativeInfo> listener) {
        // activity is dereferenced to post the task, so it must not be null; the load itself runs
        // later on the UI thread.
        activity.runOnUiThread(new NativeLoadRunnable(activity, listener));
    }

    /**
     * 在 UI 线程中展示原生广告。
     */
    public static void showNativeAd(final Activity activity, final NativeInfo nativeInfo, final ViewGroup parent, final NAdShowListener listener) {
        activity.runOnUiThread(new NativeShowRunnable(activity, nativeInfo, parent, listener));
    }
}
