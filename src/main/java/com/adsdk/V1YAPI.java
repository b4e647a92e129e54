/*
 * Static entry point that loads and shows ads of six kinds: reward video, cp, full screen, banner
 * (inline or in a popup), native and splash. Each public load first calls AdInitializer.init. If
 * the SDK is not yet initialized, it either starts an async init with a listener that holds the
 * request, or reports AppConfig.initializingMessage. Once initialized, it splits a comma-separated
 * platform order and walks it: the head entry is stored in a static field, removed, and loaded if
 * that platform is enabled, with the rest of the list handed to the load's listener. The matching
 * show method later dispatches on that stored field, so a load must come before its show.
 */
package com.adsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.obnero.XDAPI;
import com.valdavo.adapter.AdLoader;
import com.valdavo.adapter.AdManager;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.ui.YSplashAllActivity;
import com.valdavo.util.AdInitializer;
import com.valdavo.util.AdStateCache;
import com.valdavo.util.DeviceInfo;
import com.valdavo.util.Lg;
import com.valdavo.view.CustomerRelativeLayout;
import com.valdavo.view.NativeInfo;

import java.util.ArrayList;

/**
 * All fields are static and shared by every caller, so a second load of the same ad type
 * overwrites the platform choice that the first caller's show would read.
 */
public class V1YAPI {
  /**
   * The one popup used by showBannerAsPopup; showPop replaces it and dismissPop dismisses it and
   * sets it to null.
   */
  static PopupWindow pw;
  /**
   * showPop sets this from the top activity's android.R.id.content, and dismissPop clears it.
   */
  @SuppressLint("StaticFieldLeak") private static FrameLayout fl;//apk包根布局的父类
  /**
   * The banner parent passed to showPop. dismissPop removes it from fl only when both fields are
   * non-null.
   */
  @SuppressLint("StaticFieldLeak") private static View view;
  /**
   * The last platform value picked by loadNativeAd; showNativeAd dispatches on it.
   */
  static String order_native;//广告类型顺序
  static String order_splash;//广告类型顺序
  static String order_banner;//广告类型顺序
  static String order_reward;//广告类型顺序
  /**
   * Error text given to load callbacks once every entry in the order has been used up. It is
   * copied from AppConfig.noAdMessage when the class is initialized.
   */
  static String msg = AppConfig.noAdMessage;
  /**
   * Platform picked by the last loadCP, or empty before any load. loadCP has a parameter with the
   * same name, so it writes this field through V1YAPI.orderCP.
   */
  private static String orderCP = "";//广告类型顺序
  static String orderFull = "";//广告类型顺序
  /**
   * Compared against whole elapsed seconds with a strict greater-than. With the initial 0, a
   * splash platform needs at least 1000 ms since its timestamp before it loads again.
   */
  private static int splash_second = 0;//开屏广告时间间隔
  /**
   * While this is non-null, loadRewardVideo drops order_reward from the list on every pass, and
   * showRewardVideo refuses with videoPlayingMessage.
   */
  static SdkTypeEnum platformReward;//广告平台
  static SdkTypeEnum platformSplash;//广告平台
  static SdkTypeEnum platformFull;//广告平台

  //下面三个值是各个平台的时间戳记录
  static long time_splash_GDT, time_splash_CSJ, time_splash_XD, time_splash_YM, time_splash_CS, time_splash_KS,
      time_splash_TW, time_splash_MT;//各平台最后开屏广告时间戳
  /**
   * Read by loadFullScreenVideo for its 60-second gate. A value of 0 always passes the gate.
   */
  static long time_full_GDT, time_full_CSJ, time_full_XD, time_full_YM, time_full_CS, time_full_KS,
      time_full_TW;//各平台最后全屏广告时间戳
  /**
   * Read by loadRewardVideo for its one-second gate. A value of 0 always passes the gate.
   */
  static long time_reward_GDT, time_reward_CSJ, time_reward_XD, time_reward_YM, time_reward_CS, time_reward_KS,
      time_reward_TW, time_reward_MT;//各平台最后激励广告时间戳

  /**
   * 加载激励视频广告
   *
   * @param activity 上下文
   * @param callback 加载回调
   */
  public static void loadRewardVideo(@NonNull final Activity activity, final LoadListener callback) {
    //初始化
    AdInitializer.init(activity, null);
    //未初始化
    if (!YSDKInit.getInitSDKSuccess()) {
      // When the status is true, the activity and callback go to an async init listener. Otherwise
      // the caller is told that initialization is still in progress.
      if (YSDKInit.getInitSDKStatus()) {
        final InitLoadRewardListenerListener initLoadRewardListenerListener =
            new InitLoadRewardListenerListener(activity, callback);
        AdInitializer.initAsync(AppConfig.application, initLoadRewardListenerListener);
      } else if (callback != null) {
        callback.onError(AppConfig.initializingMessage);
      }

      // The synchronous path stops here in both cases and does not load an ad.
      return;
    }
    //完成初始化了
    Lg.d("V1YAPI" + " loadRewardVideo");
    // The order is split from AdConfig2.requestOrder on every call. The loop therefore mutates a fresh
    // list and the config string is untouched.
    loadRewardVideo(activity, callback, AdLoader.splitToList(AdConfig2.requestOrder, ","));
  }

