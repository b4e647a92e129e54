/*
 * Playback events of a video ad, including its completion and any error.
 */
package com.obnero.listener;

public interface VideoPlayListener {
    void onVideoComplete();

    void onVideoClosed();

    void onVideoClicked();

    void onVideoShow();

    void onError(String msg);
}
