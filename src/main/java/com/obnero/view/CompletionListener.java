/*
 * Reacts to the end of playback. It stops the progress timer and sets lastState to startState. It
 * replaces the playing UI with the end UI: close button, end panel, and end image or web page in
 * place of the video. It then notifies the listener and sends events 11 and 35 and the finish
 * feedback URLs.
 */
package com.obnero.view;

import android.media.MediaPlayer;
import android.view.View;

import com.obnero.http.TrackHelper;
import com.obnero.util.Logger;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    private RewardVideoContainer container;

    CompletionListener(RewardVideoContainer container) {
        this.container = container;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        Logger.log("RewardVideoContainer onCompletion: ");
        // Cancelling the timer stops ProgressTask from posting further progress messages after the
        // video ends.
        if (container.progressTimer != null) {
            container.progressTimer.cancel();
        }
        container.closeButton.setVisibility(View.VISIBLE);
        container.skipButton.setVisibility(View.INVISIBLE);
        // With lastState at startState, a later onPrepared seeks to the end and pauses, and
        // AdBodyClickListener accepts taps on non-clickable videos.
        container.lastState = container.startState;

        if (container.listener != null)
            container.listener.onVideoComplete();

        container.bottomBar.setVisibility(View.INVISIBLE);
        container.endPanel.setVisibility(View.VISIBLE);
        container.infoButton.setVisibility(View.INVISIBLE);

        TrackHelper.trackEventAsync(container.ad.getTracks(), 11, new TrackHelper.PlayProgress(container.videoDuration, 1, 0));
        TrackHelper.trackUrls(container.videoBean.getPlayFinishFeedbackUrls());
        TrackHelper.trackEventAsync(container.ad.getTracks(), 35, new TrackHelper.PlayProgress(container.videoDuration, 1, 0));

        // When both endImage and endWebView exist, both become visible; either one hides the
        // videoView.
        if (container.endImage != null) {
            container.endImage.setVisibility(View.VISIBLE);
            container.videoView.setVisibility(View.INVISIBLE);
        }
        if (container.endWebView != null) {
            container.endWebView.setVisibility(View.VISIBLE);
            container.videoView.setVisibility(View.INVISIBLE);
        }
    }
}
