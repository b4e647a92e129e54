/*
 * Splash ad view whose constructors at once queue a background request on the ad manager's
 * executor. requestapi fetches splash ads, parses the JSON with Gson and starts downloading the
 * first ad's image, with ApiAdLoadCallback receiving the download result. displaybitmap, which
 * adds views and so must run on the UI thread, lays out the stretched image, a countdown skip
 * button at top right and an ad badge at bottom right, then reports the impression. The AdListener
 * gets onNoAD on each failure path in requestapi, onADShow when the image is shown and
 * onADDismissed from finishsplash.
 */
package com.obnero.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnero.XDAPI;
import com.obnero.bean.Ad;
import com.obnero.bean.Ads;
import com.obnero.http.AdHttpManager;
import com.obnero.http.TrackHelper;
import com.obnero.listener.AdListener;
import com.obnero.task.DownloadManager;
import com.obnero.task.DownloadStorage;
import com.obnero.util.ActivityUtil;
import com.obnero.util.Logger;
import com.obnero.witget.AdIconBitmaps;
import com.obnero.witget.AdManager;
import com.google.gson.Gson;

import java.io.File;

/**
 * 开屏展示组件
 */
public class XDSplashView extends FrameLayout {
    Activity activity;
    private String posision_id;
    /**
     * Set to the first ad before its image download starts; displaybitmap reads its tracks, so it
     * must be set before displaybitmap runs.
     */
    Ad currentad;
    AdListener adListener;

    /**
     * The request starts inside the constructor, so listener callbacks can come before this view
     * is attached to any window.
     */
    public XDSplashView(@NonNull Activity activity, AdListener adListener) {
        super(activity);
        this.activity = activity;
        this.adListener = adListener;
        init();
    }

    public XDSplashView(@NonNull Activity activity, String posision_id, AdListener adListener) {
        super(activity);
        this.activity = activity;
        this.adListener = adListener;
        this.posision_id = posision_id;
        init();
    }

    private void init() {
        request();
    }

    private void request() {
        AdManager.getInstance(null);
        AdManager.getExecutor().execute(new ApiRequestTask(this));
    }

    /**
     * 请求api广告
     */
    final void requestapi() {
        Logger.log("request api splash");
        // Waits for the response before returning, so requestapi must run off the UI thread, as it
        // does through the executor task queued by request().
        String json = AdHttpManager.requestAdsWithTimeout(AdHttpManager.TYPE_SPLASH, 3);
        Ad[] ads = null;
        // Null or empty JSON skips parsing and leaves ads null, which ends in onNoAD with code
        // "1".
        if (!TextUtils.isEmpty(json)) {
            Ads as = new Gson().fromJson(json, Ads.class);
            // A positive code, a null list or an empty list all count as no fill; the listener
            // gets the server's own code and message, and nothing is downloaded.
            if (as.getCode() > 0 || as.getAds() == null || as.getAds().size() == 0) {
                if (adListener != null) {
                    adListener.onNoAD("" + as.getCode(), as.getMsg());
                }
                return;
            } else {
                // Copies the list into an array of the same size; only index 0 is used below.
                ads = new Ad[as.getAds().size()];
                for (int i = 0; i < ads.length; i++) {
                    ads[i] = as.getAds().get(i);
                }
            }
        }
        if (ads != null && ads.length != 0) {
            try {
                currentad = ads[0];
                String imgurl = ads[0].getImgUrl();
                File cacheFile = DownloadStorage.getPlainFile(imgurl);
                DownloadManager.getInstance(XDAPI.app);
                DownloadManager.downloadPic(imgurl, cacheFile, new ApiAdLoadCallback(this));
            } catch (Exception e) {
                if (adListener != null) {
                    adListener.onNoAD("2", "api " + e.getMessage());
                }
            }
        } else {
            if (adListener != null) {
                adListener.onNoAD("1", "api no ads");
            }
        }
    }

    /**
     * 显示接口广告
     */
    final void displaybitmap(Bitmap bitmap) {
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(bitmap);
        // FIT_XY stretches the image to the full view, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        //展示跳过按钮
        TextView button = new TextView(activity);
        button.setTextColor(Color.WHITE);
        DownloadManager.setRoundedBackground(button, "#b3b3b3");
        // Padding is 6dp left and right and 4dp top and bottom, converted to pixels for this
        // activity's density.
        int pv = DownloadManager.dpToPx(activity, 4.0F);
        int ph = DownloadManager.dpToPx(activity, 6.0F);
        button.setPadding(ph, pv, ph, pv);

        //倒计时
        final SplashCountdownTimer countdown = new SplashCountdownTimer(this, button);
        countdown.start();
        //点击跳过
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first stops any remaining countdown ticks once the user skips.
                countdown.cancel();
                finishsplash();
            }
        });

        // 将按钮添加到视图的右上角
        LayoutParams layoutParamsbutton = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParamsbutton.gravity = Gravity.TOP | Gravity.RIGHT;
        int margin = ActivityUtil.dp(activity, 10);
        layoutParamsbutton.topMargin = margin;
        layoutParamsbutton.rightMargin = margin;
        // Added after the image so it is drawn above it; FrameLayout draws its children in the
        // order they were added.
        addView(button, layoutParamsbutton);

        //添加底部广告图标
        LayoutParams cLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        cLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        ImageView cpImageView = new ImageView(activity);
        cpImageView.setImageBitmap(AdIconBitmaps.adIcon);
        // The badge is the last child added, so it is drawn over the image's bottom-right corner.
        addView(cpImageView, cLayoutParams);

        //图片点击处理
        imageView.setOnTouchListener(new ImageTouchListener(imageView));
        imageView.setOnClickListener(new AdClickListener(this));

        if (adListener != null) {
            adListener.onADShow();
        }
        //展示事件上报
        feedback(0);
        TrackHelper.trackEvent(currentad.getTracks(), 1);
    }

    /**
     * 点击跳过，关闭
     */
    final void finishsplash() {
        //成功关闭开屏回调方法
        if (adListener != null) {
            // Only the listener is told; this view is not removed here, so its owner has to take
            // it off the screen.
            adListener.onADDismissed();
        }
    }

    void feedback(int type) {
        // The report runs as a ClickReportTask on the executor, with the type passed through;
        // displaybitmap passes 0.
        AdManager.getInstance(null);
        AdManager.getExecutor().execute(new ClickReportTask(this, type));
    }


}
