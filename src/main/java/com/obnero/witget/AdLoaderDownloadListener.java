/*
 * Download callback that asks the held AdLoader to refresh its ad once a download succeeds; a
 * failed download does nothing.
 */
package com.obnero.witget;

import com.obnero.task.AbstractDownloadListener;

import java.io.File;

final class AdLoaderDownloadListener extends AbstractDownloadListener {
    private AdLoader mAdLoader;

    AdLoaderDownloadListener(AdLoader adLoader) {
        super();
        mAdLoader = adLoader;
    }

    @Override
    public void onSuccess(File file) {
        mAdLoader.refreshAd();
    }

    @Override
    public void onFailure() {
    }
}
