/*
 * Static facade over the YAPI ad SDK covering splash, reward video, full-screen video,
 * interstitial ("CP"), banner and native ads. init() starts the SDK and, on success, polls for a
 * foreground activity so that a reward video is preloaded once; a persisted flag then stops later
 * preloads. Reward and full-screen video share static timing and bonus state. Each show records a
 * start time, completion records an end time and requests a bonus through CWJSDK.addShareBonus,
 * and the bonus result reaches the BonusCallback only after the ad has closed. A handler drives
 * both the preload retries and a self-rescheduling interstitial loop, and view-related calls are
 * moved onto the UI thread.
 */
package com.dalvaro;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.cw.sdklibrary.CWJSDK;
import com.cw.sdklibrary.R;
import com.cw.sdklibrary.base.AppConfig;
import com.cw.sdklibrary.enums.BonusStatusEnum;
import com.cw.sdklibrary.util.ActivityHolder;
import com.cw.sdklibrary.util.DebugLog;
import com.cw.sdklibrary.util.SpUtils;
import com.cw.sdklibrary.util.AdFlags;
import com.adsdk.YAPI;
import com.adsdk.YLoadAd;
import com.adsdk.YSDKInit;
import com.valdavo.bean.AdParam;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.view.NativeInfo;

public class JAPI {


  /**
   * Created when the class loads, so the no-arg Handler binds to that thread's Looper; the class
   * must first be touched on a thread that has one. It runs the setTimer retries and the CP loop.
   */
  private static Handler handler = new Handler();

  public static void init(@NonNull Application app, String appId, String channelId) {
    // 设置原生广告尺寸
    YSDKInit.setNativeAdHeight(240);
    // The native ad height is set before init so the SDK starts with it.
    YSDKInit.init(app, appId, channelId, new InitStatusListener() {
      @Override
      public void onSuccess() {
        DebugLog.logDebug("JAPI init onSuccess");
        // The reward-video preload starts only after SDK init succeeds, because loading needs the
        // ad slot to be ready.
        setTimer(app);
      }

      @Override
      public void onFail(String s) {
        DebugLog.logDebug("JAPI init onFail");
      }
    });

  }

  /**
   * True while a reward video is cached. loadRewardVideo sets it on ready and clears it when a
   * load starts or fails, and a playback error also clears it.
   */
  private static boolean videoLoad = false;