  /**
   * 加载激励视频广告
   *
   * @param activity    上下文
   * @param callback    回调
   * @param orderReward 广告平台顺序
   */
  static void loadRewardVideo(Activity activity, LoadListener callback, ArrayList<String> orderReward) {
    // Each pass takes the head entry and removes it. It then either starts one SDK load and
    // returns, or moves on when the platform is unknown, disabled or still inside its cooldown.
    // Example: with the list [GDT, CSJ] and GDT disabled, pass one sets order_reward to GDT and
    // moves on; pass two picks CSJ and returns, handing on an empty list.
    while (true) {
      // List.remove(Object) drops only the first equal entry and changes nothing when it is
      // absent. The entry removed is the one from the previous pass or load.
      if (platformReward != null) {
        //处理有展示的情况
        orderReward.remove(order_reward);
      }
      // Reached when every entry has been consumed. The cache for this ad type is flushed before
      // the caller hears msg.
      if (orderReward.size() == 0) {
        AdStateCache.flush(AppConfig.application, AdTypeEnum.rewardvideo);
        if (callback != null) {
          callback.onError(msg);
        }
        return;
      }
      // Set before any SDK call, so showRewardVideo later reads the platform whose load was the
      // last one started.
      order_reward = AdLoader.firstOf(orderReward);
      Lg.d("V1YAPI" + " loadRewardVideo order_reward " + order_reward);
      orderReward.remove(0);
      //此回调实现回调列表调用
      final RewardVideoRetryListener retryListener =
          new RewardVideoRetryListener(callback, activity, orderReward);
      if (SdkTypeEnum.GDT.getValue().equals(order_reward)) {
        if (AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
          Lg.d("second GDT " + (System.currentTimeMillis() - time_reward_GDT) / 1000);
          // Integer division: 999 ms since the last GDT timestamp gives 0 and skips GDT, while
          // 1000 ms gives 1 and loads.
          if ((System.currentTimeMillis() - time_reward_GDT) / 1000 > 0) {
            AdLoader.loadGdtRewardVideo(activity, retryListener, false);
            return;
          }
        }
      } else if (SdkTypeEnum.XD.getValue().equals(order_reward)) {
        if (AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
          if ((System.currentTimeMillis() - time_reward_XD) / 1000 > 0) {
            // XD gets the caller's callback directly, not retryListener, so the remaining order is
            // not passed on from this branch.
            AdManager.loadXdRewardVideo(callback, false);
            return;
          }
        }
      } else if (SdkTypeEnum.CSJ.getValue().equals(order_reward)) {
        if (AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
          Lg.d("second CSJ " + (System.currentTimeMillis() - time_reward_CSJ) / 1000);
          if ((System.currentTimeMillis() - time_reward_CSJ) / 1000 > 0) {
            AdLoader.loadRewardVideoLandscape(activity, retryListener, false);
            return;
          }
        }
      } else if (SdkTypeEnum.MTG.getValue().equals(order_reward)) {
        if (AdLoader.isSdkEnabled(SdkTypeEnum.MTG)) {
          if ((System.currentTimeMillis() - time_reward_MT) / 1000 > 0) {
            AdLoader.loadMtRewardVideo(activity, retryListener, false);
            return;
          }
        }
      }
    }
  }

  /**
   * 展示激励视频广告
   *
   * @param activity 上下文
   * @param callback 回调
   */
  public static void showRewardVideo(Activity activity, AdvertListener callback) {
    // Refuses while a reward video is marked as playing, before anything is closed.
    if (platformReward != null) {
      if (callback != null) {
        callback.onError(AppConfig.videoPlayingMessage);
      }
      return;
    }
    //关闭所有的cp以免广告重叠
    closeCP();
    closeBanner();

    // order_reward is whatever the last loadRewardVideo picked. If it matches no branch below,
    // nothing is shown and the callback gets loadAdFirstMessage.
    final RewardAdvertListener2 rewardAdvertListener2 = new RewardAdvertListener2(callback);
    if (SdkTypeEnum.GDT.getValue().equals(order_reward)) {
      AdLoader.showGdtRewardVideo(activity, rewardAdvertListener2);
    } else if (SdkTypeEnum.XD.getValue().equals(order_reward)) {
      AdManager.showXdRewardVideo(rewardAdvertListener2);
    } else if (SdkTypeEnum.CSJ.getValue().equals(order_reward)) {
      AdLoader.showRewardVideo(activity, rewardAdvertListener2);
    } else if (SdkTypeEnum.MTG.getValue().equals(order_reward)) {
      AdLoader.showMtRewardVideo(activity, rewardAdvertListener2);
    } else if (callback != null) {
      callback.onError(AppConfig.loadAdFirstMessage);
    }
  }

