/*
 * Handles the skip button, and only acts once skipping is allowed. It then notifies the listener,
 * sends event 14, the close feedback URLs and events 36 and 38, releases the video and resources,
 * and finishes the hosting AActivity. Earlier taps do nothing.
 */
package com.obnero.view;

import android.view.View;

import com.obnero.http.TrackHelper;
import com.obnero.ui.AActivity;

final class SkipClickListener implements View.OnClickListener {

    private RewardVideoContainer container;

    SkipClickListener(RewardVideoContainer container) {
        this.container = container;
    }

    @Override
    public final void onClick(View v) {
        // Whole seconds are compared: with skipSeconds 5, 4999 ms gives 4 and is ignored, while
        // 5000 ms gives 5 and skips. A skipSeconds of 0 or less disables skipping.
        if ((container.videoBean.skipSeconds() > 0 && container.videoView.getCurrentPosition() / 1000 >= container.videoBean.skipSeconds())) {
            if (container.listener != null)
                container.listener.onClose();
            TrackHelper.trackEvent(container.ad.getTracks(), 14);

            TrackHelper.trackUrls(container.videoBean.getCloseVideoFeedbackUrls());

            TrackHelper.trackEventAsync(container.ad.getTracks(), 36, new TrackHelper.PlayProgress(container.videoDuration, 0, 0));
            TrackHelper.trackEventAsync(container.ad.getTracks(), 38, new TrackHelper.PlayProgress(container.videoDuration, 0, 0));
            RewardVideoContainer.releaseVideo(container);
            RewardVideoContainer.releaseResources(container);
            if (container.getContext() instanceof AActivity) {
                ((AActivity) container.getContext()).finish();
            }
        }
    }
}
