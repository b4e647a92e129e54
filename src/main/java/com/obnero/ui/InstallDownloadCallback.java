/*
 * Callback for a WebView-started APK download: when the task reports state 2 it installs the APK,
 * and it ignores progress updates.
 */
package com.obnero.ui;

import com.obnero.task.DownloadListener2;
import com.obnero.task.DownloadStorage;
import com.obnero.task.DownloadTask;
import com.obnero.util.ActivityUtil;

final class InstallDownloadCallback implements DownloadListener2{
    private AppDownloadListener owner;
    private String url;
    InstallDownloadCallback(AppDownloadListener adl, String u){
        this.owner = adl;
        this.url = u;
    }
    @Override
    public void onStateChanged(DownloadTask task, int state) {
        if (state == 2) {
            // The file is looked up again from the URL, which gives the same target that was
            // passed to downloadFile.
            ActivityUtil.installApk(owner.activity, DownloadStorage.getApkFile(url));
        }
    }

    @Override
    public void onProgress(int progress) {

    }

}
