/*
 * Drives the tracking and bookkeeping for one ad's APK download. When the task enters state 1 it
 * schedules click tracking after 500 ms. On state 2 it marks the ad's package row finished,
 * schedules installation after 1 s, reports status 3 and sends track type 4. On state 3 it marks
 * the row failed.
 */
package com.obnero.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obnero.bean.Ad;
import com.obnero.http.TrackHelper;
import com.obnero.util.Logger;
import com.obnero.witget.AdManager;

public final class ApkDownloadListener implements DownloadListener2 {
    /**
     * Package-private so the posted runnables can read the ad, context and ad type.
     */
    Ad ad;
    int adType;
    Context context;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public ApkDownloadListener(Context context, Ad ad, int adType) {
        this.context = context;
        this.ad = ad;
        this.adType = adType;
    }

    @Override
    public final void onStateChanged(DownloadTask downloadTask, int state) {

        Logger.log("SimpleDownApkListenerImpl state>" + state);
        if (state == 2) {
            // Rows are matched by package name, so this row must already exist through
            // AppDownloadDao.saveRecord for the update to take effect.
            AppDownloadDao.getInstance(this.context).updateState(this.ad.getPackageName(), 2);
            this.mainHandler.postDelayed(new InstallTrackRunnable(this, downloadTask), 1000);
            this.ad.getId();
            updateStatus(3);
            if (this.ad.getClickPosition() == 1) {
                TrackHelper.sendTracks(this.ad.getTracks(), 4, this.ad.clickid, this.ad.dstlink);
            } else {
                TrackHelper.sendTracks(this.ad.getTracks(), 4, this.ad.clickid, this.ad.dstlink);
            }
        } else if (state == 1) {
            this.mainHandler.postDelayed(new ClickTrackRunnable(this), 500);
        } else if (state == 3) {
            AppDownloadDao.getInstance(this.context).updateState(this.ad.getPackageName(), 3);
        }
    }

    @Override
    public final void onProgress(int progress) {

        Logger.log("SimpleDownApkListenerImpl progress>" + progress);


    }

    /**
     * Sends the status report on AdManager's executor instead of the calling thread.
     */
    final void updateStatus(int status) {
        AdManager.getInstance(null);
        AdManager.getExecutor().execute(new StateUpdateRunnable(this, status));
    }
}
