/*
 * Splash callbacks that add countdown ticks and skip to show, click and close.
 */
package com.valdavo.listener;

/**
 * 开屏广告回调。
 */
public interface SplashListener {
    void onShow();

    void onClick();

    void onTick();

    void onAdSkip();

    void onClosed();

    void onError(String msg);
}
