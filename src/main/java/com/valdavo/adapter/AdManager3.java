/*
 * Static entry point for XD ads. Each public show or load method checks the V2AdSrc, writes its
 * ids into one shared AdConfig through configure, and hands that config to XDAPI. It then calls
 * XDAPI with a per-request adapter listener that records ad states and forwards events to the
 * caller. Native ads take two steps: loadNative delivers a NativeInfo through the load listener,
 * and renderNative stores the show listener in a static field that XdNativeListener reads for
 * show, click and close events. Reward video is split the same way: loadRewardVideo configures and
 * loads, and showRewardVideo only plays.
 */
package com.valdavo.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.obnero.XDAPI;
import com.obnero.bean.AdConfig;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;
import com.valdavo.view.NativeInfo;

/**
 * XD广告管理类
 */

public final class AdManager3 {
    /**
     * Single config shared by every ad type. It is created lazily in configure and changed in
     * place, so it collects slot ids across calls and holds the app id and key of whichever call
     * ran last.
     */
    static AdConfig adConfig;
    /**
     * Show listener for native ads, set by renderNative and read by XdNativeListener. There is
     * only one static slot, so rendering a second native ad sends the first ad's events to the
     * newer listener.
     */
    static NAdShowListener showListener;

    /**
     * 配置XD广告环境，需要在show各类广告之前调用
     *
     * @param adSrc    需要配置的广告渠道信息
     * @param adTypeEnum 需要配置的广告位类型
     */
    private static void configure(@NonNull V2AdSrc adSrc, AdTypeEnum adTypeEnum) {
        // Reusing the existing config keeps slot ids set by earlier calls for other ad types. For
        // example, showBanner with slot b1 followed by showCp with slot c1 leaves both b1 and c1
        // in the config.
        if (adConfig == null) {
            adConfig = new AdConfig();
        }
        // App id and key are overwritten on every call, so a slot id kept from an earlier call is
        // paired with the latest app id.
        adConfig.setAppId(adSrc.getAppId());
        adConfig.setAppKey(adSrc.getAppKey());
        switch (adTypeEnum) {
            case splash:
                adConfig.setSlotidSplash(adSrc.getSlotId());
                break;
            case banner:
                adConfig.setSlotidBanner(adSrc.getSlotId());
                break;
            case rewardvideo:
                adConfig.setSlotidRewardVideo(adSrc.getSlotId());
                break;
            case cp:
                adConfig.setSlotidCp(adSrc.getSlotId());
                break;
            case xxl:
                adConfig.setSlotidXxl(adSrc.getSlotId());
                break;
            // Any other ad type changes only the app id and key.
            default:
                break;
        }
        // The config is pushed to XDAPI on every call, after this type's slot is set, so the XDAPI
        // call that follows sees it.
        XDAPI.setAdConfig(adConfig);
    }

    /**
     * 展示XD开屏广告
     *
     * @param activity 上下文
     * @param adSrc     广告渠道信息封装类
     * @param listener 开屏广告状态监听
     */
    public static void showSplash(Context activity, V2AdSrc adSrc, final SplashListener listener) {
        // A missing source or empty slot id is reported before a missing app id, and the app key
        // is not checked. With a null listener the call just returns.
        if (adSrc == null || TextUtils.isEmpty(adSrc.getSlotId())) {
            if (listener != null) {
                listener.onError(AppConfig.emptySlotMessage);
            }
            return;
        }
        if (TextUtils.isEmpty(adSrc.getAppId())) {
            if (listener != null) {
                listener.onError(AppConfig.appIdMissingMessage);
            }
            return;
        }
        configure(adSrc, AdTypeEnum.splash);
        // Unlike showSplashInView, there is no null check on the context and no report flag;
        // XdSplashListener records load failures with a fixed true.
        XDAPI.showSplash(activity, new XdSplashListener(adSrc,listener));
    }

    /**
     * 在给定ViewGroup中显示XD开屏广告
     *
     * @param activity    上下文
     * @param container   Splash的容器
     * @param adSrc        广告渠道信息封装类
     * @param listener    开屏广告状态监听
     * @param reportFlag  是否上报此次无广告的请求
     */
    public static void showSplashInView(Activity activity, @NonNull ViewGroup container, V2AdSrc adSrc, final SplashListener listener, boolean reportFlag){
        if (adSrc == null || TextUtils.isEmpty(adSrc.getSlotId())) {
            if (listener != null) {
                listener.onError(AppConfig.emptySlotMessage);
            }
            return;
        }
        if (TextUtils.isEmpty(adSrc.getAppId())) {
            if (listener != null) {
                listener.onError(AppConfig.appIdMissingMessage);
            }
            return;
        }
        // Configuration runs before the activity check, so a null activity still updates the
        // shared config and XDAPI before the error is reported.
        configure(adSrc,AdTypeEnum.splash);
        if (activity == null) {
            if (listener != null) {
                listener.onError(AppConfig.activityNullMessage);
            }
            return;
        }
        Lg.d("APIXD showXDSplash ");
        // The container is also given to the listener, which empties it when the splash is
        // dismissed.
        XDAPI.showSplash(activity,container,new XdSplashViewListener(adSrc,reportFlag,listener,container));
    }

