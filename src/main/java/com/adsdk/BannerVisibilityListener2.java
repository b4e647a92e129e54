/*
 * Reacts to visibility changes of a banner's CustomerRelativeLayout. When the layout is hidden and
 * its Activity is destroyed or finishing, it empties the layout, clears V1YAPI.order_banner, and
 * dismisses and drops the shared V1YAPI.pw popup.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.util.Lg;
import com.valdavo.view.CustomerRelativeLayout;

final class BannerVisibilityListener2 implements CustomerRelativeLayout.VisibilityChangedListener {
    private Activity activity;
    private CustomerRelativeLayout layout;

    BannerVisibilityListener2(Activity activity, CustomerRelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    public final void onVisibilityChanged(int visibility) {
        // 0 is View.VISIBLE, so it only logs; any other value (invisible or gone) leads to the
        // teardown check.
        if (visibility == 0) {
            Lg.d("onVisibilityChanged visible");
        } else {
            boolean destroyed = false;

            // isDestroyed is looked up reflectively since older API levels lack it
            try {
                // If the lookup or the call fails, destroyed stays false and only isFinishing
                // decides.
                destroyed = (Boolean) this.activity.getClass().getMethod("isDestroyed").invoke(this.activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (destroyed || this.activity.isFinishing()) {
                Lg.d("onVisibilityChanged invisible");
                this.layout.removeAllViews();

                V1YAPI.order_banner = "";
                if (V1YAPI.pw != null) {
                    V1YAPI.pw.dismiss();
                    V1YAPI.pw = null;
                }
            }
        }
    }
}
