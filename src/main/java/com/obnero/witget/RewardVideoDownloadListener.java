/*
 * Download callback for the reward video file that ignores progress and posts each state change to
 * the loading activity's UI thread as a RewardVideoStateRunnable.
 */
package com.obnero.witget;

import com.obnero.task.DownloadListener2;
import com.obnero.task.DownloadTask;

final class RewardVideoDownloadListener implements DownloadListener2 {
    /**
     * Read by RewardVideoStateRunnable to reach the load's listener and video.
     */
    final RewardVideoLoadRunnable loader;

    RewardVideoDownloadListener(RewardVideoLoadRunnable loader) {
        this.loader      =   loader;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onStateChanged(DownloadTask downloadTask, int state) {
        loader.activity.runOnUiThread(new RewardVideoStateRunnable(this, state));
    }
}
