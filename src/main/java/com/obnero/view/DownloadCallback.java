/*
 * Receives state changes for a download started by DownloadStartListener. When the state is 2, it
 * installs the APK stored at DownloadStorage.getApkFile for the same URL. Progress updates are
 * ignored.
 */
package com.obnero.view;

import com.obnero.task.DownloadListener2;
import com.obnero.task.DownloadStorage;
import com.obnero.task.DownloadTask;
import com.obnero.util.ActivityUtil;

final class DownloadCallback implements DownloadListener2 {
    private DownloadStartListener owner;
    private String url;

    DownloadCallback(DownloadStartListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onStateChanged(DownloadTask task, int state) {
        if (state == 2) {
            ActivityUtil.installApk(owner.container.getContext(), DownloadStorage.getApkFile(url));
        }
    }

    @Override
    public final void onProgress(int progress) {
    }
}