  /**
   * 加载cp广告
   *
   * @param activity 上下文
   * @param callback 回调
   */
  public static void loadCP(Activity activity, LoadListener callback) {
    // activity may be null here. Init is then skipped, but the null activity is still passed to
    // the init listener and to the loaders.
    if (activity != null) {
      AdInitializer.init(activity, null);
    }
    //未初始化
    if (!YSDKInit.getInitSDKSuccess()) {
      if (YSDKInit.getInitSDKStatus()) {
        final InitLoadCpListener initLoadCpListener =
            new InitLoadCpListener(activity, callback);
        AdInitializer.initAsync(AppConfig.application, initLoadCpListener);
      } else if (callback != null) {
        callback.onError(AppConfig.initializingMessage);
      }

      return;
    }
    //完成初始化了
    Lg.d("V1YAPI" + " loadCP");
    loadCP(activity, callback, AdLoader.splitToList(AdConfig2.requestOrder, ","));
  }

  /**
   * 加载cp广告
   *
   * @param activity 上下文
   * @param callback 回调
   * @param orderCP  广告平台顺序
   */
  static void loadCP(Activity activity, LoadListener callback, ArrayList<String> orderCP) {
    // Unlike the reward loop, this loop has no cooldown check and does not look at any playing
    // flag.
    while (orderCP.size() != 0) {
      V1YAPI.orderCP = AdLoader.firstOf(orderCP);
      orderCP.remove(0);
      // Receives the shared remaining list, which is already without the current entry.
      final FallbackCpListener fallbackCpListener = new FallbackCpListener(callback, activity, orderCP);
      if (SdkTypeEnum.GDT.getValue().equals(V1YAPI.orderCP)) {
        if (AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
          AdLoader.loadInterstitial(activity, fallbackCpListener, false);
          return;
        }
      } else if (SdkTypeEnum.XD.getValue().equals(V1YAPI.orderCP)) {
        // XD reports ready at once without loading. showCP then reaches the XD branch through its
        // final else.
        if (AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
          if (callback != null) {
            callback.onReady();
          }
          return;
        }
      } else if (SdkTypeEnum.CSJ.getValue().equals(V1YAPI.orderCP)) {
        if (AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
          // The CSJ cp entry is loaded through AdLoader.loadRewardVideoOnUi with the cp listener.
          AdLoader.loadRewardVideoOnUi(activity, fallbackCpListener, false);
          return;
        }
      } else if (SdkTypeEnum.KS.getValue().equals(V1YAPI.orderCP)) {
        // For KS, TW, YM and CS, only the enabled check runs and no load starts, so the loop
        // always moves on to the next entry.
        AdLoader.isSdkEnabled(SdkTypeEnum.KS);
      } else if (SdkTypeEnum.TW.getValue().equals(V1YAPI.orderCP)) {
        AdLoader.isSdkEnabled(SdkTypeEnum.TW);
      } else if (SdkTypeEnum.YM.getValue().equals(V1YAPI.orderCP)) {
        AdLoader.isSdkEnabled(SdkTypeEnum.YM);
      } else if (SdkTypeEnum.CS.getValue().equals(V1YAPI.orderCP)) {
        AdLoader.isSdkEnabled(SdkTypeEnum.CS);
      }
    }
    // Also reached directly when the split order is empty.
    AdStateCache.flush(AppConfig.application, AdTypeEnum.cp);
    if (callback != null) {
      callback.onError(msg);
    }
  }

  /**
   * 展示cp广告
   *
   * @param activity 上下文
   * @param callback 回调
   */
  public static void showCP(Activity activity, AdvertListener callback) {
    // Dispatch uses orderCP. When it is still empty (no load yet), XD, or any value that is not
    // listed, the final else shows through XD.
    final ForwardAdvertListener forwardAdvertListener = new ForwardAdvertListener(callback);
    // KS, TW, YM and CS show nothing and never call the callback.
    if (SdkTypeEnum.GDT.getValue().equals(orderCP)) {
      AdLoader.showInterstitial(forwardAdvertListener);
    } else if (SdkTypeEnum.CSJ.getValue().equals(orderCP)) {
      AdLoader.showExpressAd(activity, forwardAdvertListener);
    } else if (SdkTypeEnum.KS.getValue().equals(orderCP) || SdkTypeEnum.TW.getValue().equals(orderCP)
        || SdkTypeEnum.YM.getValue().equals(orderCP) || SdkTypeEnum.CS.getValue().equals(orderCP)) {
      //这些平台不展示cp
    } else {
      //XD及其他情况由XD展示
      AdManager.showXdCp(forwardAdvertListener, false);
    }
  }

