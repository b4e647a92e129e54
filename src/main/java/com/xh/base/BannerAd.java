/*
 * The base for banner ads: it stores the activity and event listener and builds an AdView
 * container from the given position and size. Subclasses supply the view, loading and showing, and
 * may override refresh, which does nothing here. The SDK app and slot ids are accepted but not
 * kept, so subclasses must read them in their own constructors.
 */
package com.xh.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BannerAd {
    protected Activity activity;
    protected AdType.AdListener2 listener;
    protected AdView adView;

    public BannerAd(Activity activity, String sdkAppId, String sdkSlotId, AdType.AdListener2 listener, int x, int y, int width, int height) {
        this.activity = activity;
        this.listener = listener;
        this.adView = new AdView(activity, x, y, width, height);
    }

    public abstract View getView();

    public abstract void load();

    public abstract void show(Activity activity);

    public void refresh() {
    }

    /**
     * The container an ad view is shown in: placed at x/y with the given size in px (0 wraps),
     * or by gravity once aligned.
     */
    public static class AdView {
        private final FrameLayout container;
        private final FrameLayout.LayoutParams params;

        public AdView(Context context, int x, int y, int width, int height) {
            container = new FrameLayout(context);
            // -2 is LayoutParams.WRAP_CONTENT, so a width of 0 wraps the content, while a width of
            // 320 stays 320 px.
            params = new FrameLayout.LayoutParams(width > 0 ? width : -2, height > 0 ? height : -2);
            params.leftMargin = x;
            params.topMargin = y;
        }

        /**
         * Margins are cleared so that gravity alone decides the position.
         */
        public void setAlign(int gravity) {
            params.gravity = gravity;
            params.leftMargin = 0;
            params.topMargin = 0;
        }

        public int getHeightInPixels() {
            // A wrapped height is -2, which is reported as 0 rather than as a negative size.
            return Math.max(params.height, 0);
        }

        public void attach(Activity activity) {
            // The parent check stops a second attach from adding the same view again, which would
            // throw.
            if (container.getParent() == null) {
                activity.addContentView(container, params);
            }
        }

        public ViewGroup getContainerView() {
            return container;
        }
    }
}
