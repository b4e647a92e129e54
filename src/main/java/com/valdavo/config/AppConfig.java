/*
 * Process-wide static settings and state: the application and ids read when request bodies are
 * built, flags that choose V1 or V2 and test servers, init progress flags, layout sizes, and the
 * message strings given back to callers.
 */
package com.valdavo.config;

import android.app.Application;

import com.google.gson.Gson;
import com.valdavo.bean.SdkTypeEnum;

/**
 * SDK 的全局配置与状态，以及回调给调用方的提示语。
 */
public final class AppConfig {
    /**
     * Must be set before RequestData or state reports use it; CsjRewardVideoLoader passes it to
     * AdStateCache.
     */
    public static Application application;
    public static String appId;
    public static String channelId;
    public static Gson gson = new Gson();
    /** true 走 V2（服务端标识配置），false 走 V1（平台顺序）。 */
    public static boolean useV2 = true;
    /** true 时请求测试服务器。 */
    public static boolean debug;
    /** 已提交广告配置并开始初始化。 */
    public static boolean initStarted;
    /** 初始化成功。 */
    public static boolean initSuccess;
    /** 全屏开屏页的底图资源 id，0 为无。 */
    public static int splashLogoRes;
    /** Banner 高度（dp）。 */
    public static int bannerDpHeight = 50;
    /** 同一平台再次展示的最小间隔（秒）。 */
    public static int intervalSeconds;
    /**
     * The default platform list holds four of the eight platforms in SdkTypeEnum.
     */
    public static SdkTypeEnum[] sdkTypes = {SdkTypeEnum.GDT, SdkTypeEnum.XD, SdkTypeEnum.CSJ, SdkTypeEnum.MTG};
    /** 原生（信息流）广告期望宽高，YSDKInit.setNativeAdWidth/Height 设置。 */
    public static int nativeWidth = 640;
    public static int nativeHeight = 320;
    /**
     * Copied into each RequestData as sdkVersion when that object is built.
     */
    public static String sdkVersion = "1.0.0";

    public static String noAdMessage = "暂无广告";
    public static String initializingMessage = "sdk初始化中";
    public static String slotNotConfiguredMessage = "广告位未配置";
    public static String emptySlotMessage = "广告位为空";
    public static String loadAdFirstMessage = "请先加载广告";
    public static String videoPlayingMessage = "视频正在播放";
    public static String appIdMissingMessage = "应用id未配置";
    public static String activityNullMessage = "activity为空";
    public static String notInitializedMessage = "sdk未初始化";
    public static String unsupportedPlatformMessage = "不支持的广告平台";
    public static String errorInitNotStarted = "sdk未开始初始化";
    public static String errorSdkNotEnabled = "广告平台未开通";
    public static String initFailedMessage = "sdk初始化失败";
    /**
     * Each hint copies its message once, at class load, so changing a message later leaves its
     * hint unchanged.
     */
    public static String appIdMissingHint = appIdMissingMessage;
    public static String activityNotRunningHint = "activity未运行";
    public static String slotUnconfiguredHint = slotNotConfiguredMessage;
    public static String loadAdFirstHint = loadAdFirstMessage;
    public static String noAdFillHint = noAdMessage;
}