  /**
   * 加载全屏广告
   *
   * @param activity 上下文
   * @param callback 回调
   */
  public static void loadFullScreenVideo(Activity activity, LoadListener callback) {
    if (activity != null) {
      AdInitializer.init(activity, null);
    }
    //未初始化
    if (!YSDKInit.getInitSDKSuccess()) {
      if (YSDKInit.getInitSDKStatus()) {
        final InitLoadFullScreenListener initLoadFullScreenListener =
            new InitLoadFullScreenListener(activity, callback);
        AdInitializer.initAsync(AppConfig.application, initLoadFullScreenListener);
      } else if (callback != null) {
        callback.onError(AppConfig.initializingMessage);
      }

      return;
    }
    //完成初始化了
    Lg.d("V1YAPI" + " loadFullScreenVideo");
    loadFullScreenVideo(activity, callback, AdLoader.splitToList(AdConfig2.requestOrder, ","));
  }

  /**
   * 加载全屏广告
   *
   * @param activity  上下文
   * @param callback  回调
   * @param orderfull 广告平台顺序
   */
  static void loadFullScreenVideo(Activity activity, LoadListener callback, ArrayList<String> orderfull) {
    // Same walk as the reward loop, but the cooldown is 60 seconds and only GDT and CSJ start a
    // load.
    while (true) {
      if (platformFull != null) {
        //处理有展示的情况
        orderfull.remove(orderFull);
      }
      if (orderfull.size() == 0) {
        AdStateCache.flush(AppConfig.application, AdTypeEnum.fullvideo);
        if (callback != null) {
          callback.onError(msg);
        }
        return;
      }
      orderFull = AdLoader.firstOf(orderfull);
      orderfull.remove(0);
      final FallbackFullScreenListener fallbackFullScreenListener =
          new FallbackFullScreenListener(callback, activity, orderfull);
      if (SdkTypeEnum.GDT.getValue().equals(orderFull)) {
        if (AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
          // Strict greater-than on whole seconds: 60999 ms gives 60 and skips, while 61000 ms
          // gives 61 and loads.
          if ((System.currentTimeMillis() - time_full_GDT) / 1000 > 60) {
            AdLoader.loadFullScreenInterstitial(activity, fallbackFullScreenListener, false);
            return;
          }
        }
      } else if (SdkTypeEnum.XD.getValue().equals(orderFull)) {
        if (AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
          // No load starts on this branch, so an XD entry always falls through to the next entry.
          if ((System.currentTimeMillis() - time_full_XD) / 1000 > 60) {
            //XD不加载全屏视频
          }
        }
      } else if (SdkTypeEnum.CSJ.getValue().equals(orderFull)) {
        if (AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
          if ((System.currentTimeMillis() - time_full_CSJ) / 1000 > 60) {
            AdLoader.loadFullScreenVideo(activity, fallbackFullScreenListener, false);
            return;
          }
        }
      }
    }
  }

  /**
   * 展示全屏广告
   *
   * @param activity 上下文
   * @param callback 回调
   */
  public static void showFullScreenVideo(Activity activity, AdvertListener callback) {
    //关闭所有的cp以免广告重叠
    closeCP();
    closeBanner();

    // Only GDT and CSJ show an ad. For XD, MTG or an unmatched orderFull, the callback gets no
    // call at all.
    final FullScreenAdvertListener2 fullAdvertListener2 = new FullScreenAdvertListener2(callback);
    if (SdkTypeEnum.GDT.getValue().equals(orderFull)) {
      AdLoader.showFullScreenInterstitial(activity, fullAdvertListener2);
    } else if (SdkTypeEnum.XD.getValue().equals(orderFull)) {
      //不支持
    } else if (SdkTypeEnum.CSJ.getValue().equals(orderFull)) {
      AdLoader.showFullScreenVideo(activity, fullAdvertListener2);
    } else if (SdkTypeEnum.MTG.getValue().equals(orderFull)) {
      //不支持
    }
  }


  /**
   * 加载banner广告
   *
   * @param activity 上下文
   * @param callback 回调
   */
  public static void loadBanner(Activity activity, LoadListener callback) {
    // Passing -1 leaves AppConfig.bannerDpHeight as it is.
    loadBanner(activity, callback, -1);
  }

