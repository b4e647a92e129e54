/*
 * On each timer tick, it reads the playback position and copies it onto the skip bar. It sends
 * event 26 at the midpoint and sends the play trackers once for each whole second reached.
 */
package com.obnero.view;

import android.os.Handler;
import android.os.Message;

import com.obnero.http.TrackHelper;
import com.obnero.util.Logger;

final class ProgressHandler extends Handler {
    private RewardVideoContainer container;

    ProgressHandler(RewardVideoContainer container) {
        this.container = container;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        container.savedPosition = container.videoView.getCurrentPosition();
        container.skipButton.setProgress(container.savedPosition);
        Logger.log("RewardVideoContainer handleMessage: progress " + container.savedPosition);
        // reported once when playback reaches the midpoint
        if (container.savedPosition / 1000 == (container.halfDuration / 1000) && !container.ended) {
            RewardVideoContainer.markEnded(container);
            TrackHelper.trackEventAsync(container.ad.getTracks(), 26, new TrackHelper.PlayProgress(container.videoDuration, 0, 0));
        }
        int position = container.savedPosition / 1000;
        // About five 200 ms ticks fall in each second, and the positions set lets only the first
        // one report it; for example, 3400 ms reports second 3 once.
        if (!container.positions.contains(position)) {
            TrackHelper.trackVideoProgress(container.videoBean.getPlayTrackers(), position, new TrackHelper.PlayProgress(container.videoDuration, 0, 0));
            container.positions.add(position);
        }
    }
}
