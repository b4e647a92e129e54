/*
 * Receives the result of a self-rendered feed ad request and reports it. An error or an empty
 * result records a load failure and sends onError to the NAdLoadListener. A usable result records
 * a load success and hands the first ad, wrapped in NativeInfo, to onReady. Entries are keyed from
 * the static AdManager.nativeSrc and are skipped when it is null.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;
import com.valdavo.view.NativeInfo;

import java.util.List;

final class FeedAdLoadListener implements TTAdNative.FeedAdListener {

	private NAdLoadListener listener;
	/**
	 * Passed as the last argument of every state entry here, so the success and failure entries of
	 * a load both follow the same setting.
	 */
	private boolean reportEnabled;

	FeedAdLoadListener(boolean reportEnabled, NAdLoadListener listener) {
		this.reportEnabled = reportEnabled;
		this.listener = listener;
	}

	@Override
	public final void onError(int code, String message) {
		Lg.d("loadCSJNativeAd onError: " + code + " " + message);

		if (AdManager.nativeSrc != null) {
			V2AdStateCache.addV2AdState(AppConfig.application, AdManager.nativeSrc.getAppId(), AdManager.nativeSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.xxl, reportEnabled);
		}

		if (listener != null) {
			listener.onError(message);
		}
	}

	@Override
	public final void onFeedAdLoad(List<TTFeedAd> ads) {
		Lg.d("loadCSJNativeAd onFeedAdLoad");

		// A list whose first element is null counts as empty, so the success path below can wrap
		// ads.get(0) without a null check. In that case the listener gets AppConfig.noAdMessage
		// instead of an SDK message.
		if (ads == null || ads.size() == 0 || ads.get(0) == null) {
			if (AdManager.nativeSrc != null) {
				V2AdStateCache.addV2AdState(AppConfig.application, AdManager.nativeSrc.getAppId(), AdManager.nativeSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.xxl, reportEnabled);
			}

			if (listener != null) {
				listener.onError(AppConfig.noAdMessage);
			}
			return;
		}

		if (AdManager.nativeSrc != null) {
			V2AdStateCache.addV2AdState(AppConfig.application, AdManager.nativeSrc.getAppId(), AdManager.nativeSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_load_success, AdTypeEnum.xxl, reportEnabled);
		}

		TTFeedAd ad = ads.get(0);

		if (listener != null) {
			listener.onReady(new NativeInfo(ad));
		}
	}
}
