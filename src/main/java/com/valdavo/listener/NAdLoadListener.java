/*
 * A generic load callback that hands the loaded ad object to onReady.
 */
package com.valdavo.listener;

/**
 * 原生广告加载回调，就绪时带回广告对象。
 */
public interface NAdLoadListener<T> {
    void onReady(T ad);

    void onError(String msg);
}
