/*
 * A native-ad base laid out like BannerAd, reusing its AdView container for position and size.
 * Subclasses provide the view, loading and showing, and refresh does nothing by default.
 */
package com.xh.base;

import android.app.Activity;
import android.view.View;

public abstract class NativeAd {
    protected Activity activity;
    protected AdType.AdListener2 listener;
    protected BannerAd.AdView adView;

    public NativeAd(Activity activity, String sdkAppId, String sdkSlotId, AdType.AdListener2 listener, int x, int y, int width, int height) {
        this.activity = activity;
        this.listener = listener;
        this.adView = new BannerAd.AdView(activity, x, y, width, height);
    }

    public abstract View getView();

    public abstract void load();

    public abstract void show(Activity activity);

    public void refresh() {
    }
}
