/*
 * Decides what happens each time the VideoView is prepared, based on lastState. On first
 * preparation (playState), it records the duration, sets up the skip bar, starts playback, and
 * starts a 200 ms timer that feeds ProgressHandler, then sends the start tracking. After an
 * interruption in the start status, it resumes from savedPosition. After completion (startState),
 * it stays on the final frame.
 */
package com.obnero.view;

import android.media.MediaPlayer;
import android.view.View;

import com.obnero.bean.video.Video;
import com.obnero.http.TrackHelper;
import com.obnero.util.Logger;

import java.util.Timer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {

    final RewardVideoContainer container;

    PreparedListener(RewardVideoContainer container) {
        this.container = container;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        Logger.log("RewardVideoContainer onPrepared: ");
        if (container.lastState == container.playState) {
            container.videoDuration = container.videoView.getDuration();

            ((Video) container.videoBean).setDuration(container.videoDuration);
            container.skipButton.setMax(container.videoDuration);
            container.skipButton.setProgress(0);
            // getDuration is in milliseconds, so a 30000 ms video gives a halfDuration of 15000,
            // used for the midpoint report.
            container.halfDuration = container.videoDuration / 2;
            container.videoView.start();
            container.lastState = RewardVideoContainer.getStatusStart();
            container.progressTimer = new Timer();
            // The task fires at once and then every 200 ms on the Timer thread; ProgressTask only
            // posts a message, so view updates run in the handler.
            container.progressTimer.schedule(new ProgressTask(this), 0, 200);

            if (container.listener != null) {
                // Event 1 and onShow are sent only when a listener is registered; the events below
                // are sent either way.
                TrackHelper.trackEventAsync(container.ad.getTracks(), 1, new TrackHelper.PlayProgress(container.videoDuration, 0, 0));

                container.listener.onShow();
            }
            container.bottomBar.setVisibility(View.VISIBLE);
            container.endPanel.setVisibility(View.INVISIBLE);

            TrackHelper.trackEventAsync(container.ad.getTracks(), 9, new TrackHelper.PlayProgress(container.videoDuration, 0, 0));
            TrackHelper.trackEventAsync(container.ad.getTracks(), 10, new TrackHelper.PlayProgress(container.videoDuration, 0, 0));
            TrackHelper.trackUrls(container.videoBean.getPlayStartFeedbackUrls());

            TrackHelper.trackEventAsync(container.ad.getTracks(), 31, new TrackHelper.PlayProgress(container.videoDuration, 0, 0));
            TrackHelper.trackEventAsync(container.ad.getTracks(), 37, new TrackHelper.PlayProgress(container.videoDuration, 0, 0));

            if (container.videoBean instanceof Video) {
                ((Video) container.videoBean).setAdBody(container.ad);
            }
        } else if (container.lastState == RewardVideoContainer.getStatusStart()) {
            Logger.log("RewardVideoContainer onPrepared: STATUS_START progress" + container.savedPosition);
            // savedPosition is the last position ProgressHandler recorded, so playback resumes
            // where it stopped.
            container.videoView.seekTo(container.savedPosition);
            container.videoView.start();
            container.progressTimer = new Timer();
            container.progressTimer.schedule(new ResumeProgressTask(this), 0, 200);

        } else if (container.lastState == container.startState) {
            // Seeking to the duration and pausing keeps the final frame on screen without
            // replaying a finished video.
            container.videoView.seekTo(container.videoDuration);
            container.videoView.pause();
        }
    }
}
