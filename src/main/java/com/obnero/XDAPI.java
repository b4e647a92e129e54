/*
 * Static front door to an ad library. init stores the Application and channel id and starts
 * AdManager, and setAdConfig copies keys and slot ids into AdConfig2's static fields, which each
 * show or load method reads when called. Splash ads go either to AActivity or to a view added to a
 * container; interstitials and banners go through AdManager with the stored app. Reward video
 * takes two steps: loadRewardVideo builds the player and a VideoListener holding the caller's load
 * listener, then showRewardVideo attaches the play listener and plays.
 */
package com.obnero;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.obnero.b.AdConfig2;
import com.obnero.bean.AdConfig;
import com.obnero.listener.AdListener;
import com.obnero.listener.NativeListener;
import com.obnero.listener.RewardVideoListener;
import com.obnero.listener.VideoLoadListener;
import com.obnero.listener.VideoPlayListener;
import com.obnero.ui.AActivity;
import com.obnero.util.ActivityUtil;
import com.obnero.util.AdStore;
import com.obnero.view.XDSplashView;
import com.obnero.witget.AdManager;
import com.obnero.witget.BannerManager;
import com.obnero.witget.NativeViewManager;
import com.obnero.witget.RewardVideo;
import com.obnero.witget.RewardVideoController;

/**
 * The XD own-ads SDK's entry: init, settings, and each kind of ad.
 */
public final class XDAPI {
    public static Application app;
    /**
     * Set by loadRewardVideo and read by showRewardVideo; a new load replaces both the video and
     * its listener.
     */
    private static RewardVideo rewardVideo;
    private static VideoListener videoListener;

    /**
     * Call once, on the main thread.
     */
    public static void init(Application application, String channelId) {
        app = application;
        ActivityUtil.watchActivities(application);
        AdStore.putString(application, "channelId", channelId);
        // AdConfig2.appKey is read at this point, so a key set by setAdConfig after init is not
        // passed to this call.
        AdManager.getInstance(application, AdConfig2.appKey);
    }

    public static void setIsDebug(boolean isDebug) {
        AdConfig2.debug = isDebug;
    }

    /**
     * Later ad calls read the slot they need from AdConfig2 when they run, so new values apply to
     * ads requested afterwards.
     */
    public static void setAdConfig(AdConfig adConfig) {
        AdConfig2.appId = adConfig.getAppId();
        AdConfig2.appKey = adConfig.getAppKey();
        AdConfig2.bannerSlot = adConfig.getSlotidBanner();
        AdConfig2.interstitialSlot = adConfig.getSlotidCp();
        AdConfig2.splashSlot = adConfig.getSlotidSplash();
        AdConfig2.feedSlot = adConfig.getSlotidXxl();
        AdConfig2.rewardSlot = adConfig.getSlotidRewardVideo();
    }

    /**
     * Full-screen splash (AActivity).
     */
    public static void showSplash(Context context, AdListener listener) {
        // An Intent cannot carry a listener object, so the listener goes into AActivity's static
        // field; a second splash started before the first ends overwrites it.
        AActivity.adListener = listener;
        Intent intent = new Intent(context, AActivity.class);
        if (!(context instanceof Activity)) {
            // Needed because starting an activity from a non-activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Splash view in the given container.
     */
    public static void showSplash(Activity activity, ViewGroup container, AdListener listener) {
        container.addView(new XDSplashView(activity, listener), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static void loadNative(Activity activity, NativeListener listener) {
        new NativeViewManager(listener).loadAd(activity, AdConfig2.feedSlot);
    }

    public static void showCP(AdListener listener) {
        // Passes the Application stored by init, so init is expected to have run first.
        AdManager.getInstance(app).showInterstitialAd(listener);
    }

    public static void banner(ViewGroup container, AdListener listener) {
        AdManager.getInstance(app).showBannerAd(container, listener);
    }

    public static void closeBanner() {
        BannerManager.getInstance().closeBanner();
    }

    public static void loadRewardVideo(VideoLoadListener listener) {
        videoListener = new VideoListener(listener);
        // The VideoListener exists before the video is created, so the player reports to it from
        // its first event.
        rewardVideo = RewardVideoController.getInstance().createRewardVideo(videoListener);
        RewardVideoController.getInstance().loadVideo(ActivityUtil.getTopActivity(), rewardVideo);
    }

    public static void showRewardVideo(VideoPlayListener listener) {
        // Without a prior load, the caller gets an error through the play listener instead of a
        // crash.
        if (rewardVideo == null) {
            if (listener != null) {
                listener.onError("未加载视频");
            }
            return;
        }
        // Attaching the play listener before playVideo lets it receive the show, click, close,
        // complete and error events.
        videoListener.playListener = listener;
        RewardVideoController.getInstance().playVideo(rewardVideo);
    }

    /**
     * Hands the player's events to the caller's load and play listeners.
     */
    static final class VideoListener implements RewardVideoListener {
        private VideoLoadListener loadListener;
        VideoPlayListener playListener;

        VideoListener(VideoLoadListener loadListener) {
            this.loadListener = loadListener;
        }

        @Override
        public void onLoad() {
            // Load success goes only to the load listener, even after a play listener has been
            // attached.
            if (loadListener != null) {
                loadListener.onReady();
            }
        }

        @Override
        public void onShow() {
            if (playListener != null) {
                playListener.onVideoShow();
            }
        }

        @Override
        public void onClick() {
            if (playListener != null) {
                playListener.onVideoClicked();
            }
        }

        @Override
        public void onClose() {
            if (playListener != null) {
                playListener.onVideoClosed();
            }
        }

        @Override
        public void onVideoComplete() {
            if (playListener != null) {
                playListener.onVideoComplete();
            }
        }

        @Override
        public void onError(String msg) {
            // Once a play listener is attached, errors go to it; before that, a failure goes to
            // the load listener.
            if (playListener != null) {
                playListener.onError(msg);
            } else if (loadListener != null) {
                loadListener.onError(msg);
            }
        }
    }
}
