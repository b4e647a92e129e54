/*
 * Loads and shows ads of six formats (reward video, interstitial "CP", full-screen video, banner,
 * native feed and splash) by trying, in order, the sources listed under a configured ad type and
 * tag. Each public load method first checks SDK init, then looks up the V2AdType and V2AdTag and
 * hands the tag to a package-private overload. That overload pops the first source, records its
 * SdkTypeEnum in a static order field and passes the request to AdManager, AdManager2 or
 * AdManager3 with a fallback listener that holds the shortened tag. The matching show method
 * branches on that same static field, so a show call acts on whatever the most recent load of that
 * format selected. All state is static and shared by every caller; the banner popup fields are
 * owned by showPop, dismissPop and closeBanner.
 */
package com.adsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.valdavo.adapter.AdLoader;
import com.valdavo.adapter.AdManager;
import com.valdavo.adapter.AdManager2;
import com.valdavo.adapter.AdManager3;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.bean.V2AdTag;
import com.valdavo.bean.V2AdType;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.ui.YSplashAllActivity;
import com.valdavo.util.AdInitializer;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;
import com.valdavo.view.CustomerRelativeLayout;
import com.valdavo.view.NativeInfo;

import java.util.ArrayList;
import java.util.List;

public class YAPI {

    /**
     * Activity content frame that the banner popup is anchored to. showPop sets it, and dismissPop
     * and the start of each showPop clear it, so it holds a view reference only while a popup is
     * up.
     */
    @SuppressLint("StaticFieldLeak")
    private static FrameLayout contentLayout;
    /**
     * Banner container last placed in the popup. It is removed from contentLayout and nulled
     * before contentLayout is dropped.
     */
    @SuppressLint("StaticFieldLeak")
    private static View view;
    /**
     * The one popup currently shown, or null. showPop dismisses any previous popup before creating
     * a new one, so at most one exists at a time.
     */
    static PopupWindow pw;

    /**
     * Each field holds the SDK type of the source most recently popped by the matching load
     * overload, and the show methods branch on it. It is set before that source is tried, so after
     * a skip or an exhausted list it names the last source attempted, not one that loaded. Before
     * the first load it is null, and the show methods take their fallback branch.
     */
    static SdkTypeEnum
            order_splash,//开屏广告的优先级
            order_reward,//激励视频的优先级
            order_native,//feed流的优先级
            order_banner,//banner的优先级
            orderCP,
            orderFull;

    /**
     * XD interstitials make no request at load time. The chosen source is kept here for showCP,
     * and it is reset to null at the start of every loadCP chain step.
     */
    private static V2AdSrc v2AdSrcXd;
    /**
     * Same role as v2AdSrcXd for XD banners: set by loadBanner, read by showBanner and
     * showBannerAsPopup, and reset on each chain step.
     */
    private static V2AdSrc v2AdSrcXdBanner;

    /**
     * When platformReward or platformFull is non-null, the matching load overload removes the
     * first source of that type before choosing one. showRewardVideo also refuses to run while
     * platformReward is non-null.
     */
    static SdkTypeEnum
            platformSplash,//开屏广告的优先级
            platformReward,//激励视频的优先级
            platformFull;//全屏视频的优先级


    /**
     * Splash timestamps in epoch milliseconds. A source is tried only when the whole seconds
     * elapsed since its timestamp exceed splash_second.
     */
    static long
            time_splash_XD,//请求时间
            time_splash_KS,//请求时间
            time_splash_CS,//请求时间
            time_splash_TW,//请求时间
            time_splash_YM,//请求时间
            time_splash_CSJ,//请求时间
            time_splash_MT,//请求时间
            time_splash_GDT;//请求时间
    /**
     * Reward-video timestamps in epoch milliseconds. They are compared against
     * AppConfig.intervalSeconds in the reward chain.
     */
    static long
            time_reward_XD,//请求时间
            time_reward_KS,//请求时间
            time_reward_CS,//请求时间
            time_reward_TW,//请求时间
            time_reward_YM,//请求时间
            time_reward_CSJ,//请求时间
            time_reward_MT,//请求时间
            time_reward_GDT;//请求时间
    /**
     * Full-screen timestamps in epoch milliseconds. They are compared against
     * AppConfig.intervalSeconds in the full-screen chain.
     */
    static long
            time_full_CSJ,//请求时间
            time_full_GDT,//请求时间
            time_full_YM,//请求时间
            time_full_TW,//请求时间
            time_full_CS,//请求时间
            time_full_KS,//请求时间
            time_full_XD;//请求时间

    /**
     * Error text reported when a tag runs out of sources. It is copied from AppConfig.noAdMessage
     * when the class initialises, so a later change to that field does not reach msg unless msg
     * itself is reassigned.
     */
    static String msg = AppConfig.noAdMessage;

    /**
     * 预加载激励视频广告
     *
     * @param activity
     * @param listener 预加载广告
     */
    public static void loadRewardVideo(@NonNull Activity activity, LoadListener listener) {
        // Delegates with an empty tag. Which tag that selects is decided by AdLoader.findAdTag.
        loadRewardVideo(activity, listener, "");
    }

