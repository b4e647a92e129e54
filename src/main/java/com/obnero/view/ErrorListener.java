/*
 * On a MediaPlayer error, it passes the what and extra codes to the listener and fires the error
 * feedback URLs and event 45. It then shows the close button so the user can leave.
 */
package com.obnero.view;

import android.media.MediaPlayer;
import android.view.View;

import com.obnero.http.TrackHelper;
import com.obnero.util.Logger;

final class ErrorListener implements MediaPlayer.OnErrorListener {
    private RewardVideoContainer container;

    ErrorListener(RewardVideoContainer container) {
        this.container = container;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.log("RewardVideoContainer onError: what " + what + ",extra " + extra);
        if (container.listener != null)
            container.listener.onError("播放失败: what " + what + ",extra " + extra);
        TrackHelper.trackUrls(container.videoBean.getPlayErrorFeedbackUrls());
        TrackHelper.trackEventAsync(container.ad.getTracks(), 45, new TrackHelper.PlayProgress(container.videoDuration, 0, 2));
        container.closeButton.setVisibility(View.VISIBLE);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // OnCompletionListener.
        return true;
    }
}