  /**
   * 加载banner广告
   *
   * @param activity 上下文
   * @param time     轮播时间设置
   * @param callback 回调
   */
  public static void loadBanner(@NonNull final Activity activity, final LoadListener callback, int time) {
    // -1 means keep the current rotation time. Any other value, including 0 or a negative one,
    // overwrites AppConfig.bannerDpHeight for all later banners.
    if (time != -1) {
      AppConfig.bannerDpHeight = time;
    }
    //初始化
    AdInitializer.init(activity, null);

    //未初始化
    if (!YSDKInit.getInitSDKSuccess()) {
      if (YSDKInit.getInitSDKStatus()) {
        // The activity and callback wait in this listener until the async init completes.
        final FallbackInitCallback fallbackInitCallback = new FallbackInitCallback(activity, callback);
        AdInitializer.initAsync(AppConfig.application, fallbackInitCallback);
      } else if (callback != null) {
        callback.onError(AppConfig.initializingMessage);
      }

      return;
    }
    //完成初始化了
    Lg.d("V1YAPI" + " loadBanner");
    V1YAPI.loadBanner(activity, callback, AdLoader.splitToList(AdConfig2.requestOrder, ","));
  }

  /**
   * 加载banner广告
   *
   * @param activity      上下文
   * @param callback      回调
   * @param orderPlatform 广告平台顺序
   */
  static void loadBanner(Activity activity, LoadListener callback, ArrayList<String> orderPlatform) {
    // Each round builds its listener around the callback current at that point, so after a skipped
    // entry the listeners are nested one inside another.
    while (orderPlatform.size() != 0) {
      V1YAPI.order_banner = AdLoader.firstOf(orderPlatform);
      orderPlatform.remove(0);
      final BannerLoadListener bannerLoadListener = new BannerLoadListener(callback, activity, orderPlatform);
      if (SdkTypeEnum.GDT.getValue().equals(V1YAPI.order_banner)) {
        if (AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
          AdLoader.loadGdtBanner(activity, bannerLoadListener, false);
          return;
        }
      } else if (SdkTypeEnum.XD.getValue().equals(V1YAPI.order_banner)) {
        if (AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
          // XD reports ready without loading. showBanner or showBannerAsPopup then renders the
          // banner through AdManager.
          if (callback != null) {
            callback.onReady();
          }

          return;
        }
      } else if (SdkTypeEnum.CSJ.getValue().equals(V1YAPI.order_banner)) {
        if (AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
          AdLoader.loadBanner(activity, bannerLoadListener, false);
          return;
        }
      }
      //后续回调使用本轮的回调
      callback = bannerLoadListener;
    }
    // When the order is empty from the start, callback is still the caller's own, so the caller
    // receives msg directly.
    AdStateCache.flush(AppConfig.application, AdTypeEnum.banner);
    if (callback != null) {
      callback.onError(msg);
    }
  }

  /**
   * 展示banner广告
   *
   * @param activity 上下文
   * @param adLayout 广告布局
   * @param callback 回调
   */
  public static void showBanner(Activity activity, @NonNull ViewGroup adLayout, AdvertListener callback) {
    // Dispatch reads order_banner from the last loadBanner. MTG is accepted but shows nothing and
    // never calls the callback.
    final BannerShowListener bannerShowListener = new BannerShowListener(callback);
    if (SdkTypeEnum.GDT.getValue().equals(order_banner)) {
      AdLoader.showGdtBanner(activity, adLayout, bannerShowListener);
    } else if (SdkTypeEnum.XD.getValue().equals(order_banner)) {
      AdManager.showXdBanner(adLayout, bannerShowListener, false);
    } else if (SdkTypeEnum.CSJ.getValue().equals(order_banner)) {
      AdLoader.showBanner(activity, adLayout, bannerShowListener);
    } else if (SdkTypeEnum.MTG.getValue().equals(order_banner)) {
      //MTG不处理
    } else {
      if (callback != null) {
        callback.onError(AppConfig.loadAdFirstMessage);
      }
    }
  }

  //小信流

  /**
   * 加载小信流广告
   *
   * @param activity 上下文
   */
  public static void loadNativeAd(Activity activity, NAdLoadListener<NativeInfo> adLoadListener) {
    // A null activity skips init but is still forwarded to the init listener and to the loaders.
    if (activity != null) {
      AdInitializer.init(activity, null);
    }

    //未初始化
    if (!YSDKInit.getInitSDKSuccess()) {
      if (YSDKInit.getInitSDKStatus()) {
        final NativeAdInitCallback nativeAdInitCallback = new NativeAdInitCallback(activity, adLoadListener);
        AdInitializer.initAsync(AppConfig.application, nativeAdInitCallback);
      } else {
        if (adLoadListener != null) {
          adLoadListener.onError(AppConfig.initializingMessage);
        }
      }

      return;
    }
    //完成初始化了
    V1YAPI.loadNativeAd(activity, adLoadListener, AdLoader.splitToList(AdConfig2.requestOrder, ","));
  }