    /**
     * Each failed check below reports once through the listener and returns. A null listener means
     * the failure is silent. The fourth path hands the tag to the chain overload.
     */
    public static void loadRewardVideo(@NonNull Activity activity, LoadListener listener, String tag) {
        // Runs on every call, before the init check.
        AdInitializer.initV2(activity, null);
        if (false == YSDKInit.getInitSDKSuccess()) {
            // When getInitSDKStatus() is true, an async init starts with a callback built from
            // this call's activity, listener and tag. Otherwise the caller gets
            // AppConfig.initializingMessage. Either way this call ends here.
            if (YSDKInit.getInitSDKStatus()) {
                AdInitializer.initAsync(AppConfig.application, new YRewardVideoInitCallback(activity, listener, tag));
            } else {
                if (listener != null)
                    listener.onError(AppConfig.initializingMessage);
            }
            return;
        }
        Lg.d("YAPI loadRewardVideo");
        AdTypeEnum type = AdTypeEnum.rewardvideo;
        // Three separate lookups can fail (no ad type, no tags, or no matching tag with sources),
        // and all of them give the same slotNotConfiguredMessage.
        V2AdType adType = AdLoader.findAdType(type);
        if (null == adType) {
            if (listener != null)
                listener.onError(AppConfig.slotNotConfiguredMessage);
            return;
        }
        if (null == adType.getTags() || adType.getTags().size() == 0) {
            if (listener != null)
                listener.onError(AppConfig.slotNotConfiguredMessage);
            return;
        }
        // The null third argument applies no SDK-type filter. The view-based splash path is the
        // one that passes a type here.
        V2AdTag v2AdTag = AdLoader.findAdTag(adType, tag, null);
        if (v2AdTag == null || v2AdTag.getSrcs() == null || v2AdTag.getSrcs().size() == 0) {
            if (listener != null)
                listener.onError(AppConfig.slotNotConfiguredMessage);
            return;
        }
        loadRewardVideo(activity, v2AdTag, listener);
    }

    /**
     * Consumes the tag's source list in place, one source per call, recursing until a request is
     * issued or the list is empty. Recursion depth is therefore at most the list size. Example:
     * sources [CSJ, GDT] with CSJ disabled: CSJ is removed and the method recurses on [GDT]. If
     * GDT was requested within the interval it is removed too, and the call on [] flushes the
     * cache and reports msg.
     */
    static void loadRewardVideo(Activity activity, V2AdTag v2AdTag, LoadListener listener) {
        if (platformReward != null) {
            // Removes only the first source matching platformReward. The break right after remove
            // ends the for-each before its iterator sees the modified list.
            for (V2AdSrc v2AdSrc : v2AdTag.getSrcs()) {
                if (v2AdSrc.getSdkTypeEnum() == platformReward) {
                    v2AdTag.getSrcs().remove(v2AdSrc);
                    break;
                }
            }
        }
        if (v2AdTag.getSrcs().size() == 0) {
            AdTypeEnum adTypeEnum = AdTypeEnum.rewardvideo;
            // The reward-video state cache is flushed before the error is reported, on every
            // exhausted chain.
            V2AdStateCache.flush(AppConfig.application, adTypeEnum);
            if (listener != null)
                listener.onError(msg);
            return;
        }
        // get(0) and remove(0) return the same element. order_reward is recorded first, so it
        // changes even when this source is then skipped.
        V2AdSrc v2AdSrc = v2AdTag.getSrcs().get(0);
        order_reward = v2AdSrc.getSdkTypeEnum();
        v2AdSrc = v2AdTag.getSrcs().remove(0);
        // Receives the caller's listener and the tag, whose list now holds only the untried
        // sources.
        LoadFallbackListener loadFallbackListener = new LoadFallbackListener(listener,
                activity,
                v2AdTag);
        if (SdkTypeEnum.GDT == order_reward) {
            boolean sdkEnabled = AdLoader.isSdkEnabled(SdkTypeEnum.GDT);
            if (sdkEnabled) {
                Lg.d("second GDT " + (System.currentTimeMillis() - time_reward_GDT) / 1000);
                // The throttle counts whole seconds, because integer division truncates. With
                // intervalSeconds 30, a source last requested 30.9 s ago gives 30 > 30, which is
                // false, so it is skipped; at 31 s it passes. A time field still at 0 yields an
                // elapsed value near the epoch, so a first request always passes.
                if ((System.currentTimeMillis() - time_reward_GDT) / 1000 > AppConfig.intervalSeconds) {
                    AdManager2.loadRewardVideo(activity, v2AdSrc, loadFallbackListener, false);
                    return;
                }
            }
            // A disabled or throttled GDT source has already been removed, so this moves
            // synchronously to the next source.
            loadRewardVideo(activity, v2AdTag, listener);
        } else if (SdkTypeEnum.XD == order_reward) {
            boolean sdkEnabled = AdLoader.isSdkEnabled(SdkTypeEnum.XD);
            if (sdkEnabled) {
                if ((System.currentTimeMillis() - time_reward_XD) / 1000 > AppConfig.intervalSeconds) {
                    AdManager3.loadRewardVideo(v2AdSrc, loadFallbackListener, false);
                    return;
                }
            }
            loadRewardVideo(activity, v2AdTag, listener);
        } else if (SdkTypeEnum.CSJ == order_reward) {
            boolean sdkEnabled = AdLoader.isSdkEnabled(SdkTypeEnum.CSJ);
            if (sdkEnabled) {
                Lg.d("second CSJ " + (System.currentTimeMillis() - time_reward_CSJ) / 1000);
                if ((System.currentTimeMillis() - time_reward_CSJ) / 1000 > AppConfig.intervalSeconds) {
                    AdManager.loadCsjRewardVideo(activity, v2AdSrc, loadFallbackListener, false);
                    return;
                }
            }
            loadRewardVideo(activity, v2AdTag, listener);
        } else if (SdkTypeEnum.MTG == order_reward) {
            boolean sdkEnabled = AdLoader.isSdkEnabled(SdkTypeEnum.MTG);
            if (sdkEnabled) {
                if ((System.currentTimeMillis() - time_reward_MT) / 1000 > AppConfig.intervalSeconds) {
                    AdManager2.loadMtgRewardVideo(activity, v2AdSrc, loadFallbackListener, false);
                    return;
                }
            }
            loadRewardVideo(activity, v2AdTag, listener);
        } else {
            // Any other SDK type, such as KS, TW, YM or CS, is dropped without a request.
            loadRewardVideo(activity, v2AdTag, listener);
        }
    }

