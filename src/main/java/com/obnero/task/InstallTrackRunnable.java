/*
 * Posted by ApkDownloadListener one second after an APK download finishes. It hands the downloaded
 * file to ActivityUtil.installApk and sends track type 5. When the ad's click position is not 1 it
 * also sends type 20 and, for ads with a VideoBase, the install trackers from a Video built over
 * the ad.
 */
package com.obnero.task;

import com.obnero.bean.video.Video;
import com.obnero.http.TrackHelper;
import com.obnero.util.ActivityUtil;

final class InstallTrackRunnable implements Runnable {
    private ApkDownloadListener owner;
    private DownloadTask task;

    InstallTrackRunnable(ApkDownloadListener apkDownloadListener, DownloadTask downloadTask) {
        this.owner = apkDownloadListener;
        this.task = downloadTask;
    }

    @Override
    public final void run() {
        ActivityUtil.installApk(this.owner.context, this.task.getFile());
        if (this.owner.ad.getClickPosition() == 1) {
            TrackHelper.sendTracks(this.owner.ad.getTracks(), 5, this.owner.ad.clickid, this.owner.ad.dstlink);
        } else {
            TrackHelper.sendTracks(this.owner.ad.getTracks(), 5, this.owner.ad.clickid, this.owner.ad.dstlink);
            TrackHelper.sendTracks(this.owner.ad.getTracks(), 20, this.owner.ad.clickid, this.owner.ad.dstlink);
            if (this.owner.ad.getVideoBase() != null) {
                TrackHelper.trackUrls(new Video(this.owner.ad).getInstallTrackers());
            }
        }
    }
}
