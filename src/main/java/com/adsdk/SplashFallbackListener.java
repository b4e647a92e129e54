/*
 * Relays splash callbacks to a wrapped SplashListener that may be null, with one exception. On
 * onError it saves the message in YAPI.msg and calls YAPI.showSplash again with the stored
 * activity, container and V2AdTag. The original listener is passed on, not this wrapper.
 */
package com.adsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.valdavo.bean.V2AdTag;
import com.valdavo.listener.SplashListener;

/**
 * 开屏广告 — 出错时记录错误信息，再交给 YAPI 继续处理
 */
final class SplashFallbackListener implements SplashListener {
    private SplashListener delegate;
    private Activity activity;
    /**
     * The view group the splash is shown in; it is reused unchanged for the second showSplash
     * call.
     */
    private ViewGroup container;
    private V2AdTag adTag;

    SplashFallbackListener(SplashListener delegate, Activity activity, ViewGroup container, V2AdTag adTag) {
        this.delegate = delegate;
        this.activity = activity;
        this.container = container;
        this.adTag = adTag;
    }

    @Override
    public final void onClick() {
        if (this.delegate != null) {
            this.delegate.onClick();
        }
    }

    @Override
    public final void onTick() {
        if (this.delegate != null) {
            this.delegate.onTick();
        }
    }

    @Override
    public final void onAdSkip() {
        if (this.delegate != null) {
            this.delegate.onAdSkip();
        }
    }

    @Override
    public final void onClosed() {
        if (this.delegate != null) {
            this.delegate.onClosed();
        }
    }

    @Override
    public final void onShow() {
        if (this.delegate != null) {
            this.delegate.onShow();
        }
    }

    @Override
    public final void onError(String error) {
        YAPI.msg = error; // 记录错误信息
        // The wrapped listener's onError is not called from here.
        YAPI.showSplash(this.activity, this.container, this.delegate, this.adTag);
    }
}
