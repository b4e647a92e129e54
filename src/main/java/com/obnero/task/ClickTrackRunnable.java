/*
 * Posted by ApkDownloadListener 500 ms after a download enters state 1. It reports status 2
 * through the owner's executor path and sends track types 3 and 16 for the ad.
 */
package com.obnero.task;

import com.obnero.http.TrackHelper;

final class ClickTrackRunnable implements Runnable {
    private ApkDownloadListener owner;

    ClickTrackRunnable(ApkDownloadListener apkDownloadListener) {
        this.owner = apkDownloadListener;
    }

    @Override
    public final void run() {
        ApkDownloadListener listener = this.owner;
        this.owner.ad.getId();
        listener.updateStatus(2);
        TrackHelper.sendTracks(this.owner.ad.getTracks(), 3, this.owner.ad.clickid, this.owner.ad.dstlink);
        TrackHelper.sendTracks(this.owner.ad.getTracks(), 16, this.owner.ad.clickid, this.owner.ad.dstlink);
    }
}