    /**
     * 显示激励视频广告
     *
     * @param activity 上下文
     * @param listener 播放监听
     */
    public static void showRewardVideo(Activity activity, AdvertListener listener) {
        // While platformReward is set, no show is attempted and the caller gets
        // videoPlayingMessage.
        if (platformReward != null) {
            if (listener != null)
                listener.onError(AppConfig.videoPlayingMessage);
            return;
        }
        // The interstitial and the banner popup are closed before the video is shown.
        closeCP();
        closeBanner();
        RewardAdvertListener rewardAdvertListener = new RewardAdvertListener(listener);
        if (SdkTypeEnum.GDT == order_reward) {
            AdManager2.showRewardVideo(activity, rewardAdvertListener);
        } else if (SdkTypeEnum.XD == order_reward) {
            AdManager3.showRewardVideo(rewardAdvertListener);
        } else if (SdkTypeEnum.CSJ == order_reward) {
            AdManager.showCsjRewardVideo(activity, rewardAdvertListener);
        } else if (SdkTypeEnum.MTG == order_reward) {
            AdManager2.showMtgRewardVideo(activity, rewardAdvertListener);
        } else {
            if (listener != null)
                listener.onError(AppConfig.loadAdFirstMessage);
        }
    }

    /**
     * Delegates with an empty tag.
     */
    public static void loadCP(Activity activity, final LoadListener listener) {
        loadCP(activity, listener, "");
    }

