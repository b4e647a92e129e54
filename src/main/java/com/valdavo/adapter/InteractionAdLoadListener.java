/*
 * Receives the result of a classic interstitial request for the given V2AdSrc. A success records a
 * load success, stores the ad in the static AdManager.interactionAd and signals onReady. An error
 * records a load failure, clears that field and signals onError with the SDK message.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;

final class InteractionAdLoadListener implements TTAdNative.InteractionAdListener {

	private V2AdSrc adSrc;
	private LoadListener listener;
	private boolean reportEnabled;

	InteractionAdLoadListener(V2AdSrc adSrc, boolean reportEnabled, LoadListener listener) {
		this.adSrc = adSrc;
		this.reportEnabled = reportEnabled;
		this.listener = listener;
	}

	@Override
	public final void onError(int code, String message) {
		Lg.d("V2APICSJ loadInteractionAd onError>>code: " + code + "  message: " + message);
		// The failure entry follows reportEnabled, while the success entry below always passes
		// true.
		V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.cp, reportEnabled);

		AdManager.interactionAd = null;

		if (listener != null) {
			listener.onError(message);
		}
	}

	@Override
	public final void onInteractionAdLoad(TTInteractionAd ad) {
		Lg.d("V2APICSJ loadInteractionAd loaded");

		V2AdStateCache.addV2AdState(AppConfig.application, adSrc.getAppId(), adSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_load_success, AdTypeEnum.cp, true);

		// Stored before onReady, so a listener that shows the ad from its callback finds the field
		// already set.
		AdManager.interactionAd = ad;

		if (listener != null) {
			listener.onReady();
		}
	}
}