  /**
   * 加载小信流广告
   *
   * @param activity    上下文
   * @param orderNative 广告平台顺序
   */
  static void loadNativeAd(Activity activity, NAdLoadListener<NativeInfo> adLoadListener, ArrayList<String> orderNative) {
    // No cooldown applies here. The three enabled platforms each start one load and return.
    while (orderNative.size() != 0) {
      V1YAPI.order_native = AdLoader.firstOf(orderNative);
      Lg.d("V1YAPI" + " loadNativeAd order " + V1YAPI.order_native);
      orderNative.remove(0);
      final NativeAdRetryListener nativeAdRetryListener =
          new NativeAdRetryListener(adLoadListener, activity, orderNative);
      if (SdkTypeEnum.GDT.getValue().equals(V1YAPI.order_native)) {
        if (AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
          AdLoader.loadGdtNativeExpress(activity, nativeAdRetryListener, false);
          return;
        }
      } else if (SdkTypeEnum.XD.getValue().equals(V1YAPI.order_native)) {
        if (AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
          // XD native goes through AdManager, unlike GDT and CSJ, which go through AdLoader.
          AdManager.loadXdNative(activity, nativeAdRetryListener, false);
          return;
        }
      } else if (SdkTypeEnum.CSJ.getValue().equals(V1YAPI.order_native)) {
        if (AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
          AdLoader.loadNativeExpress(activity, nativeAdRetryListener, false);
          return;
        }
      }
    }
    // Native state is flushed under AdTypeEnum.xxl.
    AdStateCache.flush(AppConfig.application, AdTypeEnum.xxl);
    if (adLoadListener != null) {
      adLoadListener.onError(msg);
    }
  }

  /**
   * 展示小信流广告
   *
   * @param activity 上下文
   */
  public static void showNativeAd(Activity activity, NativeInfo nativeAdInfo, ViewGroup adParent,
                                  NAdShowListener nAdShowListener) {
    final NativeAdShowListenerWrapper nativeAdShowListenerWrapper =
        new NativeAdShowListenerWrapper(nAdShowListener);
    // The GDT render call takes no activity, while the CSJ call does.
    if (SdkTypeEnum.GDT.getValue().equals(order_native)) {
      AdLoader.renderNativeInfoWithListener(adParent, nativeAdInfo, nativeAdShowListenerWrapper);
    } else if (SdkTypeEnum.XD.getValue().equals(order_native)) {
      AdManager.renderNativeInfo(adParent, nativeAdInfo, nativeAdShowListenerWrapper);
    } else if (SdkTypeEnum.CSJ.getValue().equals(order_native)) {
      AdLoader.renderNativeInfo(activity, adParent, nativeAdInfo, nativeAdShowListenerWrapper);
    } else if (SdkTypeEnum.MTG.getValue().equals(order_native)) {
      //MTG不处理
    } else {
      if (nAdShowListener != null) {
        nAdShowListener.onError(AppConfig.loadAdFirstMessage);
      }
    }
  }

  /**
   * 展示开屏广告
   *
   * @param context  上下文
   * @param callback 回调
   */
  public static void showSplash(Context context, SplashListener callback) {
    // Passing 0 leaves AppConfig.splashLogoRes unchanged.
    showSplash(context, callback, 0);
  }

  /**
   * 展示开屏广告
   *
   * @param context  上下文
   * @param callback 回调
   */
  public static void showSplash(@NonNull Context context, final SplashListener callback, int stat) {
    // Only a positive stat overrides AppConfig.splashLogoRes, so the 0 passed by the two-argument
    // overload keeps the current value.
    if (stat > 0) {
      AppConfig.splashLogoRes = stat;
    }
    // Works from a plain Context. This overload needs no view, because the splash is handled by
    // YSplashAllActivity.
    AdInitializer.init(context, null);
    Lg.d("V1YAPI" + " showSplash activity方式");
    //未初始化
    if (!YSDKInit.getInitSDKSuccess()) {
      if (YSDKInit.getInitSDKStatus()) {
        final SplashStartInitCallback splashStartInitCallback =
            new SplashStartInitCallback(context, callback);
        AdInitializer.initAsync(AppConfig.application, splashStartInitCallback);
      } else if (callback != null) {
        callback.onError(AppConfig.initializingMessage);
      }

      return;
    }
    //完成初始化了
    YSplashAllActivity.start(context, callback, "", null);
  }

  /**
   * 展示开屏广告
   *
   * @param activity 上下文
   * @param adRoot   广告的根布局
   * @param callback 回调
   */
  public static void showSplash(@NonNull final Activity activity, ViewGroup adRoot, SplashListener callback) {
    //初始化
    AdInitializer.init(activity, null);

    // The configured request order is passed as a string and is split by the next overload.
    V1YAPI.showSplash(activity, adRoot, callback, AdConfig2.requestOrder);
  }

