/*
 * Callbacks for a shown ad, from display through click and close.
 */
package com.valdavo.listener;

/**
 * 广告展示回调。
 */
public interface AdvertListener {
    void onShow();

    void onClick();

    void onClosed();

    void onVideoComplete();

    void onError(String msg);
}
