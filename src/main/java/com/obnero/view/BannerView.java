/*
 * A FrameLayout banner that loads its own ads as soon as it is constructed. The constructor starts
 * BannerLoadTask on the AdManager executor, image downloads report back through onStateChanged,
 * and scheduleShow posts showBanner to the main-looper handler. Once the banner is built,
 * rotateBanner reposts itself every 4 seconds to show one image at a time, and BannerDrawListener
 * checks after draws whether the banner is on screen and then sets shown. The ads array, the shown
 * flag and the handler are package fields shared with these helper classes.
 */
package com.obnero.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.obnero.bean.Ad;
import com.obnero.http.AdHttpManager;
import com.obnero.http.TrackHelper;
import com.obnero.task.DownloadListener2;
import com.obnero.task.DownloadStorage;
import com.obnero.task.DownloadTask;
import com.obnero.util.ActivityUtil;
import com.obnero.util.AdClickHandler;
import com.obnero.util.Logger;
import com.obnero.witget.AdIconBitmaps;
import com.obnero.witget.AdManager;

public final class BannerView extends FrameLayout implements View.OnClickListener, DownloadListener2 {
    public BannerListener bannerListener;
    /**
     * Set by BannerLoadTask on a pool thread before any download starts. showBanner,
     * onStateChanged and the close listener all read it and assume it is non-null.
     */
    Ad[] ads;
    /**
     * Becomes true once BannerVisibilityCheck finds the banner within the screen bounds. After
     * that, draws stop posting checks and onStateChanged ignores further download callbacks.
     */
    boolean shown;
    Handler handler = new Handler(Looper.getMainLooper());
    private ViewFlipper flipper;
    /**
     * Counts rotations without wrapping; rotateBanner takes it modulo the child count.
     */
    private int index = 0;

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        TrackHelper.recordClickLocation(this, motionEvent);
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Recording during interception also captures touches that land on the child images. Those
        // images are clickable and consume the event, so this view's onTouchEvent would not see
        // it.
        TrackHelper.recordClickLocation(this, motionEvent);
        return super.onInterceptTouchEvent(motionEvent);
    }

    public BannerView(Context context) {
        super(context);
        AdManager.getInstance(null);
        // getInstance(null) is called before getExecutor; getExecutor creates the pool itself if
        // none exists yet.
        AdManager.getExecutor().execute(new BannerLoadTask(this));
    }

    /**
     * Must run on the UI thread with ads set; only the first call builds the banner. It adds one
     * full-size FIT_XY image per ad, a 20dp close button in FrameLayout's default top-left
     * position, and the logo at bottom-right. Event code 1 is recorded per ad as it is added.
     */
    final void showBanner() {
        if (flipper != null) {
            return;
        }
        Logger.log("showBanner");
        flipper = new ViewFlipper(getContext());
        for (Ad ad : ads) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Decodes the file that the download wrote for this ad. The tag set next lets onClick
            // recover the Ad.
            imageView.setImageBitmap(BitmapFactory.decodeFile(DownloadStorage.getPlainFile(ad.getImgUrl()).getPath()));
            imageView.setTag(ad);
            imageView.setOnClickListener(this);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            flipper.addView(imageView, layoutParams);
            TrackHelper.trackEvent(ad.getTracks(), 1);
        }
        addView(flipper, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ImageView imageView = new ImageView(getContext());
        int min = ActivityUtil.dp(getContext(), 20);
        addView(imageView, new LayoutParams(min, min));
        imageView.setImageBitmap(AdIconBitmaps.closeIcon);
        imageView.setOnClickListener(new BannerCloseClickListener(this));
        ImageView imageView2 = new ImageView(getContext());
        imageView2.setImageBitmap(AdIconBitmaps.adLogo);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        addView(imageView2, layoutParams2);
        // Resetting the index makes the first image the visible one before the rotation loop
        // starts.
        index = 0;
        rotateBanner();
        // The draw listener is added only after the views exist, so visibility checks start with
        // the first draw of the built banner.
        getViewTreeObserver().addOnDrawListener(new BannerDrawListener(this));
    }

    @Override
    public final void onDisplayHint(int i) {
        super.onDisplayHint(i);
    }

    /**
     * The handler is bound to the main looper, so showBanner runs there whatever thread calls
     * this.
     */
    final void scheduleShow() {
        handler.post(new BannerShowTask(this));
    }

    public interface BannerListener {
        void onBannerShow();

        void onBannerClose(View view);

        void onBannerError(String str, String str2);

        void onBannerClick();
    }

    /**
     * Shows exactly one flipper child, chosen as index modulo the child count, hides the rest,
     * then reposts itself after 4000 ms. For example, with three images and index 4, child 1 is
     * visible. Only showBanner's first call and this method's own posts start it, so returning
     * early when there is no top activity or fewer than two images stops rotation for good.
     */
    final void rotateBanner() {
        if (ActivityUtil.getTopActivity() == null) {
            return;
        }
        if (flipper.getChildCount() < 2) {
            return;
        }
        int childCount = index % flipper.getChildCount();
        for (int i = 0; i < flipper.getChildCount(); i++) {
            View childAt = flipper.getChildAt(i);
            if (i == childCount) {
                childAt.setVisibility(View.VISIBLE);
            } else {
                childAt.setVisibility(View.INVISIBLE);
            }
        }
        index++;
        handler.postDelayed(new BannerRotateTask(this), 4000);
    }

    @Override
    public final void onProgress(int i) {
        Logger.log("banner pic onDownLoading>>" + i);
    }

    @Override
    public final void onStateChanged(DownloadTask downloadTask, int i) {
        Logger.log("banner pic download>>" + i);
        // This check runs on every callback. On state 2, show is scheduled only once every ad has
        // its image on disk; showBanner builds the banner once, however many downloads end here.
        // State 3 goes to onBannerError.
        if (shown) {
            return;
        }
        if (i != 2) {
            if (i == 3 && bannerListener != null) {
                bannerListener.onBannerError("-1", "无法显示广告");
                return;
            }
            return;
        }
        Ad[] bannerAds = ads;
        for (Ad ad : bannerAds) {
            // Any ad whose file is still missing ends this callback; a later completed download
            // repeats the check.
            if (!DownloadStorage.getPlainFile(ad.getImgUrl()).exists()) {
                return;
            }
        }
        scheduleShow();
    }

    @Override
    public final void onClick(View view) {
        // Each image's tag is its Ad, set in showBanner.
        AdClickHandler.handleClick((Ad) view.getTag(), AdHttpManager.TYPE_INTERSTITIAL, getContext());
        if (bannerListener != null) {
            bannerListener.onBannerClick();
        }
    }
}
