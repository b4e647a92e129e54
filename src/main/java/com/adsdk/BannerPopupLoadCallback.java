/*
 * Shows a loaded banner as a popup through V1YAPI.showBannerAsPopup, handing it a
 * BannerPopupAdvertForwarder built from this object so later events reach advertListener and
 * follow autoReload. Load errors go only to advertListener and do not reschedule rotation, even
 * when autoReload is set.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;

/**
 * Banner 弹窗形式加载回调，加载就绪后以弹窗展示 Banner。
 */
final class BannerPopupLoadCallback implements LoadListener {
    private Activity activity;
    final AdvertListener advertListener;
    final boolean autoReload;

    BannerPopupLoadCallback(Activity activity, AdvertListener advertListener, boolean autoReload) {
        this.activity = activity;
        this.advertListener = advertListener;
        this.autoReload = autoReload;
    }

    @Override
    public void onReady() {
        V1YAPI.showBannerAsPopup(activity, new BannerPopupAdvertForwarder(this));
    }

    @Override
    public void onError(String message) {
        if (advertListener != null) {
            advertListener.onError(message);
        }
    }

}
