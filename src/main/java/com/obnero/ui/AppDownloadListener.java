/*
 * Handles downloads started from a WebView: it fetches the URL into the APK file that
 * DownloadStorage derives from it, and InstallDownloadCallback installs the file afterwards.
 */
package com.obnero.ui;

import android.webkit.DownloadListener;

import com.obnero.XDAPI;
import com.obnero.task.DownloadManager;
import com.obnero.task.DownloadStorage;

final class AppDownloadListener implements DownloadListener {
    final AActivity activity;
    AppDownloadListener(AActivity a){
        this.activity = a;
    }
    @Override
    public void onDownloadStart(String url, String agent, String disposition, String contentType, long contentLength) {
        DownloadManager.getInstance(XDAPI.app).downloadFile(url, DownloadStorage.getApkFile(url), new InstallDownloadCallback(this,url));
    }
}
