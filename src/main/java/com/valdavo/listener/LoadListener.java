/*
 * Load result: onReady once the ad is usable, onError with a message.
 */
package com.valdavo.listener;

/**
 * 广告加载回调。
 */
public interface LoadListener {
    void onReady();

    void onError(String msg);
}