    /**
     * 加载原生广告
     *
     * @param activity    上下文
     * @param adSrc        广告渠道信息封装类
     * @param loadListener 原生广告数据加载监听
     * @param reportFlag   是否上报此次无广告的请求
     */
    public static void loadNative(Activity activity, V2AdSrc adSrc, final NAdLoadListener<NativeInfo> loadListener, boolean reportFlag) {
        if (adSrc == null || TextUtils.isEmpty(adSrc.getSlotId())) {
            if (loadListener != null) {
                loadListener.onError(AppConfig.emptySlotMessage);
            }
            return;
        }
        if (TextUtils.isEmpty(adSrc.getAppId())) {
            if (loadListener != null) {
                loadListener.onError(AppConfig.appIdMissingMessage);
            }
            return;
        }
        configure(adSrc, AdTypeEnum.xxl);

        if (activity == null) {
            if (loadListener != null) {
                loadListener.onError(AppConfig.activityNullMessage);
            }
            return;
        }
        // The load listener only receives onReady or onError; show-side events go to the listener
        // later passed to renderNative.
        XDAPI.loadNative(activity, new XdNativeListener(adSrc,loadListener,reportFlag));
    }

    /**
     * 渲染展示原生广告
     *
     * @param container 原生广告的容器
     * @param nativeInfo 原生广告信息类
     * @param showListener 原生广告状态监听
     */
    public static void renderNative(ViewGroup container, NativeInfo nativeInfo, NAdShowListener showListener) {
        // The listener is stored even when nativeInfo is null, replacing any earlier one; nothing
        // is rendered in that case.
        AdManager3.showListener= showListener;
        if (nativeInfo != null) {
            nativeInfo.render(container);
        }
    }

    /**
     * 展示CP广告
     *
     * @param adSrc        广告渠道信息封装类
     * @param reportFlag   是否上报此次无广告的请求
     * @param listener    CP广告状态监听
     */
    public static void showCp(V2AdSrc adSrc, AdvertListener listener, boolean reportFlag) {
        if (adSrc == null || TextUtils.isEmpty(adSrc.getSlotId())) {
            if (listener != null) {
                listener.onError(AppConfig.emptySlotMessage);
            }
            return;
        }
        if (TextUtils.isEmpty(adSrc.getAppId())) {
            if (listener != null) {
                listener.onError(AppConfig.appIdMissingMessage);
            }
            return;
        }
        configure(adSrc, AdTypeEnum.cp);
        XDAPI.showCP(new XdCpListener(adSrc,reportFlag,listener));
    }

    /**
     * 展示banner广告
     *
     * @param container 广告容器ViewGroup
     * @param adSrc        广告渠道信息封装类
     * @param reportFlag   是否上报此次无广告的请求
     * @param listener    banner广告状态监听
     */
    public static void showBanner(@NonNull ViewGroup container, V2AdSrc adSrc,  AdvertListener listener, boolean reportFlag) {
        if (adSrc == null || TextUtils.isEmpty(adSrc.getSlotId())) {
            if (listener != null) {
                listener.onError(AppConfig.emptySlotMessage);
            }
            return;
        }
        if (TextUtils.isEmpty(adSrc.getAppId())) {
            if (listener != null) {
                listener.onError(AppConfig.appIdMissingMessage);
            }
            return;
        }
        configure(adSrc, AdTypeEnum.banner);
        XDAPI.banner(container, new XdBannerListener(adSrc,reportFlag,listener));
    }

    /**
     * 关闭banner广告
     */
    public static void closeBanner(){
        // The close state uses the app id and banner slot currently in the shared config, taken
        // from the most recent configure calls. It is skipped when configure has never run.
        XDAPI.closeBanner();
        if (adConfig != null) {
            V2AdStateCache.addV2AdState(AppConfig.application, adConfig.getAppId(),
                    adConfig.getSlotidBanner(), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.banner, true);
        }
    }

    /**
     * 加载激励视频广告数据
     *
     * @param adSrc   广告渠道信息封装类
     * @param reportFlag    是否上报此次无广告的请求
     * @param loadListener 激励视频状态加载监听
     */
    public static void loadRewardVideo(V2AdSrc adSrc, LoadListener loadListener, boolean reportFlag) {
        if (adSrc == null || TextUtils.isEmpty(adSrc.getSlotId())) {
            if (loadListener != null) {
                loadListener.onError(AppConfig.emptySlotMessage);
            }
            return;
        }
        if (TextUtils.isEmpty(adSrc.getAppId())) {
            if (loadListener != null) {
                loadListener.onError(AppConfig.appIdMissingMessage);
            }
            return;
        }
        configure(adSrc, AdTypeEnum.rewardvideo);
        // The adapter wraps loadListener together with the source and report flag; playback
        // callbacks are attached separately by showRewardVideo.
        XDAPI.loadRewardVideo(new RewardVideoLoadAdapter(adSrc,loadListener,reportFlag));
    }

    /**
     * 展示激励视频广告
     *
     * @param showListener    激励视频展示状态监听
     */
    public static void showRewardVideo(AdvertListener showListener) {
        // This method takes no source and calls no configure, so it depends on an earlier
        // loadRewardVideo to have set the reward slot.
        XDAPI.showRewardVideo(new RewardVideoPlayAdapter(showListener));
    }

}
