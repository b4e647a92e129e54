/*
 * Receives the result of a reward-video request for the given V2AdSrc. On success it stores the ad
 * in AdManager.rewardVideoAd, records a video-load success and a load success, then signals
 * onReady. On error it either retries through AdManager.loadRewardVideoNonExpress with the same
 * activity, listener, source and flag, or, without fallback, records two failure entries and
 * signals onError.
 */
package com.valdavo.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;

final class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {

	private boolean useFallback;
	private Activity activity;
	private LoadListener listener;
	private V2AdSrc adSrc;
	private boolean reportEnabled;

	RewardVideoLoadListener(boolean useFallback, Activity activity, LoadListener listener, V2AdSrc adSrc, boolean reportEnabled) {
		this.useFallback = useFallback;
		this.activity = activity;
		this.listener = listener;
		this.adSrc = adSrc;
		this.reportEnabled = reportEnabled;
	}

	@Override
	public final void onError(int code, String message) {
		Lg.d("onError: " + code + ", " + message);

		// This branch records no entry and calls no listener method, leaving the outcome to the
		// second request.
		if (useFallback) {
			AdManager.loadRewardVideoNonExpress(activity, listener, adSrc, reportEnabled);
		} else {
			// The video-specific entry always passes false, while the general failure entry
			// follows reportEnabled.
			V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_video_load_fail, AdTypeEnum.rewardvideo, false);
			V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.rewardvideo, reportEnabled);

			if (listener != null) {
				// String.valueOf turns a null message into the text "null" rather than passing
				// null on.
				listener.onError(String.valueOf(message));
			}
		}
	}

	@Override
	public final void onRewardVideoCached() {
		// Caching completion is only logged; readiness is signalled from onRewardVideoAdLoad
		// instead.
		Lg.d("onRewardVideoCached");
	}

	@Override
	public final void onRewardVideoAdLoad(TTRewardVideoAd ad) {
		Lg.d("onRewardVideoAdLoad");

		// Stored before onReady, so a listener that plays the video from its callback finds the ad
		// set.
		AdManager.rewardVideoAd = ad;

		V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_video_load_success, AdTypeEnum.rewardvideo, false);
		V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_load_success, AdTypeEnum.rewardvideo, true);

		if (listener != null) {
			listener.onReady();
		}
	}

}
