/*
 * Callbacks of a reward video ad, from loading through close or error.
 */
package com.obnero.listener;

public interface RewardVideoListener {
    void onLoad();

    void onShow();

    void onClick();

    void onClose();

    void onVideoComplete();

    void onError(String msg);
}
