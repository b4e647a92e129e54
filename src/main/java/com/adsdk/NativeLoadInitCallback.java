/*
 * Stores the arguments of a native ad load that must wait for SDK initialization and replays them
 * when init reports back. On success it calls YAPI.loadNativeAd with the same activity, listener
 * and position id. On failure it reports AppConfig.initFailedMessage to a non-null listener and
 * restarts init asynchronously with no callback.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.util.AdInitializer;

final class NativeLoadInitCallback implements InitStatusListener {
    private Activity activity;
    private NAdLoadListener listener;
    private String posId;

    NativeLoadInitCallback(Activity activity, NAdLoadListener listener, String posId){
        this.activity = activity;
        this.listener = listener;
        this.posId = posId;
    }

    @Override
    public final void onSuccess(){
        // posId is passed through exactly as the caller gave it, so a null or empty id reaches
        // YAPI.loadNativeAd unchanged.
        YAPI.loadNativeAd(this.activity, this.listener, this.posId);
    }

    @Override
    public final void onFail(String message){
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
