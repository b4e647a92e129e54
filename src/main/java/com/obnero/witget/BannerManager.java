/*
 * Singleton that keeps one BannerSlot per activity and places a BannerView into the caller's
 * ViewGroup. showBanner retries every second while the top activity is missing, is AActivity, or
 * is TTRewardVideoActivity. Otherwise it drops the slots of finishing or destroyed activities,
 * reuses or creates the top activity's slot, and asks that slot to request a banner. Each slot
 * acts as its BannerView's listener and forwards show, click, close and error events to the
 * caller's AdListener.
 */
package com.obnero.witget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obnero.listener.AdListener;
import com.obnero.task.DownloadManager;
import com.obnero.ui.AActivity;
import com.obnero.util.ActivityUtil;
import com.obnero.util.Logger;
import com.obnero.view.BannerView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class BannerManager {
    private static BannerManager instance;
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by activity, so repeat calls for the same activity reuse the first ViewGroup and
     * listener passed for it and ignore new ones.
     */
    private HashMap<Activity, BannerSlot> slots = new HashMap<>();
    /**
     * The slot from the last showBanner call; closeBanner acts on it.
     */
    private BannerSlot currentSlot;

    private BannerManager() {
    }

    public static BannerManager getInstance() {
        if (instance == null) {
            instance = new BannerManager();
        }
        return instance;
    }

    public final void showBanner(ViewGroup viewGroup, AdListener adListener) {
        Activity topActivity = ActivityUtil.getTopActivity();
        // The comparison uses getClass() ==, so it matches only AActivity itself, not its
        // subclasses.
        if (topActivity == null || topActivity.getClass() == AActivity.class || topActivity.getClass().getSimpleName().equals("TTRewardVideoActivity")) {
            handler.postDelayed(new BannerLoadRunnable(this, viewGroup, adListener), 1000);
        } else {
            currentSlot = null;
            // Slots of activities that are finishing or destroyed are dropped from the map.
            Iterator<Map.Entry<Activity, BannerSlot>> it = slots.entrySet().iterator();
            while (it.hasNext()) {
                Activity key = it.next().getKey();
                // isDestroyed exists only from API 17, so older versions rely on isFinishing
                // alone.
                if (key.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && key.isDestroyed())) {
                    it.remove();
                }
            }
            currentSlot = slots.get(topActivity);
            if (currentSlot == null) {
                currentSlot = new BannerSlot(viewGroup, adListener);
                slots.put(topActivity, currentSlot);
            }
            BannerSlot bannerSlot = currentSlot;
            Logger.log("banner start---------------");
            Logger.log("requestBanner");
            bannerSlot.requestBanner();
        }
    }

    public final void closeBanner() {
        if (currentSlot != null) {
            if (slots.containsValue(currentSlot)) {
                Map<Activity, BannerSlot> map = slots;
                for (Map.Entry<Activity, BannerSlot> entry : map.entrySet()) {
                    Activity key = entry.getKey();
                    BannerSlot value = map.get(key);
                    if (value != null && value.equals(currentSlot)) {
                        // Breaking right after the removal means the entry-set iterator is never
                        // advanced after the map has changed.
                        map.remove(key);
                        break;
                    }
                }
            }
            // Release clears both the caller's ViewGroup and the container, even when the slot was
            // no longer in the map.
            currentSlot.release();
            currentSlot = null;
        }
    }

    final class BannerSlot implements BannerView.BannerListener {
        final class BannerContainer extends RelativeLayout {
            public BannerContainer(Context context) {
                super(context);
            }

            @Override
            protected final void onWindowVisibilityChanged(int i) {
                super.onWindowVisibilityChanged(i);
            }
        }

        private BannerManager outer = BannerManager.this;
        /**
         * Banner height in dp. addBannerView gives the view full width and this height, and a
         * value of -1 selects wrap-content height instead.
         */
        private int bannerHeightDp = 60;
        private BannerContainer container;
        private AdListener listener;
        private ViewGroup parent;

        @Override
        public final void onBannerError(String str, String str2) {
            if (this.listener != null) {
                this.listener.onNoAD(str, str2);
            }
        }

        @Override
        public final void onBannerClick() {
            if (this.listener != null) {
                this.listener.onADClicked();
            }
        }

        /**
         * The parent must be non-null, because its context is read immediately to build the
         * container.
         */
        BannerSlot(@NonNull ViewGroup viewGroup, AdListener adListener) {
            this.container = new BannerContainer(viewGroup.getContext());
            this.parent = viewGroup;
            this.listener = adListener;
        }

        final void release() {
            if (this.parent != null) {
                this.parent.removeAllViews();
            }
            if (this.container != null) {
                this.container.removeAllViews();
            }
        }

        /**
         * Detaches the container from any earlier parent first, since a view can have only one
         * parent and addView would otherwise throw. It then swaps in the new banner and makes the
         * container the parent's only child.
         */
        final void addBannerView(View view) {
            if (this.container.getParent() != null) {
                ((ViewGroup) this.container.getParent()).removeView(this.container);
            }
            this.container.removeAllViews();
            if (this.bannerHeightDp == -1) {
                DownloadManager.setWrapHeightFullWidth(view);
            } else {
                DownloadManager.setFullWidthHeight(view, DownloadManager.dpToPx(view.getContext(), this.bannerHeightDp));
            }
            this.container.addView(view);
            this.parent.removeAllViews();
            this.parent.addView(this.container);
        }

        /**
         * Creating the BannerView starts its background load at once. This slot is set as its
         * listener, and adding the view is posted to the main-looper handler.
         */
        final void requestBanner() {
            BannerView bannerView = new BannerView(this.parent.getContext());
            bannerView.bannerListener = this;
            this.outer.handler.post(new BannerAddRunnable(this, bannerView));
        }

        @Override
        public final void onBannerShow() {
            Logger.log("api onShow");
            System.currentTimeMillis();
            if (this.listener != null) {
                this.listener.onADShow();
            }
        }

        @Override
        public final void onBannerClose(View view) {
            Logger.log("api banner close");
            this.container.removeView(view);
            this.parent.removeAllViews();
            if (this.listener != null) {
                this.listener.onADDismissed();
            }
        }
    }
}
