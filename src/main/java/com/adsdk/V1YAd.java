/*
 * Static facade that forwards splash, reward video, full-screen video, CP, banner and native ad
 * calls to V1YAPI, wrapping each caller's listener in an adapter. The two video show methods check
 * a static flag and either show directly or load first. display and banner take the current
 * activity from DeviceInfo; with none available, they post a runnable on one shared main-looper
 * Handler to try again after a stored number of seconds. Native calls are moved onto the UI
 * thread.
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
import com.valdavo.view.NativeInfo;
import com.valdavo.util.DeviceInfo;

/**
 * @category 广告管理类
 */
public class V1YAd {

	/**
	 * Bound to the main looper, so delayed retries run on the UI thread whatever thread scheduled
	 * them.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());

	public static void showSplash(Context context, SplashListener listener) {
		V1YAPI.showSplash(context, listener);
	}

	public static void showSplash(Activity activity, ViewGroup parentLayout,
			SplashListener listener) {
		V1YAPI.showSplash(activity, parentLayout, listener);
	}

	public static void loadRewardVideo(Activity activity, LoadListener listener) {
		V1YAPI.loadRewardVideo(activity, new VideoLoadListener3(listener));
	}

	static boolean videoLoad = false;

	/** 激励视频广告 **/
	public static void showRewardVideo(final Activity activity,
			AdvertListener listener) {
		// When the flag is false, the ad is loaded first, and the load callback receives both the
		// activity and the listener.
		if (videoLoad)
			V1YAPI.showRewardVideo(activity,
					new RewardVideoSDKCallback(listener, activity));
		else
			V1YAPI.loadRewardVideo(activity,
					new RewardVideoLoadCallback(activity, listener));
	}

	public static void loadFullScreenVideo(Activity activity, LoadListener listener) {
		V1YAPI.loadFullScreenVideo(activity, new FullScreenLoadForwarder(listener));
	}

	static boolean loadFullVideo = false;
	/** 全屏视频广告 */
	public static void showFullScreenVideo(final Activity activity,
			AdvertListener listener) {
		if (loadFullVideo)
			V1YAPI.showFullScreenVideo(activity,
					new FullScreenVideoSDKCallback(listener, activity));
		else
			V1YAPI.loadFullScreenVideo(activity,
					new FullScreenVideoLoadCallback(activity, listener));
	}

	public static void loadCP(Activity activity, LoadListener listener) {
		loadCP(activity, listener, false);
	}

	private static void loadCP(Activity activity, LoadListener listener,
			boolean showIsNeed) {
		V1YAPI.loadCP(activity, new CpLoadListener(listener, showIsNeed));
	}

	public static void showCP(Activity activity, AdvertListener listener) {
		showCP(activity, listener, false);
	}

	static void showCP(Activity activity, AdvertListener listener,
			boolean showIsNeed) {
		V1YAPI.showCP(activity, new CpAdvertListener(listener, showIsNeed));
	}

	static boolean showingCp = false;
	/**
	 * Retry interval in seconds; looperCP multiplies by 1000, so the default 120 becomes a 120000
	 * ms delay.
	 */
	private static int cpSecond = 120;
	private static Runnable runnableCp = new DisplayTask();

	static void display() {
		display(cpSecond);
	}

	private static void display(int second) {
		// Stored so that display() and later looperCP calls reuse the last interval given.
		cpSecond = second;
		Activity activity = DeviceInfo.getCurrentActivity();
		if (activity != null) {
			// Passes showIsNeed as true, where the public loadCP passes false.
			loadCP(activity, new CpShowListener(activity), true);
		} else {
			// No current activity, so try again after cpSecond seconds.
			looperCP();
		}
	}

	static void looperCP() {
		// Removing first keeps at most one pending CP runnable, so repeated calls restart the
		// timer instead of stacking retries.
		handler.removeCallbacks(runnableCp);
		handler.postDelayed(runnableCp, cpSecond * 1000);
	}

	static boolean bottom = false;
	private static int second = 120;
	private static Runnable runnableBanner = new BannerTask();

	private static void banner() {
		banner(bottom);
	}

	static void banner(boolean bottom) {
		banner(bottom, second);
	}

	private static void banner(boolean bottom, int second) {
		// Saved in static fields so that the no-argument banner() and looperBanner reuse the same
		// position and interval.
		V1YAd.bottom = bottom;
		V1YAd.second = second;
		Activity activity = DeviceInfo.getCurrentActivity();
		if (activity != null) {
			// Uses the popup form with no caller listener and showIsNeed true, unlike the public
			// overload, which passes false.
			showBannerAsPopup(activity, null, true);
		} else {
			looperBanner();
		}
	}

	static void looperBanner() {
		// Same single-pending rule as looperCP; a second of 120 gives a 120000 ms delay.
		handler.removeCallbacks(runnableBanner);
		handler.postDelayed(runnableBanner, second * 1000);
	}

	private static void showBanner(final Activity activity,
			final ViewGroup parentLayout, final AdvertListener listener) {
		V1YAPI.loadBanner(activity, new BannerLoadCallback(activity,
				parentLayout, listener));
	}

	public static void showBannerAsPopup(final Activity activity,
			final AdvertListener listener) {
		showBannerAsPopup(activity, listener, false);
	}

	private static void showBannerAsPopup(final Activity activity,
			final AdvertListener listener, boolean showIsNeed) {
		V1YAPI.loadBanner(activity, new BannerPopupLoadCallback(activity,
				listener, showIsNeed));
	}

	public static void loadNativeAd(Activity activity, NAdLoadListener<NativeInfo> nAdLoadListener) {
		// runOnUiThread runs the task at once if already on the UI thread, otherwise it posts it
		// there.
		activity.runOnUiThread(new NativeLoadTask(activity, nAdLoadListener));
	}

	public static void showNativeAd(Activity activity, NativeInfo info, ViewGroup parentLayout, NAdShowListener nAdShowListener) {
		activity.runOnUiThread(new NativeShowTask(activity, info, parentLayout, nAdShowListener));
	}
}
