/*
 * Handles the close button. It notifies the listener and sends event 8, plus event 14 when the
 * skip bar has not reached its max. It then fires the close feedback URLs and event 38, releases
 * the video and the container's resources, and finishes the hosting AActivity.
 */
package com.obnero.view;

import android.view.View;

import com.obnero.http.TrackHelper;
import com.obnero.ui.AActivity;

final class CloseClickListener implements View.OnClickListener {
    private RewardVideoContainer container;

    CloseClickListener(RewardVideoContainer container) {
        this.container = container;
    }


    @Override
    public final void onClick(View v) {
        if (container.listener != null)
            container.listener.onClose();
        TrackHelper.trackEvent(container.ad.getTracks(), 8);
        // ProgressHandler feeds skip bar progress in milliseconds, and PreparedListener sets its
        // max to the duration, so a progress below max means the video was closed before its end.
        if (container.skipButton != null && container.skipButton.getProgress() < container.skipButton.getMax()) {
            TrackHelper.trackEvent(container.ad.getTracks(), 14);
        }
        TrackHelper.trackUrls(container.videoBean.getCloseVideoFeedbackUrls());
        TrackHelper.trackEventAsync(container.ad.getTracks(), 38, new TrackHelper.PlayProgress(container.videoDuration, 1, 0));
        RewardVideoContainer.releaseVideo(container);
        RewardVideoContainer.releaseResources(container);
        if (container.getContext() instanceof AActivity) {
            ((AActivity) container.getContext()).finish();
        }
    }
}
