/*
 * Handles interaction events of an express interstitial from the SDK's TTNativeExpressAd. A render
 * success records an exposure and then displays the ad in the stored activity. A click records a
 * click, a render failure and a show are only forwarded, and a dismissal is handed to
 * ExpressAdCloseTask. State entries are keyed from the static AdManager.interactionSrc and are
 * skipped when it is null. AdvertListener callbacks are skipped when the listener is null.
 */
package com.valdavo.adapter;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;

final class ExpressAdEventListener implements TTNativeExpressAd.AdInteractionListener {

	/**
	 * Package-visible so that ExpressAdCloseTask can call onClosed on it; it may be null.
	 */
	final AdvertListener listener;
	private Activity activity;

	ExpressAdEventListener(AdvertListener listener, Activity activity) {
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	public final void onAdClicked(View view, int type) {
		Lg.d("V2APICSJ onAdClicked: ");

		if (AdManager.interactionSrc != null) {
			V2AdStateCache.addV2AdState(AppConfig.application, AdManager.interactionSrc.getAppId(), AdManager.interactionSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.cp, true);
		}

		if (listener != null) {
			listener.onClick();
		}
	}

	@Override
	public final void onAdShow(View view, int type) {
		Lg.d("V2APICSJ onAdShow: ");

		if (listener != null) {
			listener.onShow();
		}
	}

	@Override
	public final void onRenderFail(View view, String msg, int code) {
		Lg.d("V2APICSJ onRenderFail: ");

		if (listener != null) {
			listener.onError(msg);
		}
	}

	/**
	 * The ad is shown only after rendering succeeds. Exposure is recorded before
	 * showInteractionExpressAd runs; onShow comes from onAdShow.
	 */
	@Override
	public final void onRenderSuccess(View view, float width, float height) {
		Lg.d("V2APICSJ onRenderSuccess: " + activity);

		if (AdManager.interactionSrc != null) {
			V2AdStateCache.addV2AdState(AppConfig.application, AdManager.interactionSrc.getAppId(), AdManager.interactionSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_exposure, AdTypeEnum.cp, true);
		}

		// Uses the shared AdManager.nativeExpressAd rather than the rendered view, so that field
		// must already hold the ad this listener is attached to.
		AdManager.nativeExpressAd.showInteractionExpressAd(activity);
	}

	/** The shown ad was closed. */
	@Override
	public final void onAdDismiss() {
		new ExpressAdCloseTask(this).run();
	}
}
