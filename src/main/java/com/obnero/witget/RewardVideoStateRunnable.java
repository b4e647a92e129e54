/*
 * Runs on the UI thread for each download state of the reward video and maps it to listener calls
 * and tracking events. State 2 calls onLoad and sends tracking events 13 and 39 plus the
 * load-finish feedback URLs. State 3 reports a download error and sends event 40. Any other state
 * does nothing.
 */
package com.obnero.witget;

import com.obnero.http.TrackHelper;

final class RewardVideoStateRunnable implements Runnable {
    private RewardVideoDownloadListener listener;
    private int state;

    RewardVideoStateRunnable(RewardVideoDownloadListener listener, int state) {
        this.listener   =   listener;
        this.state      =   state;
    }

    @Override
    public void run() {
        // 2: download finished, 3: download failed
        if (state == 2) {
            if (listener.loader.listener != null) {
                listener.loader.listener.onLoad();
            }
            // Reads video.ad without a null check; the load step sets it before it starts the
            // download.
            TrackHelper.trackEventAsync(listener.loader.video.ad.getTracks(), 13,
                    new TrackHelper.PlayProgress(0, 0, 1));
            if (listener.loader.video.videoBean != null)  {
                TrackHelper.trackUrls(listener.loader.video.videoBean.getLoadFinishFeedbackUrls());
                TrackHelper.trackEventAsync(listener.loader.video.ad.getTracks(), 39,
                        new TrackHelper.PlayProgress(0, 0, 1));
            }
        } else if (state == 3) {
            if (listener.loader.listener != null) {
                listener.loader.listener.onError("视频文件下载失败");
            }
            TrackHelper.trackEventAsync(listener.loader.video.ad.getTracks(), 40,
                    new TrackHelper.PlayProgress(0, 0, 2));
        }
    }
}
