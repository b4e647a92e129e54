/*
 * Banner listener for a BannerAdView that reacts only to close, by removing all of the banner
 * view's children; show, click and error events are ignored.
 */
package com.obnero.view;

import android.view.View;
import com.obnero.view.BannerView.BannerListener;

final class BannerAdViewListener implements BannerListener {
	private BannerAdView bannerView;
	BannerAdViewListener(BannerAdView bv) {
		this.bannerView = bv;
	}
	@Override
	public void onBannerShow() {
		
	}

	@Override
	public void onBannerClick() {
		
	}

	@Override
	public void onBannerClose(View view) {
		bannerView.removeAllViews();
		
	}

	@Override
	public void onBannerError(String code, String message) {
		
	}

}
