/*
 * The list getters give tracking URLs for each playback event, and getPlayTrackers ties URLs to a
 * playback second through PlayTrack. The other getters give display text, the media URL and
 * end-card content. Because the interface extends Serializable, every implementation and
 * everything it holds must be serializable to pass through the Intent.
 */
package com.obnero.bean.video;

import java.io.Serializable;
import java.util.List;

/**
 * What the reward video player reads of its ad; it travels in an Intent.
 */
public interface VideoBeanInterface extends Serializable {
    List<String> getActiveTrackers();

    List<String> getClickTrackers();

    List<String> getCloseVideoFeedbackUrls();

    List<String> getFullScreenFeedbackUrls();

    List<String> getInstallTrackers();

    List<String> getLoadFinishFeedbackUrls();

    List<String> getMuteFeedbackUrls();

    List<String> getPlayErrorFeedbackUrls();

    List<String> getPlayFinishFeedbackUrls();

    List<PlayTrack> getPlayTrackers();

    List<String> getPlayStartFeedbackUrls();

    List<String> getUnmuteFeedbackUrls();

    String getTitle();

    String getEndTitle();

    String getIcon();

    String getDesc();

    String getEndDesc();

    String getPlayUrl();

    boolean isPlayOnline();

    boolean clickAble();

    String getButtonText();

    List<String> getEndImgUrl();

    String getEndHtml();

    Integer skipSeconds();
}
