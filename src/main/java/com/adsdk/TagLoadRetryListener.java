/*
 * Forwards readiness to the wrapped LoadListener. On error it stores the message in YAPI.msg and
 * calls YAPI.loadFullScreenVideo again with the stored activity, listener and V2AdTag, without
 * calling the wrapped listener's onError.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.bean.V2AdTag;
import com.valdavo.listener.LoadListener;

/**
 * 加载出错时记录错误信息，再交给 YAPI 继续处理
 */
final class TagLoadRetryListener implements LoadListener {
    private LoadListener loadListener;
    private Activity activity;
    private V2AdTag v2AdTag;

    TagLoadRetryListener(LoadListener loadListener, Activity activity, V2AdTag v2AdTag) {
        this.loadListener = loadListener;
        this.activity = activity;
        this.v2AdTag = v2AdTag;
    }

    @Override
    public final void onReady() {
        if (this.loadListener != null) {
            this.loadListener.onReady();
        }
    }

    @Override
    public final void onError(String error) {
        YAPI.msg = error; // 记录错误信息
        // Uses the V2AdTag overload, not the position-id one called after initialisation.
        YAPI.loadFullScreenVideo(this.activity, this.loadListener, this.v2AdTag);
    }
}
