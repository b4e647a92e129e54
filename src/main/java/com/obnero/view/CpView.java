/*
 * Builds the interstitial's view: a dimmed full-screen layer with a centred box that stacks the
 * scaled ad image, the ad logo at bottom-right and a 24 dp close button at top-right. The image
 * and the close button get listener objects built around this view. onclosecp reports track event
 * 8 and hands closing to the AdLoader. onclickcp runs the shared click handler for the
 * interstitial type, then notifies the AdListener.
 */
package com.obnero.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obnero.bean.Ad;
import com.obnero.http.AdHttpManager;
import com.obnero.http.TrackHelper;
import com.obnero.listener.AdListener;
import com.obnero.util.ActivityUtil;
import com.obnero.util.AdClickHandler;
import com.obnero.witget.AdIconBitmaps;
import com.obnero.witget.AdLoader;

/**
 * 插屏广告视图: the ad image centred on a dimmed background, a close button and the ad logo.
 */
public final class CpView extends FrameLayout {
    /**
     * 1 lets a tap outside the ad close it.
     */
    public static int closeCpOnOutside = 0;
    FrameLayout adview;
    private Ad ad;
    private AdListener listener;
    private AdLoader loader;

    public CpView(Context context, Ad ad, Bitmap bitmap, AdListener listener, AdLoader loader) {
        super(context);
        this.ad = ad;
        this.listener = listener;
        this.loader = loader;
        // Alpha 0x99 (153 of 255, about 60%) over black dims whatever lies under the dialog.
        setBackgroundColor(0x99000000);
        setOnClickListener(new OutsideClickListener(this));
        // The image takes four fifths of the screen width, e.g. 864 px on a 1080 px screen.
        int width = ActivityUtil.getScreenWidth(context) * 4 / 5;
        adview = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(bitmap);
        imageView.setOnTouchListener(new ImageTouchListener(imageView));
        imageView.setOnClickListener(new CpItemClickListener(this));
        // The height keeps the bitmap's aspect ratio: a 600x400 bitmap at width 864 gets
        // 864*400/600 = 576 px. Math.max keeps a zero-width bitmap from dividing by zero.
        adview.addView(imageView, new LayoutParams(width, width * bitmap.getHeight() / Math.max(1, bitmap.getWidth())));
        // The ad, its logo and the close button share one box centred on the dimmed screen.
        FrameLayout box = new FrameLayout(context);
        box.addView(adview);
        ImageView logo = new ImageView(context);
        logo.setImageBitmap(AdIconBitmaps.adLogo);
        box.addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        ImageView close = new ImageView(context);
        close.setImageBitmap(getclosebitmap(context));
        int size = ActivityUtil.dp(context, 24);
        box.addView(close, new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        close.setOnClickListener(new CloseClickListener2(this));
        // WRAP_CONTENT with CENTER keeps the box at its content size in the middle, so the dimmed
        // area around it takes taps for the listener set on this view.
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The context is not read; the static close icon drawn by AdIconBitmaps is returned.
     */
    public static Bitmap getclosebitmap(Context context) {
        return AdIconBitmaps.closeIcon;
    }

    /**
     * The tracking event goes out before the loader closes the ad.
     */
    void onclosecp() {
        TrackHelper.trackEvent(ad.getTracks(), 8);
        loader.closeAd();
    }

    /**
     * The click handler runs with the interstitial type before the listener is told, and a null
     * listener is skipped.
     */
    void onclickcp(int index) {
        AdClickHandler.handleClick(ad, AdHttpManager.TYPE_INTERSTITIAL, getContext());
        if (listener != null) {
            listener.onADClicked();
        }
    }
}