  /**
   * 展示开屏广告
   *
   * @param activity 上下文
   * @param adRoot   广告布局根布局
   * @param callback 回调
   * @param order    开屏广告优先级
   */
  public static void showSplash(@NonNull final Activity activity, ViewGroup adRoot, SplashListener callback,
                                String order) {
    //初始化
    AdInitializer.init(activity, null);
    Lg.d("V1YAPI" + " showSplash order " + order);
    // Built before the init check, so the async init path and the direct path both report through
    // this wrapper. The async callback also receives the raw callback.
    final SplashPlatformTrackingListener splashPlatformTrackingListener =
        new SplashPlatformTrackingListener(callback);
    //未初始化
    if (!YSDKInit.getInitSDKSuccess()) {
      if (YSDKInit.getInitSDKStatus()) {
        AdInitializer.initAsync(AppConfig.application,
            new SplashFallbackInitCallback(activity, adRoot, splashPlatformTrackingListener, order, callback));
      } else if (callback != null) {
        callback.onError(AppConfig.initializingMessage);
      }

      return;
    }
    //完成初始化了
    Lg.d("V1YAPI" + " showSplash view方式");
    // A fresh list is split from the order string on each call, so the string itself is not
    // changed.
    V1YAPI.showSplash(activity, adRoot, splashPlatformTrackingListener, AdLoader.splitToList(order, ","));
  }

  /**
   * 展示开屏广告
   *
   * @param activity 上下文
   * @param adRoot   广告布局根布局
   * @param callback 回调
   * @param order    开屏广告优先级
   */
  static void showSplash(Activity activity, ViewGroup adRoot, SplashListener callback, ArrayList<String> order) {
    // Each enabled platform passes only after more than splash_second whole seconds since its own
    // timestamp. Platforms without a branch here are skipped.
    while (order.size() != 0) {
      V1YAPI.order_splash = AdLoader.firstOf(order);
      Lg.d("V1YAPI" + " showSplash order_splash " + order_splash);
      order.remove(0);
      final SplashRetryListener splashFallbackCallback =
          new SplashRetryListener(callback, activity, adRoot, order);

      if (SdkTypeEnum.GDT.getValue().equals(V1YAPI.order_splash)) {
        if (AdLoader.isSdkEnabled(SdkTypeEnum.GDT)) {
          if ((System.currentTimeMillis() - time_splash_GDT) / 1000 > splash_second) {
            AdLoader.loadGdtSplash(activity, adRoot, splashFallbackCallback, false);

            return;
          }
        }
      } else if (SdkTypeEnum.XD.getValue().equals(V1YAPI.order_splash)) {
        if (AdLoader.isSdkEnabled(SdkTypeEnum.XD)) {
          if ((System.currentTimeMillis() - time_splash_XD) / 1000 > splash_second) {
            // XD shows its splash through AdManager.showXdSplash, while GDT and CSJ go through
            // AdLoader loads.
            AdManager.showXdSplash(activity, adRoot, splashFallbackCallback, false);

            return;
          }
        }
      } else if (SdkTypeEnum.CSJ.getValue().equals(V1YAPI.order_splash)) {
        if (AdLoader.isSdkEnabled(SdkTypeEnum.CSJ)) {
          if ((System.currentTimeMillis() - time_splash_CSJ) / 1000 > splash_second) {
            AdLoader.loadSplash(activity, adRoot, splashFallbackCallback, false);

            return;
          }
        }
      }
    }
    // Reached when no entry started a splash, including when the order string splits to an empty
    // list.
    AdStateCache.flush(AppConfig.application, AdTypeEnum.splash);
    if (callback != null) {
      callback.onError(msg);
    }
  }

  /**
   * 展示弹窗banner广告
   *
   * @param activity activity
   * @param callback 回调
   */
  public static void showBannerAsPopup(Activity activity, AdvertListener callback) {
    // The public overload always places the popup at the bottom.
    V1YAPI.showBannerAsPopup(activity, callback, true);
  }

