/*
 * A banner container that fills itself with a full-width BannerView some time after it is built.
 * Each constructor calls oncreate, which posts a BannerStarter for this view on the shared
 * main-thread handler; start goes through request to requestApi, which builds, sizes and adds the
 * banner.
 */
package com.obnero.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obnero.task.DownloadManager;

public class BannerAdView extends FrameLayout{
	/**
	 * Static and bound to the main looper, so the delayed starter runs on the UI thread for every
	 * instance.
	 */
	static Handler handler=new Handler(Looper.getMainLooper());
	private int height=60;
	public BannerAdView(@NonNull Context context) {
		super(context);
		oncreate();
	}

	public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		oncreate();
	}

	public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		oncreate();
	}

	void oncreate()
	{
		handler.postDelayed(new BannerStarter(this), 5000);
	}

	void requestApi()
	{
		BannerView bannerView=new BannerView(getContext());
		bannerView.bannerListener=new BannerAdViewListener(this);
		// Height is in dp: the default 60 becomes a fixed pixel height, while -1 switches to
		// wrap-content height.
		if(height==-1)
			DownloadManager.setWrapHeightFullWidth(bannerView);
		else DownloadManager.setFullWidthHeight(bannerView, DownloadManager.dpToPx(bannerView.getContext(), height));
		addView(bannerView);
	}

	void start()
	{
		request();
	}
	private void request() {
		requestApi();
	}

}
