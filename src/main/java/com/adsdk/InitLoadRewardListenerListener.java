/*
 * Init-status callback for a reward video. After init succeeds, V1YAPI loads the video using the
 * source list taken from AdConfig2.requestOrder. After a failure, the listener, if any, is given
 * AppConfig.initFailedMessage and init is restarted with no callback, so this load does not run
 * again.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.adapter.AdLoader;
import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.AdInitializer;

/**
 * 激励视频在 SDK 初始化完成后的辅助回调，负责在初始化之后触发视频加载。
 */
final class InitLoadRewardListenerListener implements InitStatusListener {

    /** 发起加载的 Activity。 */
    private Activity activity;
    /** 激励视频加载回调。*/
    private LoadListener listener;

    InitLoadRewardListenerListener(Activity activity, LoadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }


    @Override
    public void onSuccess() {
        // The ids come from AdConfig2.requestOrder split on commas.
        V1YAPI.loadRewardVideo(activity, listener, AdLoader.splitToList(AdConfig2.requestOrder, ","));
    }

    @Override
    public void onFail(String msg) {
        // 仅在加载回调存在时通知错误
        if (listener != null) {
            // The fixed init-failure message is sent, not msg.
            listener.onError(AppConfig.initFailedMessage);
        }
        // 初始化失败后重新发起初始化
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