  /**
   * 展示弹窗广告
   *
   * @param activity 上下文
   * @param callback 回调
   * @param isBottom 是否显示在底部
   */
  private static void showBannerAsPopup(Activity activity, AdvertListener callback, boolean isBottom) {
    // The banner is placed into this layout, which becomes the popup's content.
    final CustomerRelativeLayout bannerParent = new CustomerRelativeLayout(activity);

    // The listener gets the activity and the parent, so it can react when the parent's visibility
    // changes.
    bannerParent.setVisibilityChangedListener(new BannerVisibilityListener2(activity, bannerParent));

    // The popup is opened at full screen width before the banner is placed into the parent, and it
    // is removed again below if no platform matches.
    V1YAPI.showPop(activity, bannerParent, AdLoader.getScreenWidth(activity), isBottom, callback);
    final BannerAdvertListener2 bannerAdvertListener = new BannerAdvertListener2(callback);
    if (SdkTypeEnum.GDT.getValue().equals(order_banner)) {//GDT   XD  CSJ 是banner广告平台  大家记得注意哦
      Lg.d("showBannerAsPopup GDT");
      AdLoader.showGdtBanner(activity, bannerParent, bannerAdvertListener);
    } else if (SdkTypeEnum.XD.getValue().equals(order_banner)) {
      Lg.d("showBannerAsPopup XD");
      AdManager.showXdBanner(bannerParent, bannerAdvertListener, false);
    } else if (SdkTypeEnum.CSJ.getValue().equals(order_banner)) {
      Lg.d("showBannerAsPopup CSJ");
      AdLoader.showBanner(activity, bannerParent, bannerAdvertListener);
    } else {
      // Without a recognised order_banner, the popup that was just opened is dismissed before the
      // error is reported.
      dismissPop();
      if (callback != null) {
        callback.onError(AppConfig.loadAdFirstMessage);
      }
    }
  }

  /**
   * Removes the stored view from fl, clears both fields, then dismisses and clears pw. When
   * nothing is shown, it only sets fl to null.
   */
  private static void dismissPop() {
    if (fl != null && view != null) {
      fl.removeView(view);
      view = null;
    }
    fl = null;
    if (pw != null) {
      pw.dismiss();
      pw = null;
    }
  }

  /**
   * 展示弹窗
   *
   * @param activity activity
   * @param view     弹窗view
   * @param width    弹窗宽度
   * @param isBottom 是否底部
   * @param callback 回调
   */
  private static void showPop(Activity activity, ViewGroup view, int width, boolean isBottom, AdvertListener callback) {
    //1、获取content
    {
      // Repeats the first half of dismissPop, so a previous banner's fields are cleared before the
      // new ones are stored.
      if (fl != null && V1YAPI.view != null) {
        //移除View
        fl.removeView(V1YAPI.view);
        V1YAPI.view = null;
      }
      fl = null;
      // The top activity, when DeviceInfo returns one, replaces the passed activity both for the
      // content lookup and for the new PopupWindow.
      final Activity topActivity = DeviceInfo.getCurrentActivity();
      if (topActivity != null) {
        activity = topActivity;
      }
      // Stored so that dismissPop can later call removeView with fl and view.
      fl = (FrameLayout) activity.findViewById(android.R.id.content);
      V1YAPI.view = view;
    }

    //1、清空旧的
    {
      // Any earlier popup is dismissed before a new one is created, so at most one popup is held
      // in pw.
      if (pw != null) {
        pw.dismiss();
      }
      pw = null;
    }

    //2、设置新的
    {
      pw = new PopupWindow(activity);
      //设置popupwindow的宽度
      int windowWidth = width;
      // The width is the screen width from the caller and the height wraps the banner.
      pw.setWidth(windowWidth);
      pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      // A transparent drawable gives the popup no visible background of its own.
      pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      pw.update();
      pw.setContentView(view);
    }

    //3、显示
    {
      // Any exception from showAtLocation is printed and its message is passed to
      // callback.onError. pw, fl and view keep their new values afterwards.
      try {
        if (isBottom) {
          // The anchor is the content frame, placed at the bottom-left with offset 0,0.
          pw.showAtLocation(fl, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        } else {
          pw.showAtLocation(fl, Gravity.TOP | Gravity.LEFT, 0, 0);
        }
      } catch (Exception e) {
        e.printStackTrace();
        if (callback != null) {
          callback.onError(e.getMessage());
        }
      }
    }
  }

  /**
   * 关闭cp
   */
  public static void closeCP() {
    //关闭所有的cp
    if (SdkTypeEnum.GDT.getValue().equals(orderCP)) {
      // Only GDT and CSJ are closed. For any other orderCP, including XD, this does nothing.
      AdLoader.closeInterstitial();
    } else if (SdkTypeEnum.CSJ.getValue().equals(orderCP)) {
      AdLoader.closeExpressAd();
    }
  }

  /**
   * 关闭Banner
   */
  public static void closeBanner() {
    // Closes the popup and then the GDT, CSJ-side and XD banners in turn, whichever platform
    // showed the banner.
    dismissPop();
    AdLoader.closeGdtBanner();
    AdLoader.closeBanner();
    XDAPI.closeBanner();


    // The close is recorded under XD with the first id in AdConfig2.xdBannerId, whichever platform
    // showed the banner.
    AdStateCache.addAdState(AppConfig.application, AdConfig2.xdAppId,
        AdLoader.firstOf(AdLoader.splitToList(AdConfig2.xdBannerId, ",")), SdkTypeEnum.XD, AdStateConstants.status_ad_close,
        AdTypeEnum.banner, true);

  }
}
