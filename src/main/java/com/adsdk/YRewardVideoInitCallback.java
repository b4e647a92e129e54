/*
 * Stores the arguments of a reward video load that must wait for SDK initialization, then replays
 * them. On success it calls YAPI.loadRewardVideo with the same activity, listener and position id.
 * On failure it reports AppConfig.initFailedMessage to a non-null listener and starts init again
 * asynchronously with no callback.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.AdInitializer;

final class YRewardVideoInitCallback implements InitStatusListener {
    private Activity activity;
    private LoadListener listener;
    private String posId;

    YRewardVideoInitCallback(Activity activity, LoadListener listener, String posId){
        this.activity = activity;
        this.listener = listener;
        this.posId = posId;
    }

    @Override
    public final void onSuccess(){
        YAPI.loadRewardVideo(this.activity, this.listener, this.posId);
    }

    @Override
    public final void onFail(String message){
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        // Because this init gets null instead of a callback, its completion does not re-run the
        // reward video load held here.
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
