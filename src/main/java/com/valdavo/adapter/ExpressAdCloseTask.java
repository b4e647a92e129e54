/*
 * Reports the close of an express interstitial: the close entry is keyed by the app and slot ids
 * in the shared AdManager.interactionSrc, tagged CSJ and cp, and the user callback is reached
 * through the listener field of the owning event listener.
 */
package com.valdavo.adapter;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.util.V2AdStateCache;

/**
 * Run by ExpressAdEventListener.onAdDismiss when the shown ad is closed. It records
 * status_ad_close and calls onClosed.
 */
final class ExpressAdCloseTask implements Runnable {

	private ExpressAdEventListener adEventListener;

	ExpressAdCloseTask(ExpressAdEventListener adEventListener) {
		this.adEventListener = adEventListener;
	}

	@Override
	public final void run() {
		// When no interstitial source is set in AdManager, the close entry is skipped, but the
		// callback below still runs.
		if (AdManager.interactionSrc != null) {
			V2AdStateCache.addV2AdState(AppConfig.application, AdManager.interactionSrc.getAppId(), AdManager.interactionSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_ad_close, AdTypeEnum.cp, true);
		}

		if (adEventListener.listener != null) {
			adEventListener.listener.onClosed();
		}
	}
}
