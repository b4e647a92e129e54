/*
 * Maps playback events of a loaded reward video onto state entries and AdvertListener callbacks.
 * Show, bar click, close, completion, error and skip each add one entry keyed from
 * AdManager.rewardSrc with the CSJ and rewardvideo tags, skipped if that source is null. The
 * matching callback follows when the listener is set. A playback error also clears
 * AdManager.rewardVideoAd, and the reward-verify callback only logs.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;

final class RewardVideoEventListener implements TTRewardVideoAd.RewardAdInteractionListener {

	private AdvertListener listener;

	RewardVideoEventListener(AdvertListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onAdShow() {
		Lg.d("csj onAdShow");

		if (AdManager.rewardSrc != null) {
			V2AdStateCache.addV2AdState(AppConfig.application, AdManager.rewardSrc.getAppId(), AdManager.rewardSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_exposure, AdTypeEnum.rewardvideo, true);
		}

		if (listener != null) {
			listener.onShow();
		}
	}

	@Override
	public final void onAdVideoBarClick() {
		Lg.d("csj onAdVideoBarClick");

		if (AdManager.rewardSrc != null) {
			V2AdStateCache.addV2AdState(AppConfig.application, AdManager.rewardSrc.getAppId(), AdManager.rewardSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.rewardvideo, true);
		}

		if (listener != null) {
			listener.onClick();
		}
	}

	@Override
	public final void onAdClose() {
		Lg.d("csj onAdClose");

		if (AdManager.rewardSrc != null) {
			V2AdStateCache.addV2AdState(AppConfig.application, AdManager.rewardSrc.getAppId(), AdManager.rewardSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_ad_close, AdTypeEnum.rewardvideo, true);
		}

		if (listener != null) {
			listener.onClosed();
		}
	}

	@Override
	public final void onVideoComplete() {
		Lg.d("csj onVideoComplete");

		if (AdManager.rewardSrc != null) {
			V2AdStateCache.addV2AdState(AppConfig.application, AdManager.rewardSrc.getAppId(), AdManager.rewardSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_video_complete, AdTypeEnum.rewardvideo, true);
		}

		if (listener != null) {
			listener.onVideoComplete();
		}
	}

	@Override
	public final void onVideoError() {
		Lg.d("csj onVideoError");

		if (AdManager.rewardSrc != null) {
			V2AdStateCache.addV2AdState(AppConfig.application, AdManager.rewardSrc.getAppId(), AdManager.rewardSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_video_play_error, AdTypeEnum.rewardvideo, true);
		}

		if (listener != null) {
			// The listener gets the fixed text "onVideoError", since this SDK callback carries no
			// message.
			listener.onError("onVideoError");
		}

		// Cleared after the callback, so a listener that reads AdManager.rewardVideoAd inside
		// onError still sees the failed ad.
		AdManager.rewardVideoAd = null;
	}

	@Override
	public final void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
		// The verify result, amount and error fields go unused, so no entry or callback marks a
		// granted reward.
		Lg.d("csj onRewardVerify");
	}

	@Override
	public final void onSkippedVideo() {
		Lg.d("csj onSkippedVideo");

		if (AdManager.rewardSrc != null) {
			V2AdStateCache.addV2AdState(AppConfig.application, AdManager.rewardSrc.getAppId(), AdManager.rewardSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_video_skip, AdTypeEnum.rewardvideo, true);
		}

		// A skip ends with onClosed just as a close does, but its state entry is status_video_skip
		// rather than status_ad_close.
		if (listener != null) {
			listener.onClosed();
		}
	}

}
