/*
 * Receives the result of an express native ad request. A non-empty result records a load success
 * against AdManager.nativeSrc and hands the first ad, wrapped in NativeInfo, to the
 * NAdLoadListener. An error or an empty result falls back to AdManager.loadFeedAd for the same
 * slot, passing on the listener and the retry flag.
 */
package com.valdavo.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.util.Lg;
import com.valdavo.util.V2AdStateCache;
import com.valdavo.view.NativeInfo;

import java.util.List;

final class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {

	private V2AdSrc adSrc;
	private TTAdNative ttAdNative;
	private NAdLoadListener listener;
	private boolean retryOnFail;

	ExpressAdLoadListener(V2AdSrc adSrc, TTAdNative ttAdNative, NAdLoadListener listener, boolean retryOnFail) {
		this.adSrc = adSrc;
		this.ttAdNative = ttAdNative;
		this.listener = listener;
		this.retryOnFail = retryOnFail;
	}

	@Override
	public final void onError(int code, String message) {
		Lg.d("V2APICSJ loadExpressNativeAd onError " + message);

		// The listener gets no onError on this path, unlike the empty-result branch below, which
		// sends onError before it also falls back.
		AdManager.loadFeedAd(adSrc.getSlotId(), ttAdNative, listener, retryOnFail);
	}

	@Override
	public final void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
		Lg.d("V2APICSJ loadExpressNativeAd onNativeExpressAdLoad: ");

		if (ads == null || ads.size() == 0) {

			if (listener != null) {
				listener.onError(AppConfig.noAdMessage);
			}

			AdManager.loadFeedAd(adSrc.getSlotId(), ttAdNative, listener, retryOnFail);
			return;
		}

		V2AdStateCache.addV2AdState(AppConfig.application, AdManager.nativeSrc.getAppId(), AdManager.nativeSrc.getSlotId(), SdkTypeEnum.CSJ, AdStateConstants.status_load_success, AdTypeEnum.xxl, true);

		// Only the first ad is used; any further ads in the list are ignored.
		TTNativeExpressAd ad = ads.get(0);

		if (listener != null) {
			listener.onReady(new NativeInfo(ad));
		}
	}
}
