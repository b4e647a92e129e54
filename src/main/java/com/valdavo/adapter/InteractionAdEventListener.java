/*
 * Turns events of a shown classic interstitial (TTInteractionAd) into state entries and listener
 * callbacks. A show records an exposure, a click records a click and a dismissal records a close,
 * each keyed from AdManager.interactionSrc with the CSJ and cp tags and the last flag set to true.
 * Each entry is skipped when that source is null, and each callback is skipped when the
 * AdvertListener is null.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;

final class InteractionAdEventListener implements TTInteractionAd.AdInteractionListener {

	private AdvertListener listener;

	InteractionAdEventListener(AdvertListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onAdClicked() {
		Lg.d("cs onInteractionAdLoad onAdClicked");

		if (AdManager.interactionSrc != null) {
			V2AdStateCache.addV2AdState(AppConfig.application, AdManager.interactionSrc.getAppId(), AdManager.interactionSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.cp, true);
		}

		if (listener != null) {
			listener.onClick();
		}
	}

	@Override
	public final void onAdShow() {
		Lg.d("cs onInteractionAdLoad onAdShow");

		// Here the exposure is recorded on the SDK's show event, whereas the express listener
		// records it on render success.
		if (AdManager.interactionSrc != null) {
			V2AdStateCache.addV2AdState(AppConfig.application, AdManager.interactionSrc.getAppId(), AdManager.interactionSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_exposure, AdTypeEnum.cp, true);
		}

		if (listener != null) {
			listener.onShow();
		}
	}

	@Override
	public final void onAdDismiss() {
		Lg.d("cs onInteractionAdLoad onAdDismiss");

		if (AdManager.interactionSrc != null) {
			V2AdStateCache.addV2AdState(AppConfig.application, AdManager.interactionSrc.getAppId(), AdManager.interactionSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_ad_close, AdTypeEnum.cp, true);
		}

		if (listener != null) {
			listener.onClosed();
		}
	}
}
