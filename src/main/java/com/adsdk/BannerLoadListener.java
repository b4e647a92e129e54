/*
 * Passes readiness straight to the caller's LoadListener. On a load error it stores the message in
 * V1YAPI.msg and calls V1YAPI.loadBanner again with the same activity, listener and tag list.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.listener.LoadListener;
import com.valdavo.util.Lg;

import java.util.ArrayList;

/**
 * banner — 加载出错时记录错误信息，再交给 V1YAPI 继续处理
 */
final class BannerLoadListener implements LoadListener {
    private LoadListener loadListener;
    private Activity activity;
    private ArrayList adTags;

    BannerLoadListener(LoadListener loadListener, Activity activity, ArrayList adTags) {
        this.loadListener = loadListener;
        this.activity = activity;
        this.adTags = adTags;
    }

    @Override
    public final void onReady() {
        if (this.loadListener != null) {
            this.loadListener.onReady();
        }
    }

    @Override
    public final void onError(String error) {
        V1YAPI.msg = error; // 记录错误信息
        Lg.d("loadBanner onError->" + error);
        // The wrapped listener's onError is never called from this class, so the caller hears
        // about the error only through what this loadBanner call does.
        V1YAPI.loadBanner(this.activity, this.loadListener, this.adTags);
    }
}
