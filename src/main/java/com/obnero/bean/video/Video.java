/*
 * Adapts an Ad into the video interface the player reads. Title, icon and description come from
 * the ad itself, while playback and end-screen values come from the ad's VideoBase, which is
 * captured in the constructor or in setAdBody. Quartile play trackers are built only when
 * setDuration is called, so the ad has to be set before that. Every tracker and feedback-URL
 * getter except getPlayTrackers returns null, so callers must accept null lists.
 */
package com.obnero.bean.video;

import com.obnero.bean.Ad;
import com.obnero.bean.AdTrack;
import com.obnero.bean.VideoBase;

import java.util.ArrayList;
import java.util.List;

public class Video implements VideoBeanInterface {


    /**
     * Copied from the ad when the ad is set and null when the ad is null. Playback getters fall
     * back to their defaults when it is null.
     */
    private VideoBase videoBase;
    private Ad adBody;
    private int duration;
    /**
     * Created by the first setDuration call, so getPlayTrackers returns null until a duration has
     * been set.
     */
    private List<PlayTrack> playTracks;

    /**
     * A null ad is accepted, and every getter then returns its default value.
     */
    public Video(Ad adBody) {
        if (adBody != null) {
            this.videoBase = adBody.getVideoBase();
        }
        this.adBody = adBody;

    }


    /**
     * Duration is in milliseconds, since each quartile is divided by 1000 to get seconds. Tracks
     * whose type is not 32, 33 or 34 are ignored. Each call appends another set of trackers to the
     * same list rather than replacing it.
     */
    public void setDuration(int duration) {
        this.duration = duration;
        if (playTracks == null) {
            playTracks = new ArrayList<>();
        }
        if (adBody != null && adBody.getTracks() != null) {
            // Quartile trackers: 25%, 50% and 75% of the duration, in seconds
            for (AdTrack video : adBody.getTracks()) {
                if (video.getType() == 32) {
                    // For example, a duration of 30000 ms gives 30000 * 0.25 / 1000 = 7.5, which
                    // the cast truncates to 7 seconds. The 50% mark is 15 s and the 75% mark is 22
                    // s.
                    playTracks.add(new PlayTrack((int) (duration * 0.25 / 1000), video.getUrls()));
                } else if (video.getType() == 33) {
                    playTracks.add(new PlayTrack((int) (duration * 0.5 / 1000), video.getUrls()));
                } else if (video.getType() == 34) {
                    playTracks.add(new PlayTrack((int) (duration * 0.75 / 1000), video.getUrls()));
                }
            }
        }


    }

    /**
     * Refreshes videoBase along with the ad but leaves playTracks untouched. Trackers built for an
     * earlier ad stay in the list, and new ones appear only after another setDuration call.
     */
    public void setAdBody(Ad adBody) {
        this.videoBase = adBody != null ? adBody.getVideoBase() : null;
        this.adBody = adBody;
    }

    @Override
    public List<String> getActiveTrackers() {
        return null;
    }

    @Override
    public List<String> getClickTrackers() {
        return null;
    }

    @Override
    public List<String> getCloseVideoFeedbackUrls() {
        return null;
    }

    @Override
    public List<String> getFullScreenFeedbackUrls() {
        return null;
    }

    @Override
    public List<String> getInstallTrackers() {
        return null;
    }

    @Override
    public List<String> getLoadFinishFeedbackUrls() {
        return null;
    }

    @Override
    public List<String> getMuteFeedbackUrls() {
        return null;
    }

    @Override
    public List<String> getPlayErrorFeedbackUrls() {
        return null;
    }

    @Override
    public List<String> getPlayFinishFeedbackUrls() {
        return null;
    }

    @Override
    public List<PlayTrack> getPlayTrackers() {
        return playTracks;
    }

    @Override
    public List<String> getPlayStartFeedbackUrls() {
        return null;
    }

    @Override
    public List<String> getUnmuteFeedbackUrls() {
        return null;
    }

    @Override
    public String getTitle() {
        if (adBody == null) {
            return "";
        }
        return adBody.getTitle();
    }

    /**
     * Reuses the ad title, so the end screen shows the same text as getTitle.
     */
    @Override
    public String getEndTitle() {
        if (adBody == null) {
            return "";
        }
        return adBody.getTitle();
    }

    @Override
    public String getIcon() {
        if (adBody == null) {
            return "";
        }
        return adBody.getIconUrl();
    }

    @Override
    public String getDesc() {
        if (adBody == null) {
            return "";
        }
        return adBody.getHtmlBody();
    }

    /**
     * Reuses the ad's HTML body, the same value getDesc returns.
     */
    @Override
    public String getEndDesc() {
        if (adBody == null) {
            return "";
        }
        return adBody.getHtmlBody();
    }


    @Override
    public String getPlayUrl() {
        if (videoBase == null) {
            return "";
        } else {
            return videoBase.getVideoUrl();
        }
    }

    /**
     * Returns true only when a VideoBase exists and its prefetch flag is explicitly false. A
     * missing VideoBase or a null flag both count as not online.
     */
    @Override
    public boolean isPlayOnline() {
        if (videoBase == null) {
            return false;
        } else if (videoBase.getPrefetch() == null) {
            return false;
        } else {
            // A prefetched video plays from its downloaded file.
            return !videoBase.getPrefetch();
        }
    }

    /**
     * Defaults to clickable when there is no VideoBase or its flag is null.
     */
    @Override
    public boolean clickAble() {
        if (videoBase == null) {
            return true;
        } else if (videoBase.getClickAble() == null) {
            return true;
        } else {
            return videoBase.getClickAble();
        }
    }

    @Override
    public String getButtonText() {
        if (videoBase == null) {
            return "";
        } else {
            return videoBase.getButtonText();
        }
    }

    /**
     * Returns an empty list only when there is no VideoBase. Otherwise the VideoBase value is
     * passed through unchanged.
     */
    @Override
    public List<String> getEndImgUrl() {
        if (videoBase == null) {
            return new ArrayList<>();
        } else {
            return videoBase.getEndImgUrl();
        }
    }

    @Override
    public String getEndHtml() {
        if (videoBase == null) {
            return "";
        } else {
            return videoBase.getEndHtml();
        }
    }


    /**
     * Uses a 3-second default only when there is no VideoBase. With a VideoBase its value is
     * returned as is, which may be null.
     */
    @Override
    public Integer skipSeconds() {
        if (videoBase == null) {
            return 3;
        } else {
            return videoBase.getSkipSeconds();
        }
    }


}