    /**
     * 预加载插屏
     *
     * @param activity
     * @param listener 预加载广告
     */
    public static void loadCP(Activity activity, final LoadListener listener, String tag) {
        // A null activity is accepted here and only skips initV2. The reward path instead marks
        // its activity @NonNull.
        if (activity != null) {
            AdInitializer.initV2(activity, null);
        }
        if (false == YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdInitializer.initAsync(AppConfig.application, new LoadCpInitCallback(activity, listener, tag));
            } else {
                if (listener != null)
                    listener.onError(AppConfig.initializingMessage);
            }
            return;
        }
        Lg.d("YAPI loadCP");
        AdTypeEnum type = AdTypeEnum.cp;
        V2AdType adType = AdLoader.findAdType(type);
        if (null == adType) {
            if (listener != null)
                listener.onError(AppConfig.slotNotConfiguredMessage);
            return;
        }
        if (null == adType.getTags() || adType.getTags().size() == 0) {
            if (listener != null)
                listener.onError(AppConfig.slotNotConfiguredMessage);
            return;
        }
        V2AdTag v2AdTag = AdLoader.findAdTag(adType, tag, null);
        if (v2AdTag == null || v2AdTag.getSrcs() == null || v2AdTag.getSrcs().size() == 0) {
            if (listener != null)
                listener.onError(AppConfig.slotNotConfiguredMessage);
            return;
        }
        loadCP(activity, listener, v2AdTag);
    }

    /**
     * Same consuming chain as the reward one, but with no platform filter and no time throttle.
     * v2AdSrcXd is cleared on every step, so an XD source from an earlier load can never outlive a
     * new chain.
     */
    static void loadCP(Activity activity, LoadListener listener, V2AdTag v2AdTag) {
        v2AdSrcXd = null;
        if (v2AdTag.getSrcs().size() == 0) {
            AdTypeEnum adTypeEnum = AdTypeEnum.cp;
            V2AdStateCache.flush(AppConfig.application, adTypeEnum);
            if (listener != null)
                listener.onError(msg);
            return;
        }
        V2AdSrc v2AdSrc = v2AdTag.getSrcs().get(0);
        orderCP = v2AdSrc.getSdkTypeEnum();
        v2AdSrc = v2AdTag.getSrcs().remove(0);
        // Gets the caller's listener and the tag that now holds only the remaining sources.
        LoadRetryListener loadFallbackListener = new LoadRetryListener(listener,
                activity,
                v2AdTag);
        if (SdkTypeEnum.GDT == orderCP) {
            boolean sdkEnabled = AdLoader.isSdkEnabled(SdkTypeEnum.GDT);
            if (sdkEnabled) {
                AdManager2.loadInterstitial(activity, v2AdSrc, loadFallbackListener, false);
                return;
            }
            loadCP(activity, listener, v2AdTag);
        } else if (SdkTypeEnum.XD == orderCP) {
            boolean sdkEnabled = AdLoader.isSdkEnabled(SdkTypeEnum.XD);
            if (sdkEnabled) {
                // No request is made for XD at load time. The source is stored and onReady fires
                // at once, and the actual load happens in showCP through AdManager3.showCp.
                v2AdSrcXd = v2AdSrc;
                if (listener != null) {
                    listener.onReady();
                }
                return;
            }
            loadCP(activity, listener, v2AdTag);
        } else if (SdkTypeEnum.CSJ == orderCP) {
            boolean sdkEnabled = AdLoader.isSdkEnabled(SdkTypeEnum.CSJ);
            if (sdkEnabled) {
                AdManager.loadCsjInteraction(activity, loadFallbackListener, v2AdSrc, false);
                return;
            }
            loadCP(activity, listener, v2AdTag);
        } else if (SdkTypeEnum.KS == orderCP) {
            // For KS, TW, YM and CS, isSdkEnabled is evaluated but its result is not used, and the
            // chain moves on to the next source.
            AdLoader.isSdkEnabled(SdkTypeEnum.KS);
            loadCP(activity, listener, v2AdTag);
        } else if (SdkTypeEnum.TW == orderCP) {
            AdLoader.isSdkEnabled(SdkTypeEnum.TW);
            loadCP(activity, listener, v2AdTag);
        } else if (SdkTypeEnum.YM == orderCP) {
            AdLoader.isSdkEnabled(SdkTypeEnum.YM);
            loadCP(activity, listener, v2AdTag);
        } else if (SdkTypeEnum.CS == orderCP) {
            AdLoader.isSdkEnabled(SdkTypeEnum.CS);
            loadCP(activity, listener, v2AdTag);
        } else {
            loadCP(activity, listener, v2AdTag);
        }
    }

    /**
     * 显示插屏广告,loadCP 回调之后调用
     *
     * @param activity 上下文
     * @param listener 插屏播放监听
     */
    public static void showCP(Activity activity, AdvertListener listener) {
        // The wrapper receives the caller's listener. Branch selection follows orderCP as left by
        // the last loadCP chain.
        AdvertForwardListener advertForwardListener = new AdvertForwardListener(listener);
        if (SdkTypeEnum.GDT == orderCP) {
            AdManager2.showInterstitial(advertForwardListener);
        } else if (SdkTypeEnum.XD == orderCP) {
            // Example: sources [XD] with XD disabled. orderCP becomes XD, the recursive call
            // resets v2AdSrcXd to null and then reports msg, so a later showCP lands here with
            // loadAdFirstMessage.
            if (v2AdSrcXd == null) {
                if (listener != null)
                    listener.onError(AppConfig.loadAdFirstMessage);
                return;
            }
            AdManager3.showCp(v2AdSrcXd, advertForwardListener, false);
        } else if (SdkTypeEnum.CSJ == orderCP) {
            AdManager.showCsjExpressAd(activity, advertForwardListener);
        }
    }

    /**
     * 预加载全屏视频广告
     *
     * @param activity
     * @param listener 预加载广告
     */
    public static void loadFullScreenVideo(Activity activity, final LoadListener listener) {
        // Delegates with an empty tag.
        loadFullScreenVideo(activity, listener, "");
    }

    /**
     * Same init and lookup sequence as loadCP, using AdTypeEnum.fullvideo.
     */
    public static void loadFullScreenVideo(Activity activity, final LoadListener listener, String tag) {
        if (activity != null) {
            AdInitializer.initV2(activity, null);
        }
        if (false == YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdInitializer.initAsync(AppConfig.application, new FullScreenVideoInitCallback(activity, listener, tag));
            } else {
                if (listener != null)
                    listener.onError(AppConfig.initializingMessage);
            }
            return;
        }
        Lg.d("YAPI loadFullScreenVideo");
        AdTypeEnum type = AdTypeEnum.fullvideo;
        V2AdType adType = AdLoader.findAdType(type);
        if (null == adType) {
            if (listener != null)
                listener.onError(AppConfig.slotNotConfiguredMessage);
            return;
        }
        if (null == adType.getTags() || adType.getTags().size() == 0) {
            if (listener != null)
                listener.onError(AppConfig.slotNotConfiguredMessage);
            return;
        }
        V2AdTag v2AdTag = AdLoader.findAdTag(adType, tag, null);
        if (v2AdTag == null || v2AdTag.getSrcs() == null || v2AdTag.getSrcs().size() == 0) {
            if (listener != null)
                listener.onError(AppConfig.slotNotConfiguredMessage);
            return;
        }
        loadFullScreenVideo(activity, listener, v2AdTag);
    }

    /**
     * Same consuming recursion as loadRewardVideo, using platformFull and the time_full_* stamps.
     * Only GDT and CSJ can issue a request; every other type is dropped and the next source is
     * tried.
     */
    static void loadFullScreenVideo(Activity activity, LoadListener listener, V2AdTag v2AdTag) {
        if (platformFull != null) {
            for (V2AdSrc v2AdSrc : v2AdTag.getSrcs()) {
                if (v2AdSrc.getSdkTypeEnum() == platformFull) {
                    v2AdTag.getSrcs().remove(v2AdSrc);
                    break;
                }
            }
        }
        if (v2AdTag.getSrcs().size() == 0) {
            AdTypeEnum adTypeEnum = AdTypeEnum.fullvideo;
            V2AdStateCache.flush(AppConfig.application, adTypeEnum);
            if (listener != null)
                listener.onError(msg);
            return;
        }
        V2AdSrc v2AdSrc = v2AdTag.getSrcs().get(0);
        orderFull = v2AdSrc.getSdkTypeEnum();
        Lg.d("YAPI loadRewardVideo order_full " + orderFull);
        v2AdSrc = v2AdTag.getSrcs().remove(0);
        // Holds the caller's listener and the tag with the popped source already removed.
        TagLoadRetryListener loadFallbackListener = new TagLoadRetryListener(listener,
                activity,
                v2AdTag);
        if (SdkTypeEnum.GDT == orderFull) {
            boolean sdkEnabled = AdLoader.isSdkEnabled(SdkTypeEnum.GDT);
            if (sdkEnabled) {
                // A whole-second throttle, as in the reward chain: the request goes out only when
                // more than AppConfig.intervalSeconds have passed since time_full_GDT.
                if ((System.currentTimeMillis() - time_full_GDT) / 1000 > AppConfig.intervalSeconds) {
                    AdManager2.loadFullScreen(activity, v2AdSrc, loadFallbackListener, false);
                    return;
                }
            }
            loadFullScreenVideo(activity, listener, v2AdTag);
        } else if (SdkTypeEnum.XD == orderFull) {
            // An XD full-screen source is consumed without a request, whatever isSdkEnabled
            // returns.
            AdLoader.isSdkEnabled(SdkTypeEnum.XD);
            loadFullScreenVideo(activity, listener, v2AdTag);
        } else if (SdkTypeEnum.CSJ == orderFull) {
            boolean sdkEnabled = AdLoader.isSdkEnabled(SdkTypeEnum.CSJ);
            if (sdkEnabled) {
                if ((System.currentTimeMillis() - time_full_CSJ) / 1000 > AppConfig.intervalSeconds) {
                    AdManager.loadCsjFullScreenVideo(activity, loadFallbackListener, v2AdSrc, false);
                    return;
                }
            }
            loadFullScreenVideo(activity, listener, v2AdTag);
        } else {
            loadFullScreenVideo(activity, listener, v2AdTag);
        }
    }

    /**
     * 显示全屏视频广告,loadFullScreenVideo 回调之后调用
     *
     * @param activity 上下文
     * @param listener 播放监听
     */
    public static void showFullScreenVideo(Activity activity, AdvertListener listener) {
        // The interstitial and banner popup are closed first. Unlike showRewardVideo, there is no
        // platform check here, and only GDT and CSJ have a show call.
        closeCP();
        closeBanner();
        FullScreenAdvertListener fullScreenAdvertListener = new FullScreenAdvertListener(listener);
        if (SdkTypeEnum.GDT == orderFull) {
            AdManager2.showFullScreen(activity, fullScreenAdvertListener);
        } else if (SdkTypeEnum.CSJ == orderFull) {
            AdManager.showCsjFullScreenVideo(activity, fullScreenAdvertListener);
        }
    }

    public static void loadBanner(Activity activity, LoadListener listener) {
        // Delegates with an empty tag and, through the next overload, a timeout of -1.
        loadBanner(activity, listener, "");
    }

    public static void loadBanner(Activity activity, LoadListener listener, final String tag) {
        loadBanner(activity, listener, tag, -1);
    }

    public static void loadBanner(Activity activity, LoadListener listener, int timeout) {
        // Delegates with an empty tag and the given timeout.
        loadBanner(activity, listener, "", timeout);
    }

    public static void loadBanner(@NonNull Activity activity, LoadListener listener, String tag, int timeout) {
        // A timeout of -1 keeps the current value. Any other value overwrites the global
        // AppConfig.bannerDpHeight and stays in effect for later loads too, not only this one.
        if (timeout != -1)
            AppConfig.bannerDpHeight = timeout;
        AdInitializer.initV2(activity, null);
        if (false == YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                // The init callback also receives timeout, so the value reaches a resumed load.
                AdInitializer.initAsync(AppConfig.application, new BannerInitCallback(activity, listener, tag, timeout));
            } else {
                if (listener != null)
                    listener.onError(AppConfig.initializingMessage);
            }
            return;
        }
        Lg.d("YAPI loadBanner");
        AdTypeEnum type = AdTypeEnum.banner;
        V2AdType adType = AdLoader.findAdType(type);
        if (null == adType) {
            if (listener != null)
                listener.onError(AppConfig.slotNotConfiguredMessage);
            return;
        }
        if (null == adType.getTags() || adType.getTags().size() == 0) {
            if (listener != null)
                listener.onError(AppConfig.slotNotConfiguredMessage);
            return;
        }
        V2AdTag v2AdTag = AdLoader.findAdTag(adType, tag, null);
        if (v2AdTag == null || v2AdTag.getSrcs() == null || v2AdTag.getSrcs().size() == 0) {
            if (listener != null)
                listener.onError(AppConfig.slotNotConfiguredMessage);
            return;
        }
        loadBanner(activity, listener, v2AdTag);
    }

    /**
     * Banner chain: no throttle and no platform filter. XD is deferred to show time as in loadCP,
     * and v2AdSrcXdBanner is reset on each step.
     */
    static void loadBanner(Activity activity, LoadListener listener, V2AdTag v2AdTag) {
        v2AdSrcXdBanner = null;
        if (v2AdTag.getSrcs().size() == 0) {
            AdTypeEnum adTypeEnum = AdTypeEnum.banner;
            V2AdStateCache.flush(AppConfig.application, adTypeEnum);
            if (listener != null)
                listener.onError(msg);
            return;
        }
        V2AdSrc v2AdSrc = v2AdTag.getSrcs().get(0);
        order_banner = v2AdSrc.getSdkTypeEnum();
        v2AdSrc = v2AdTag.getSrcs().remove(0);
        BannerLoadFallbackListener loadFallbackListener = new BannerLoadFallbackListener(listener,
                activity,
                v2AdTag);
        if (SdkTypeEnum.GDT == order_banner) {
            boolean sdkEnabled = AdLoader.isSdkEnabled(SdkTypeEnum.GDT);
            if (sdkEnabled) {
                AdManager2.loadBanner(activity, v2AdSrc, loadFallbackListener, false);
                return;
            }
            loadBanner(activity, listener, v2AdTag);
        } else if (SdkTypeEnum.XD == order_banner) {
            boolean sdkEnabled = AdLoader.isSdkEnabled(SdkTypeEnum.XD);
            if (sdkEnabled) {
                // Ready is reported without any request. showBanner or showBannerAsPopup later
                // hand this stored source to AdManager3.showBanner.
                v2AdSrcXdBanner = v2AdSrc;
                if (listener != null) {
                    listener.onReady();
                }
                return;
            }
            loadBanner(activity, listener, v2AdTag);
        } else if (SdkTypeEnum.CSJ == order_banner) {
            boolean sdkEnabled = AdLoader.isSdkEnabled(SdkTypeEnum.CSJ);
            if (sdkEnabled) {
                AdManager.loadCsjBanner(activity, loadFallbackListener, v2AdSrc, false);
                return;
            }
            loadBanner(activity, listener, v2AdTag);
        } else {
            loadBanner(activity, listener, v2AdTag);
        }
    }

    /**
     * Renders into the caller's container according to order_banner. Only the XD branch needs the
     * stored source; the others rely on state kept inside their manager.
     */
    public static void showBanner(Activity activity, @NonNull ViewGroup view, AdvertListener listener) {
        AdvertShowListenerWrapper advertShowListenerWrapper = new AdvertShowListenerWrapper(listener);
        if (SdkTypeEnum.GDT == order_banner) {
            AdManager2.showBanner(activity, view, advertShowListenerWrapper);
        } else if (SdkTypeEnum.XD == order_banner) {
            // order_banner can be XD while the source is null when the chain ended on a disabled
            // XD entry.
            if (null == v2AdSrcXdBanner) {
                if (listener != null)
                    listener.onError(AppConfig.loadAdFirstMessage);
                return;
            }
            AdManager3.showBanner(view, v2AdSrcXdBanner, advertShowListenerWrapper, false);
        } else if (SdkTypeEnum.CSJ == order_banner) {
            AdManager.showCsjBanner(activity, view, advertShowListenerWrapper);
        } else if (SdkTypeEnum.MTG == order_banner) {
        } else {
            if (listener != null)
                listener.onError(AppConfig.loadAdFirstMessage);
        }
    }

    /**
     * 预加载信息流
     *
     * @param activity
     * @param listener 预加载广告
     */
    public static void loadNativeAd(Activity activity, final NAdLoadListener<NativeInfo> listener) {
        // Delegates with an empty tag.
        loadNativeAd(activity, listener, "");
    }

    /**
     * Same init and lookup sequence as the other formats, using AdTypeEnum.xxl.
     */
    public static void loadNativeAd(Activity activity, final NAdLoadListener<NativeInfo> listener, final String tag) {
        if (activity != null) {
            AdInitializer.initV2(activity, null);
        }
        if (false == YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdInitializer.initAsync(AppConfig.application, new NativeLoadInitCallback(activity, listener, tag));
            } else {
                if (listener != null)
                    listener.onError(AppConfig.initializingMessage);
            }
            return;
        }
        AdTypeEnum type = AdTypeEnum.xxl;
        V2AdType adType = AdLoader.findAdType(type);
        if (null == adType) {
            if (listener != null)
                listener.onError(AppConfig.slotNotConfiguredMessage);
            return;
        }
        if (null == adType.getTags() || adType.getTags().size() == 0) {
            if (listener != null)
                listener.onError(AppConfig.slotNotConfiguredMessage);
            return;
        }
        V2AdTag v2AdTag = AdLoader.findAdTag(adType, tag, null);
        if (v2AdTag == null || v2AdTag.getSrcs() == null || v2AdTag.getSrcs().size() == 0) {
            if (listener != null)
                listener.onError(AppConfig.slotNotConfiguredMessage);
            return;
        }
        loadNativeAd(activity, listener, v2AdTag);
    }

    /**
     * Iterative form of the fallback chain. Each pass removes one source, so the loop runs at most
     * once per source before it issues a request or reports msg. Example: sources [MTG, CSJ] with
     * CSJ enabled: the first pass drops MTG, the second requests CSJ and returns, leaving
     * order_native as CSJ.
     */
    static void loadNativeAd(Activity activity, NAdLoadListener<NativeInfo> listener, V2AdTag v2AdTag) {
        while (true) {
            if (v2AdTag.getSrcs().size() == 0) {
                AdTypeEnum adTypeEnum = AdTypeEnum.xxl;
                V2AdStateCache.flush(AppConfig.application, adTypeEnum);
                if (listener != null)
                    listener.onError(msg);
                return;
            }
            V2AdSrc v2AdSrc = v2AdTag.getSrcs().get(0);
            order_native = v2AdSrc.getSdkTypeEnum();
            Lg.d("YAPI loadNativeAd order " + order_native);
            v2AdSrc = v2AdTag.getSrcs().remove(0);
            // Built on every pass but used only if this source issues a request. It holds the tag
            // with the remaining sources.
            NativeLoadFallbackListener nativeLoadFallbackListener = new NativeLoadFallbackListener(listener, activity, v2AdTag);
            if (SdkTypeEnum.GDT == order_native) {
                boolean sdkEnabled = AdLoader.isSdkEnabled(SdkTypeEnum.GDT);
                if (sdkEnabled) {
                    AdManager2.loadNativeExpress(activity, v2AdSrc, nativeLoadFallbackListener, false);
                    return;
                }
            } else if (SdkTypeEnum.XD == order_native) {
                boolean sdkEnabled = AdLoader.isSdkEnabled(SdkTypeEnum.XD);
                if (sdkEnabled) {
                    AdManager3.loadNative(activity, v2AdSrc, nativeLoadFallbackListener, false);
                    return;
                }
            } else if (SdkTypeEnum.CSJ == order_native) {
                boolean sdkEnabled = AdLoader.isSdkEnabled(SdkTypeEnum.CSJ);
                if (sdkEnabled) {
                    AdManager.loadCsjNative(activity, v2AdSrc, nativeLoadFallbackListener, false);
                    return;
                }
            }
        }
    }

    /**
     * @param activity     上下文
     * @param nativeInfo  信息流广告
     * @param adContainer  渲染广告视图的容器
     * @param nAdListener  广告交互监听
     */
    public static void showNativeAd(Activity activity, NativeInfo nativeInfo, ViewGroup adContainer, NAdShowListener nAdListener) {
        // Dispatches on order_native, so nativeInfo should come from the most recent loadNativeAd
        // result.
        NativeShowListenerWrapper nativeShowListenerWrapper = new NativeShowListenerWrapper(nAdListener);
        if (SdkTypeEnum.GDT == order_native) {
            AdManager2.renderNative(adContainer, nativeInfo, nativeShowListenerWrapper);
        } else if (SdkTypeEnum.XD == order_native) {
            AdManager3.renderNative(adContainer, nativeInfo, nativeShowListenerWrapper);
        } else if (SdkTypeEnum.CSJ == order_native) {
            AdManager.renderCsjNative(activity, adContainer, nativeInfo, nativeShowListenerWrapper);
        } else if (SdkTypeEnum.MTG == order_native) {
        } else {
            if (nAdListener != null)
                nAdListener.onError(AppConfig.loadAdFirstMessage);
        }
    }

    /**
     * Splash throttle threshold in whole seconds. At 0, a source stamped 800 ms ago gives 0 > 0
     * and is skipped, while one stamped 1000 ms ago gives 1 > 0 and is tried.
     */
    private static int splash_second = 0;

    public static void showSplash(Context context, SplashListener splashListener) {
        // Delegates with an empty tag and a logo resource of 0, which leaves the configured logo
        // unchanged.
        showSplash(context, splashListener, "");
    }

    public static void showSplash(@NonNull Context context, SplashListener splashListener, int splashLogoRes) {
        // Delegates with an empty tag.
        showSplash(context, splashListener, "", splashLogoRes);
    }

    public static void showSplash(@NonNull Context context, SplashListener splashListener, String tag) {
        // Passes 0 so that AppConfig.splashLogoRes is not touched.
        showSplash(context, splashListener, tag, 0);
    }

    /**
     * 获取开屏广告
     *
     * @param context         上下文
     * @param splashListener  广告交互监听
     * @param tag             位置代码
     * @param splashLogoRes   大于0时写入配置
     */
    public static void showSplash(@NonNull Context context, SplashListener splashListener, String tag, int splashLogoRes) {
        // Only positive values are written. The shorter overloads pass 0, which keeps
        // AppConfig.splashLogoRes as it is.
        if (splashLogoRes > 0)
            AppConfig.splashLogoRes = splashLogoRes;
        // This Context-based variant chooses no sources itself. Once init has succeeded it starts
        // YSplashAllActivity with the listener and tag and a null fourth argument.
        AdInitializer.initV2(context, null);
        Lg.d("YAPI showSplash activity方式");
        if (false == YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdInitializer.initAsync(AppConfig.application, new SplashInitCallback(context, splashListener, tag));
            } else {
                if (splashListener != null)
                    splashListener.onError(AppConfig.initializingMessage);
            }
            return;
        }
        YSplashAllActivity.start(context, splashListener, tag, null);
    }

    public static void showSplash(@NonNull Activity activity, ViewGroup view, SplashListener splashListener) {
        // Delegates with an empty tag and no SDK-type restriction.
        showSplash(activity, view, splashListener, "");
    }

    public static void showSplash(@NonNull Activity activity, ViewGroup view, SplashListener splashListener, String tag) {
        // A null sdkTypeEnum means every source in the tag is eligible.
        showSplash(activity, view, splashListener, tag, null);
    }

    /**
     * The tracker wraps the listener before the init check, so the async SplashInitShower gets
     * both the wrapped and the raw listener. Lookup errors below go to the raw listener; only the
     * source chain uses the tracker.
     */
    public static void showSplash(@NonNull Activity activity, ViewGroup view, SplashListener splashListener, String tag, SdkTypeEnum sdkTypeEnum) {
        AdInitializer.initV2(activity, null);
        SplashEventTracker splashEventTracker = new SplashEventTracker(splashListener);
        if (false == YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdInitializer.initAsync(AppConfig.application, new SplashInitShower(activity, view, splashEventTracker, tag, sdkTypeEnum, splashListener));
            } else {
                if (splashListener != null)
                    splashListener.onError(AppConfig.initializingMessage);
            }
            return;
        }
        Lg.d("YAPI showSplash view方式");
        AdTypeEnum type = AdTypeEnum.splash;
        V2AdType adType = AdLoader.findAdType(type);
        if (null == adType) {
            if (splashListener != null)
                splashListener.onError(AppConfig.slotNotConfiguredMessage);
            return;
        }
        if (null == adType.getTags() || adType.getTags().size() == 0) {
            if (splashListener != null)
                splashListener.onError(AppConfig.slotNotConfiguredMessage);
            return;
        }
        // Unlike the other formats, the requested SDK type is passed to the tag lookup here.
        V2AdTag v2AdTag = AdLoader.findAdTag(adType, tag, sdkTypeEnum);
        if (v2AdTag == null || v2AdTag.getSrcs() == null || v2AdTag.getSrcs().size() == 0) {
            if (splashListener != null)
                splashListener.onError(AppConfig.slotNotConfiguredMessage);
            return;
        }
        // With a type given, the tag's source list is replaced by a new one-element list holding
        // the first matching source. emptySlotMessage is reported if none matches.
        if (sdkTypeEnum != null) {
            List<V2AdSrc> v2AdSrcList = new ArrayList<>();
            for (V2AdSrc v2AdSrc : v2AdTag.getSrcs()) {
                if (v2AdSrc.getSdkTypeEnum() == sdkTypeEnum) {
                    v2AdSrcList.add(v2AdSrc);
                    break;
                }
            }
            if (v2AdSrcList.size() == 0) {
                if (splashListener != null)
                    splashListener.onError(AppConfig.emptySlotMessage);
                return;
            }
            v2AdTag.setSrcs(v2AdSrcList);
        }
        showSplash(activity, view, splashEventTracker, v2AdTag);
    }

    /**
     * Iterative chain like loadNativeAd, with a per-SDK time check against splash_second. The
     * fallback listener gets the activity, the container and the shortened tag, so it can continue
     * into the same view.
     */
    static void showSplash(Activity activity, ViewGroup view, SplashListener splashListener, V2AdTag v2AdTag) {
        while (true) {
            if (v2AdTag.getSrcs().size() == 0) {
                AdTypeEnum adTypeEnum = AdTypeEnum.splash;
                V2AdStateCache.flush(AppConfig.application, adTypeEnum);
                if (splashListener != null)
                    splashListener.onError(msg);
                return;
            }
            V2AdSrc v2AdSrc = v2AdTag.getSrcs().get(0);
            order_splash = v2AdSrc.getSdkTypeEnum();
            Lg.d("YAPI showSplash order_splash " + order_splash);
            v2AdSrc = v2AdTag.getSrcs().remove(0);
            // Created on each pass; it is only used when this pass issues a request.
            SplashFallbackListener splashFallbackListener = new SplashFallbackListener(splashListener,
                    activity,
                    view, v2AdTag);
            if (SdkTypeEnum.GDT == order_splash) {
                boolean sdkEnabled = AdLoader.isSdkEnabled(SdkTypeEnum.GDT);
                if (sdkEnabled && (System.currentTimeMillis() - time_splash_GDT) / 1000 > splash_second) {
                    AdManager2.loadSplash(activity, view, v2AdSrc, splashFallbackListener, false);
                    return;
                }
            } else if (SdkTypeEnum.XD == order_splash) {
                boolean sdkEnabled = AdLoader.isSdkEnabled(SdkTypeEnum.XD);
                if (sdkEnabled && (System.currentTimeMillis() - time_splash_XD) / 1000 > splash_second) {
                    AdManager3.showSplashInView(activity, view, v2AdSrc, splashFallbackListener, false);
                    return;
                }
            } else if (SdkTypeEnum.CSJ == order_splash) {
                boolean sdkEnabled = AdLoader.isSdkEnabled(SdkTypeEnum.CSJ);
                if (sdkEnabled && (System.currentTimeMillis() - time_splash_CSJ) / 1000 > splash_second) {
                    AdManager.loadCsjSplash(activity, view, v2AdSrc, splashFallbackListener, false);
                    return;
                }
            }
        }
    }

    public static void showBannerAsPopup(Activity activity, AdvertListener listener) {
        // The only caller of the private overload, and it always passes true, so the popup sits at
        // the bottom.
        showBannerAsPopup(activity, listener, true);
    }

    private static void showBannerAsPopup(Activity activity, AdvertListener listener, boolean bottom) {
        // A fresh container is built on every call. Its visibility listener receives the activity
        // and the container.
        CustomerRelativeLayout view = new CustomerRelativeLayout(activity);
        view.setVisibilityChangedListener(new BannerVisibilityListener(activity, view));
        int screenWidth = AdLoader.getScreenWidth(activity);
        // The popup is shown, still empty, before the ad request. Paths that end without a request
        // call dismissPop to take it down again.
        showPop(activity, view, screenWidth, bottom, listener);
        BannerAdvertListener bannerAdvertListener = new BannerAdvertListener(listener);
        if (SdkTypeEnum.GDT == order_banner) {
            Lg.d("showBannerAsPopup GDT");
            AdManager2.showBanner(activity, view, bannerAdvertListener);
        } else if (SdkTypeEnum.XD == order_banner) {
            Lg.d("showBannerAsPopup XD");
            if (null == v2AdSrcXdBanner) {
                dismissPop();
                if (listener != null)
                    listener.onError(AppConfig.loadAdFirstMessage);
                return;
            }
            AdManager3.showBanner(view, v2AdSrcXdBanner, bannerAdvertListener, false);
        } else if (SdkTypeEnum.CSJ == order_banner) {
            Lg.d("showBannerAsPopup CSJ");
            AdManager.showCsjBanner(activity, view, bannerAdvertListener);
        } else {
            dismissPop();
            if (listener != null)
                listener.onError(AppConfig.loadAdFirstMessage);
        }
    }

    /**
     * Each step is null-checked and nulls its field afterwards, so repeated calls do nothing. The
     * view is detached before contentLayout is dropped because the second step needs the layout
     * reference.
     */
    private static void dismissPop() {
        if (contentLayout != null) {
            if (YAPI.view != null) {
                contentLayout.removeView(YAPI.view);
                YAPI.view = null;
            }
            contentLayout = null;
        }
        if (pw != null) {
            pw.dismiss();
            pw = null;
        }
    }

    /**
     * Any previous popup state is cleared first. The anchor is the content frame of
     * DeviceInfo.getCurrentActivity() when that returns non-null, otherwise of the given activity.
     */
    private static void showPop(Activity activity, ViewGroup view, int width, boolean bottom, AdvertListener listener) {
        if (contentLayout != null) {
            if (YAPI.view != null) {
                contentLayout.removeView(YAPI.view);
                YAPI.view = null;
            }
            contentLayout = null;
        }
        Activity currentActivity = com.valdavo.util.DeviceInfo.getCurrentActivity();
        if (currentActivity != null) {
            activity = currentActivity;
        }
        // The content frame is used only as the anchor window for showAtLocation. The container
        // becomes the popup's content view, not a child of this frame.
        contentLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        YAPI.view = view;
        if (pw != null) {
            pw.dismiss();
            pw = null;
        }
        // The popup is screen-width and as tall as its content. ColorDrawable(0) gives it a fully
        // transparent background.
        pw = new PopupWindow(activity);
        pw.setWidth(width);
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setBackgroundDrawable(new ColorDrawable(0));
        pw.update();
        pw.setContentView(view);
        try {
            // Gravity LEFT with offsets 0,0 pins the popup to the left edge, at the bottom or top
            // of the window.
            if (bottom) {
                pw.showAtLocation(contentLayout, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            } else {
                pw.showAtLocation(contentLayout, Gravity.TOP | Gravity.LEFT, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        }
    }

    /**
     * Only GDT and CSJ interstitials have a close call. For XD or any other value of orderCP
     * nothing is closed.
     */
    public static void closeCP() {
        if (SdkTypeEnum.GDT == orderCP) {
            AdManager2.closeInterstitial();
        } else if (SdkTypeEnum.CSJ == orderCP) {
            AdManager.closeNativeExpressAd();
        }
    }

    /**
     * Takes down the popup and then asks all three managers to close their banners, whatever
     * order_banner holds.
     */
    public static void closeBanner() {
        dismissPop();
        AdManager2.closeBanner();
        AdManager.closeCsjBanner();
        AdManager3.closeBanner();
    }

}
