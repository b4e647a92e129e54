/*
 * Runs on AdManager's executor and forwards the ad, a status code (2 from ClickTrackRunnable, 3
 * once the download finishes) and the listener's ad type to AdHttpManager.startDownload.
 */
package com.obnero.task;

import com.obnero.http.AdHttpManager;

final class StateUpdateRunnable implements Runnable {
    private ApkDownloadListener owner;
    private int state;

    StateUpdateRunnable(ApkDownloadListener apkDownloadListener, int state) {
        this.owner = apkDownloadListener;
        this.state = state;
    }

    @Override
    public final void run() {
        AdHttpManager.startDownload(this.owner.ad, this.state, this.owner.adType);
    }
}
