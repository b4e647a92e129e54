/*
 * Handles a tap on the reward video's ad body. It notifies the container's listener and logs the
 * video data. When the ad exists and the video is clickable, or playback has reached startState,
 * it passes the click to AdClickHandler and fires the video's click tracker URLs.
 */
package com.obnero.view;

import android.view.View;

import com.obnero.http.AdHttpManager;
import com.obnero.http.TrackHelper;
import com.obnero.util.AdClickHandler;
import com.obnero.util.Logger;
import com.google.gson.Gson;

final class AdBodyClickListener implements View.OnClickListener {

    private RewardVideoContainer container;

    AdBodyClickListener(RewardVideoContainer container) {
        this.container = container;
    }

    @Override
    public final void onClick(View v) {
        if (container.listener != null)
            container.listener.onClick();
        Logger.log("adBody VideoBase->" + new Gson().toJson(container.ad.getVideoBase()));
        Logger.log("VideoBase clickAble->" + container.videoBean.clickAble());
        // A non-clickable video still accepts the tap once lastState equals startState, which
        // CompletionListener sets when playback ends.
        if (container.ad != null && (container.videoBean.clickAble() || (!container.videoBean.clickAble() && container.lastState == container.startState))) {
            // The second PlayProgress argument is 1 when playback has reached startState and 0
            // otherwise.
            AdClickHandler.handleClick(container.ad, AdHttpManager.TYPE_REWARD, container.getContext(), new TrackHelper.PlayProgress(container.videoDuration, container.lastState == container.startState ? 1 : 0, 0), null);
            TrackHelper.trackUrls(container.videoBean.getClickTrackers());
        }
    }
}
