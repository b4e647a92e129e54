/*
 * Reports whether SDK initialisation succeeded, with a message on failure.
 */
package com.valdavo.listener;

/**
 * SDK 初始化结果回调。
 */
public interface InitStatusListener {
    void onSuccess();

    void onFail(String msg);
}
