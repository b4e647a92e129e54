/*
 * Keeps an XD reward video load waiting until SDK initialization reports back, with only the
 * listener stored. Success calls V1YLoadAd.loadXDRewardVideo with it. Failure gives a non-null
 * listener AppConfig.initFailedMessage and restarts init with a null callback.
 */
package com.adsdk;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.AdInitializer;

final class XdRewardVideoInitCallback implements InitStatusListener {
    private LoadListener listener;

    XdRewardVideoInitCallback(LoadListener listener){
        this.listener = listener;
    }

    @Override
    public final void onSuccess(){
        V1YLoadAd.loadXDRewardVideo(this.listener);
    }

    @Override
    public final void onFail(String message){
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
