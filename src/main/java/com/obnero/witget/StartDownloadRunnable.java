/*
 * Runnable that, when run, calls AdHttpManager.startDownload for the stored ad with the arguments
 * 0 and 4.
 */
package com.obnero.witget;

import com.obnero.bean.Ad;
import com.obnero.http.AdHttpManager;

final class StartDownloadRunnable implements Runnable {
    private Ad mAd;

    StartDownloadRunnable(Ad ad) {
        mAd     = ad;
    }

    @Override
    public void run() {
        AdHttpManager.startDownload(mAd, 0, 4);
    }
}
