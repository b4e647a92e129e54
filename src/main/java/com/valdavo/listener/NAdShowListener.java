/*
 * Display callbacks for a native ad, with the same five methods as AdvertListener.
 */
package com.valdavo.listener;

/**
 * 原生广告展示回调。
 */
public interface NAdShowListener {
    void onShow();

    void onClick();

    void onClosed();

    void onVideoComplete();

    void onError(String msg);
}