  /**
   * Preloads a reward video once. The persisted "videoLoad" preference skips the whole routine on
   * later launches once a preload has succeeded. While there is no top activity, it retries every
   * 500 ms.
   */
  private static void setTimer(Application application) {
    if (SpUtils.getInstance(application).getBoolean("videoLoad", false)) {
      return;
    }
    // Built once and captures the first application passed, so later retries always use that
    // instance.
    if (mRunnable == null) {
      mRunnable = new Runnable() {
        @Override
        public void run() {
          setTimer(application);
        }
      };
    }
    if (videoLoad) {
      return;
    }
    final Activity activity = ActivityHolder.getTopActivity();
    DebugLog.logDebug("JAPI init setTimer activity " + activity + " videoLoad " + videoLoad);
    if (activity == null) {
      // Removing the callback before posting keeps at most one retry pending, even if setTimer is
      // entered several times.
      handler.removeCallbacks(mRunnable);
      handler.postDelayed(mRunnable, 500);
      return;
    }
    handler.removeCallbacks(mRunnable);
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          // 需要loadAd广告位的初始化成功后准备就绪
          loadRewardVideo(activity, new LoadListener() {
            @Override
            public void onReady() {
              DebugLog.logDebug("JAPI init loadRewardVideo onReady ");
              // Persisting true makes every future setTimer call return at its first check,
              // including after a restart.
              SpUtils.getInstance(application).putBoolean("videoLoad", true);
              videoLoad = true;
            }

            @Override
            public void onError(String s) {
              DebugLog.logDebug("JAPI init loadRewardVideo onError " + s);
            }
          });
        } catch (Exception e) {
        }


      }
    });
    // Runs right after the load is posted, on every pass where an activity was found.
    YAPI.closeBanner();
  }

  private static Runnable       mRunnable;
  /**
   * The single receiver for bonus results; setBonusCallBack replaces any earlier one.
   */
  private static BonusCallback  mBonusCallBack;
  /**
   * Set on each onShow, while the end time is set on onVideoComplete. Both are shared by reward
   * and full-screen video and are sent to addShareBonus in whole seconds.
   */
  private static long           videoStartMiniSecond = 0;
  private static long           videoEndMiniSecond   = 0;
  /**
   * Moves from unRequest to requesting, then to success or fail. It is reset to unRequest when a
   * reward or full-screen video shows.
   */
  private static BonusStatusEnum addBonusStatus      = BonusStatusEnum.unRequest;
  /**
   * True once the ad has closed while a bonus result is still pending, which lets addShareBonus
   * deliver the result itself. It is false while the video is still on screen, in which case
   * onClosed delivers an already-known success instead.
   */
  private static boolean        callBack             = false;

  public static void closeBanner() {
    YAPI.closeBanner();
  }

  public static interface BonusCallback {
    public void onBonusStatus(BonusStatusEnum bonusStatusEnum);
  }

  public static String getVersion() {
    return YLoadAd.getVersion();
  }

  public static boolean getInitStatus() {
    return YSDKInit.getInitSDKStatus();
  }

  public static boolean getInitSuccess() {
    return YSDKInit.getInitSDKSuccess();
  }

  public static void showSplash(@NonNull Context context, SplashListener splashListener) {
    showSplash(context, splashListener, getLogoRes());
  }

  /**
   * Returns 0 when no "goldAlias" is stored. Otherwise it returns the alternate splash logo if the
   * currency name contains 钻石, and the default logo if not.
   */
  public static int getLogoRes() {
    if (TextUtils.isEmpty(SpUtils.getInstance(CWJSDK.app).getString("goldAlias"))) {
      AppConfig.getCurrencyName();
    } else {
      if (AppConfig.getCurrencyName().contains("钻石")) {
        return R.mipmap.cw_icon_splash_logo_yydr;
      } else {
        return R.mipmap.cw_icon_splash_logo;
      }
    }
    return 0;
  }

  public static void showSplash(@NonNull Context context, SplashListener splashListener, int splashLogo) {
    // 设置广告参数
    setAdParam();
    YAPI.showSplash(context, splashListener, splashLogo);
  }

  private static void setAdParam() {
    AdParam adParam = new AdParam();
    String orderId = "YOUR_APP_ID";
    adParam.setAppId(orderId);

    String orderName = "";
    adParam.setAppId(orderName);

    // 设置渠道
    adParam.setType(3);
  }

  /**
   * Forwards every event to a listener that may be null. Skip, close and error also close CWJSDK's
   * update dialog, so a splash that ends for any of these reasons dismisses it.
   */
  public static void showSplash(@NonNull Activity activity, ViewGroup viewGroup, final SplashListener splashListener) {
    // 设置广告参数
    setAdParam();
    YAPI.showSplash(activity, viewGroup, new SplashListener() {
      @Override
      public void onClick() {
        if (splashListener != null) {
          splashListener.onClick();
        }
      }

      @Override
      public void onTick() {
        if (splashListener != null) {
          splashListener.onTick();
        }
      }

      @Override
      public void onAdSkip() {
        CWJSDK.closeUpdateDialog();
        if (splashListener != null) {
          splashListener.onAdSkip();
        }
      }

      @Override
      public void onClosed() {
        CWJSDK.closeUpdateDialog();
        if (splashListener != null) {
          splashListener.onClosed();
        }
      }

      @Override
      public void onShow() {
        if (splashListener != null) {
          splashListener.onShow();
        }
      }

      @Override
      public void onError(String s) {
        CWJSDK.closeUpdateDialog();
        if (splashListener != null) {
          splashListener.onError(s);
        }
      }
    });
  }

  /**
   * The flag is cleared before the request, so showRewardVideo takes the load-then-show path until
   * this load reports ready.
   */
  public static void loadRewardVideo(@NonNull final Activity context, LoadListener loadListener) {
    videoLoad = false;
    YAPI.loadRewardVideo(context, new LoadListener() {
      @Override
      public void onReady() {
        videoLoad = true;
        if (loadListener != null) {
          loadListener.onReady();
        }
      }

      @Override
      public void onError(String s) {
        videoLoad = false;
        if (loadListener != null) {
          loadListener.onError(s);
        }
      }
    });
  }

  /**
   * Auto-loading is off while a video is shown and is turned back on at close or on any error.
   * With no cached video, it loads and then calls itself; because onReady has set videoLoad, that
   * second call shows the video.
   */
  public static void showRewardVideo(@NonNull final Activity context, final AdvertListener advertListener) {
    AdFlags.autoLoadEnabled = false;
    // 视频已经缓存
    if (videoLoad) {
      YAPI.showRewardVideo(context, new AdvertListener() {
        @Override
        public void onClick() {
          if (advertListener != null) {
            advertListener.onClick();
          }
        }

        @Override
        public void onVideoComplete() {
          // Records the end time and requests the bonus with callBack false. The result therefore
          // waits for onClosed unless the ad closes first.
          videoEndMiniSecond = System.currentTimeMillis();
          callBack = false;
          addShareBonus(context);
          if (advertListener != null) {
            advertListener.onVideoComplete();
          }
        }

        @Override
        public void onClosed() {
          // A bonus that already succeeded is delivered here once. A failed bonus is retried with
          // callBack now true, so the retry's result is delivered directly. A request still in
          // flight is delivered by addShareBonus when it returns. Closing before completion leaves
          // unRequest, and nothing is delivered.
          AdFlags.autoLoadEnabled = true;
          callBack = true;
          if (addBonusStatus == BonusStatusEnum.success) {
            callBack = false;
            if (mBonusCallBack != null) {
              mBonusCallBack.onBonusStatus(addBonusStatus);
            }

          } else if (addBonusStatus == BonusStatusEnum.fail) {
            addShareBonus(context);
          }
          if (advertListener != null) {
            advertListener.onClosed();
          }
        }

        @Override
        public void onShow() {
          // Resets the bonus state for this playback, so a result from an earlier video cannot be
          // reported for this one.
          addBonusStatus = BonusStatusEnum.unRequest;
          videoStartMiniSecond = System.currentTimeMillis();
          if (advertListener != null) {
            advertListener.onShow();
          }
          // 播放一次，重新加载视频
          loadRewardVideo(context, null);
        }

        @Override
        public void onError(String s) {
          AdFlags.autoLoadEnabled = true;
          // 播放失败，状态重置
          videoLoad = false;
          // 通知调用方播放失败
          if (advertListener != null) {
            advertListener.onError(s);
          }
        }
      });
    } else {
      // 视频未缓存，先加载再播放
      YAPI.loadRewardVideo(context, new LoadListener() {
        @Override
        public void onReady() {
          videoLoad = true;
          // Re-enters with videoLoad true, so this call takes the show branch; the listener is
          // carried over unchanged.
          showRewardVideo(context, advertListener);
        }

        @Override
        public void onError(String s) {
          AdFlags.autoLoadEnabled = true;
          if (advertListener != null) {
            advertListener.onError(s);
          }
        }
      });
    }
  }

  public static void setBonusCallBack(BonusCallback bonusCallback) {
    mBonusCallBack = bonusCallback;
  }

  /**
   * Marks the request in flight and sends times truncated to seconds; a start of 12,345 ms is sent
   * as 12. Each result is stored in addBonusStatus, and it reaches the callback only if the ad has
   * already closed.
   */
  private static void addShareBonus(final Activity context) {
    addBonusStatus = BonusStatusEnum.requesting;
    CWJSDK.addShareBonus(context, videoStartMiniSecond / 1000, videoEndMiniSecond / 1000, new CWJSDK.ResultListener() {
      @Override
      public void onSuccess() {
        DebugLog.logDebug("JAPI showRewardVideo addShareBonus onSuccess");
        addBonusStatus = BonusStatusEnum.success;
        if (callBack) {
          if (mBonusCallBack != null) {
            mBonusCallBack.onBonusStatus(addBonusStatus);
          }
        }

      }

      @Override
      public void onFail(String s) {
        // After a failure that arrives before close, onClosed makes one retry. If the retry fails
        // too, the failure is delivered, because callBack stays true.
        addBonusStatus = BonusStatusEnum.fail;
        if (callBack) {
          if (mBonusCallBack != null) {
            mBonusCallBack.onBonusStatus(addBonusStatus);
          }
        }
        DebugLog.logDebug("JAPI showRewardVideo addShareBonus onFail " + s);
      }
    });
  }

  /**
   * Set by loadFullScreenVideo on ready and cleared on error. Unlike videoLoad, it is not cleared
   * when a load starts, so showFullScreenVideo clears it itself on show.
   */
  private static boolean loadFullVideo = false;

  public static void loadFullScreenVideo(@NonNull final Activity context, final LoadListener loadListener) {
    YAPI.loadFullScreenVideo(context, new LoadListener() {
      @Override
      public void onReady() {
        loadFullVideo = true;
        if (loadListener != null) {
          loadListener.onReady();
        }
      }

      @Override
      public void onError(String s) {
        loadFullVideo = false;
        if (loadListener != null) {
          loadListener.onError(s);
        }
      }
    });
  }

  /**
   * Mirrors showRewardVideo, including the same bonus handshake and shared timing fields, so a
   * full-screen video also requests a bonus when it completes.
   */
  public static void showFullScreenVideo(@NonNull final Activity context, final AdvertListener advertListener) {
    AdFlags.autoLoadEnabled = false;
    if (loadFullVideo) {
      YAPI.showFullScreenVideo(context, new AdvertListener() {
        @Override
        public void onClick() {
          if (advertListener != null) {
            advertListener.onClick();
          }
        }

        @Override
        public void onVideoComplete() {
          videoEndMiniSecond = System.currentTimeMillis();
          callBack = false;
          addShareBonus(context);
          if (advertListener != null) {
            advertListener.onVideoComplete();
          }
        }

        @Override
        public void onClosed() {
          AdFlags.autoLoadEnabled = true;
          callBack = true;
          if (addBonusStatus == BonusStatusEnum.success) {
            callBack = false;
            if (mBonusCallBack != null) {
              mBonusCallBack.onBonusStatus(addBonusStatus);
            }
          } else if (addBonusStatus == BonusStatusEnum.fail) {
            addShareBonus(context);
          }
          if (advertListener != null) {
            advertListener.onClosed();
          }
        }

        @Override
        public void onShow() {
          addBonusStatus = BonusStatusEnum.unRequest;
          videoStartMiniSecond = System.currentTimeMillis();
          if (advertListener != null) {
            advertListener.onShow();
          }
          // Cleared before the reload so that a show requested in the meantime loads first instead
          // of reusing the played ad.
          loadFullVideo = false;
          loadFullScreenVideo(context, null);
        }

        @Override
        public void onError(String s) {
          AdFlags.autoLoadEnabled = true;
          loadFullVideo = false;
          if (advertListener != null) {
            advertListener.onError(s);
          }
        }
      });
    } else {
      YAPI.loadFullScreenVideo(context, new LoadListener() {
        @Override
        public void onReady() {
          loadFullVideo = true;
          showFullScreenVideo(context, advertListener);
        }

        @Override
        public void onError(String s) {
          AdFlags.autoLoadEnabled = true;
          if (advertListener != null) {
            advertListener.onError(s);
          }
        }
      });
    }
  }

  public static void loadCP(@NonNull Activity context, LoadListener loadListener) {
    loadCP(context, loadListener, false);
  }

  /**
   * When autoShow is true, an error forwarded to the listener is followed immediately by
   * display(), which starts another load.
   */
  private static void loadCP(@NonNull Activity context, final LoadListener loadListener, final boolean autoShow) {
    YAPI.loadCP(context, new LoadListener() {
      @Override
      public void onReady() {
        if (loadListener != null) {
          loadListener.onReady();
        }
      }

      @Override
      public void onError(String s) {
        if (loadListener != null) {
          loadListener.onError(s);
        }
        if (autoShow) {
          display();
        }
      }
    });
  }

  public static void showCP(@NonNull Activity context, AdvertListener advertListener) {
    showCP(context, advertListener, false);
  }

  /**
   * Clears showingCp on close or error so the loop's runnable goes back to displaying rather than
   * only rescheduling.
   */
  private static void showCP(@NonNull Activity context, final AdvertListener advertListener, final boolean autoShow) {
    YAPI.showCP(context, new AdvertListener() {

      @Override
      public void onClick() {
        if (advertListener != null) {
          advertListener.onClick();
        }
      }

      @Override
      public void onVideoComplete() {
        if (advertListener != null) {
          advertListener.onVideoComplete();
        }
      }

      @Override
      public void onClosed() {
        if (advertListener != null) {
          advertListener.onClosed();
        }
        showingCp = false;
      }

      @Override
      public void onShow() {
        if (advertListener != null) {
          advertListener.onShow();
        }
      }

      @Override
      public void onError(String s) {
        if (advertListener != null) {
          advertListener.onError(s);
        }
        showingCp = false;
      }
    });
  }


  /**
   * While true, each tick of runnableCp only reschedules instead of loading another interstitial.
   */
  private static boolean showingCp = false;
  /**
   * The loop interval in seconds, 120 by default; display(int) overwrites it for all later ticks.
   */
  private static int     cpSecond  = 2 * 60;

  private static void display() {
    display(cpSecond);
  }

  /**
   * Needs a top activity. If there is none, or a load fails, the next attempt is scheduled
   * cpSecond seconds later; a successful load shows the interstitial.
   */
  private static void display(int second) {
    cpSecond = second;
    final Activity activity = ActivityHolder.getTopActivity();
    if (activity != null) {
      loadCP(activity, new LoadListener() {
        @Override
        public void onReady() {
          showCP(activity, null, true);
        }

        @Override
        public void onError(String s) {
          looperCP();
        }
      }, true);
      return;
    }

    looperCP();

  }

  /**
   * Removing the callback first keeps one tick pending at most. With cpSecond at 120, the delay is
   * 120,000 ms.
   */
  private static void looperCP() {
    handler.removeCallbacks(runnableCp);
    handler.postDelayed(runnableCp, cpSecond * 1000);
  }

  private static Runnable runnableCp = new Runnable() {
    @Override
    public void run() {
      if (showingCp) {
        looperCP();
      } else {
        display();
      }

    }
  };

  public static void loadBanner(Activity aty, LoadListener loadListener) {
    // Passes -1 as the interval, which goes to YAPI unchanged.
    loadBanner(aty, loadListener, -1);
  }

  public static void loadBanner(final Activity aty, final LoadListener loadListener, final int interval) {
    DebugLog.logDebug("JAPI loadBanner " + interval);
    // Any showing banner is closed before a new one is requested.
    YAPI.closeBanner();
    YAPI.loadBanner(aty, loadListener, interval);
  }

  public static void showBanner(final Activity aty, final ViewGroup viewGroup, final AdvertListener listener) {
    // The banner touches the given ViewGroup, so it is shown on the activity's UI thread.
    aty.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        YAPI.showBanner(aty, viewGroup, listener);
      }
    });
  }

  public static void loadNativeAd(final Activity aty, final NAdLoadListener<NativeInfo> adNListener) {
    // Posted to the UI thread; results arrive through the given listener.
    aty.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        YAPI.loadNativeAd(aty, adNListener);
      }
    });
  }

  public static void showNativeAd(final Activity aty, final NativeInfo nativeInfo, final ViewGroup viewGroup, final NAdShowListener showListener) {
    // Native ad views are added to viewGroup, so this call also runs on the UI thread.
    aty.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        YAPI.showNativeAd(aty, nativeInfo, viewGroup, showListener);
      }
    });
  }
}
