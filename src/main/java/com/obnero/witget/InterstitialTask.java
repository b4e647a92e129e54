/*
 * Runs one interstitial from request to close. show queues run on the shared executor; run fetches
 * and parses the ad list, picks the first ad and downloads its image, handing this task, the ad
 * and the file to the download listener. showAd decodes the file, opens a dialog holding a CpView
 * over the top activity, reports load and show, and queues StartDownloadRunnable. closeAd
 * dismisses the dialog, and refreshAd runs the cycle again.
 */
package com.obnero.witget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;

import com.google.gson.Gson;
import com.obnero.bean.Ad;
import com.obnero.bean.Ads;
import com.obnero.http.AdHttpManager;
import com.obnero.http.TrackHelper;
import com.obnero.listener.AdListener;
import com.obnero.task.DownloadManager;
import com.obnero.task.DownloadStorage;
import com.obnero.util.ActivityUtil;
import com.obnero.util.BitmapUtil;
import com.obnero.view.CpView;

import java.io.File;

/**
 * One interstitial: requests an ad on the executor, downloads its image, then shows it in a
 * CpView dialog over the top activity.
 */
final class InterstitialTask implements AdLoader, Runnable {
    private Context context;
    private AdListener listener;
    /**
     * Set by showAd and read by closeAd; null until an ad has been shown.
     */
    private Dialog dialog;

    InterstitialTask(Context context, AdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    void show() {
        AdManager.getExecutor().execute(this);
    }

    @Override
    public void run() {
        String json = AdHttpManager.requestAds(AdHttpManager.TYPE_INTERSTITIAL);
        Ads ads = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, Ads.class);
        // A null parse result, a positive code, or a missing or empty list ends here. With null
        // the listener gets code "-1"; otherwise it gets the server's code and message.
        if (ads == null || ads.getCode() > 0 || ads.getAds() == null || ads.getAds().size() == 0) {
            if (listener != null) {
                listener.onNoAD(ads == null ? "-1" : "" + ads.getCode(), ads == null ? "没有广告" : ads.getMsg());
            }
            return;
        }
        // Only the first ad in the list is used.
        Ad ad = ads.getAds().get(0);
        File file = DownloadStorage.getPlainFile(ad.getImgUrl());
        DownloadManager.getInstance(context);
        DownloadManager.downloadPic(ad.getImgUrl(), file, new AdShowDownloadListener(this, ad, file));
    }

    @Override
    public void showAd(Ad ad, File file) {
        Bitmap bitmap = BitmapUtil.fromFile(file);
        Activity activity = ActivityUtil.getTopActivity();
        // Without a decoded bitmap, or a top activity to host the dialog, there is nothing to
        // show.
        if (bitmap == null || activity == null) {
            if (listener != null) {
                listener.onNoAD("-1", "无法显示广告");
            }
            return;
        }
        dialog = new NoBackDialog(activity);
        // requestWindowFeature must come before setContentView, and the transparent window
        // background lets CpView's own dim layer show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(new CpView(activity, ad, bitmap, listener, this));
        dialog.show();
        // onADLoad and onADShow fire together, only after the dialog is on screen.
        if (listener != null) {
            listener.onADLoad();
            listener.onADShow();
        }
        // Track event 1 is sent after showing; closing sends event 8 from CpView.
        TrackHelper.trackEvent(ad.getTracks(), 1);
        AdManager.getExecutor().execute(new StartDownloadRunnable(ad));
    }

    @Override
    public void closeAd() {
        // The isShowing check lets closeAd run more than once, and the listener hears of dismissal
        // even when no dialog exists.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onADDismissed();
        }
    }

    @Override
    public void refreshAd() {
        // Starts a new request on the executor; any dialog already open is not dismissed here.
        show();
    }
}
