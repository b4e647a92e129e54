/*
 * Download callback that, on success, shows the ad and file given at construction through the
 * AdLoader; a failed download does nothing.
 */
package com.obnero.witget;

import com.obnero.bean.Ad;
import com.obnero.task.AbstractDownloadListener;

import java.io.File;

final class AdShowDownloadListener extends AbstractDownloadListener {
    private AdLoader mAdLoader;
    private Ad mAd;
    private File mFile;

    AdShowDownloadListener(AdLoader adLoader, Ad ad, File file) {
        super();
        mAdLoader   = adLoader;
        mAd         = ad;
        mFile       = file;
    }

    @Override
    public void onSuccess(File file) {
        // Passes the file stored at construction, not the file argument of this callback.
        mAdLoader.showAd(mAd, mFile);
    }

    @Override
    public void onFailure() {
    }
}
