/*
 * Forwards onReady to the wrapped LoadListener. On error it records the message in YAPI.msg and
 * calls YAPI.loadRewardVideo with the stored activity and V2AdTag, passing on the original
 * delegate rather than itself.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.bean.V2AdTag;
import com.valdavo.listener.LoadListener;

/**
 * 加载出错时记录错误信息，再交给 YAPI 继续处理
 */
final class LoadFallbackListener implements LoadListener {
    private LoadListener delegate;
    private Activity activity;
    private V2AdTag adTag;

    LoadFallbackListener(LoadListener delegate, Activity activity, V2AdTag adTag) {
        this.delegate = delegate;
        this.activity = activity;
        this.adTag = adTag;
    }

    @Override
    public final void onReady() {
        if (this.delegate != null) {
            this.delegate.onReady();
        }
    }

    @Override
    public final void onError(String error) {
        YAPI.msg = error; // 记录错误信息
        // The delegate's onError is not called from here.
        YAPI.loadRewardVideo(this.activity, this.adTag, this.delegate);
    }
}
