/*
 * Waits for a banner load to finish, then shows the banner in the stored activity and container
 * through V1YAPI.showBanner, passing a BannerAdvertForwarder that wraps this object so show-phase
 * events reach the same advertListener. A load error goes straight to that listener when it is not
 * null.
 */
package com.adsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;

/**
 * Banner 加载回调，加载就绪后展示 Banner 并向业务回调转发广告事件。
 */
final class BannerLoadCallback implements LoadListener {
    private Activity activity;
    private ViewGroup viewGroup;
    /**
     * Package-visible and final so BannerAdvertForwarder can read it directly; it may be null, and
     * then every event is dropped.
     */
    final AdvertListener advertListener;

    BannerLoadCallback(Activity activity, ViewGroup viewGroup, AdvertListener advertListener) {
        this.activity = activity;
        this.viewGroup = viewGroup;
        // 缓存原始业务回调，后续需要进行转发
        this.advertListener = advertListener;
    }

    @Override
    public void onReady() {
        V1YAPI.showBanner(activity, viewGroup, new BannerAdvertForwarder(this));
    }

    @Override
    public void onError(String message) {
        if (advertListener != null) {
            advertListener.onError(message);
        }
    }

}
