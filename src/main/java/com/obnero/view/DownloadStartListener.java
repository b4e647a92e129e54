/*
 * Turns a WebView download request into a background file download. The file is saved at
 * DownloadStorage.getApkFile(url), and DownloadCallback installs it.
 */
package com.obnero.view;

import android.webkit.DownloadListener;

import com.obnero.XDAPI;
import com.obnero.task.DownloadManager;
import com.obnero.task.DownloadStorage;

final class DownloadStartListener implements DownloadListener {
    final RewardVideoContainer container;

    DownloadStartListener(RewardVideoContainer container) {
        this.container = container;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The getInstance result is discarded; the call with the application object XDAPI.app
        // comes before the static downloadFile.
        DownloadManager.getInstance(XDAPI.app);
        DownloadManager.downloadFile(url, DownloadStorage.getApkFile(url), new DownloadCallback(this, url));
    }
}
