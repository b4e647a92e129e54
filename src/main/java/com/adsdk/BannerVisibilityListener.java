/*
 * Cleans up after a banner container stops being visible. When its Activity is destroyed or
 * finishing, it empties the container, clears YAPI.order_banner, and dismisses and clears the
 * shared YAPI.pw popup.
 */
package com.adsdk;

import android.app.Activity;
import android.view.View;

import com.valdavo.util.Lg;
import com.valdavo.view.CustomerRelativeLayout;

/**
 * banner — 可见性控制：不可见且 Activity 已销毁或结束时，清理 banner 容器和弹窗
 */
final class BannerVisibilityListener implements CustomerRelativeLayout.VisibilityChangedListener {
    private Activity activity;
    private CustomerRelativeLayout bannerLayout;

    BannerVisibilityListener(Activity activity, CustomerRelativeLayout bannerLayout) {
        this.activity = activity;
        this.bannerLayout = bannerLayout;
    }

    @Override
    public final void onVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            Lg.d("onVisibilityChanged visible"); // 可见时只打日志
            return;
        }
        boolean isDestroyed = false; // 用反射检测 Activity 是否已销毁
        try {
            // Looked up by reflection. If the lookup or the call throws, isDestroyed stays false
            // and isFinishing alone decides.
            isDestroyed = (Boolean) activity.getClass().getMethod("isDestroyed").invoke(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isDestroyed || activity.isFinishing()) {
            Lg.d("onVisibilityChanged invisible");
            bannerLayout.removeAllViews();
            YAPI.order_banner = null;
            // The null check turns repeated invisible callbacks after cleanup into a no-op for the
            // popup.
            if (YAPI.pw != null) {
                YAPI.pw.dismiss();
                YAPI.pw = null;
            }
        }
    }
}
