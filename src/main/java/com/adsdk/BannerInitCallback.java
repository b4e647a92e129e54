/*
 * Stores the arguments of a banner load that has to wait for SDK initialization, then replays them
 * when init reports back. On success it calls YAPI.loadBanner with the same activity, listener,
 * position id and slot index. On failure it reports AppConfig.initFailedMessage to a non-null
 * listener and starts another asynchronous init.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.AdInitializer;

final class BannerInitCallback implements InitStatusListener {
    private Activity activity;
    private LoadListener listener;
    private String posId;
    private int slotIndex;

    BannerInitCallback(Activity activity, LoadListener listener, String posId, int slotIndex){
        this.activity = activity;
        this.listener = listener;
        this.posId = posId;
        this.slotIndex = slotIndex;
    }

    @Override
    public final void onSuccess(){
        YAPI.loadBanner(this.activity, this.listener, this.posId, this.slotIndex);
    }

    @Override
    public final void onFail(String message){
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        // The new init gets null instead of a callback, so it does not resume this pending banner
        // load.
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
