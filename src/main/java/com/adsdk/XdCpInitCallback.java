/*
 * Waits for SDK initialization before loading an XD CP ad, with the stored AdvertListener as its
 * only input. Success calls V1YLoadAd.loadXDCP with it. Failure reports
 * AppConfig.initFailedMessage to a non-null listener and restarts init without a callback.
 */
package com.adsdk;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.util.AdInitializer;

final class XdCpInitCallback implements InitStatusListener {
    private AdvertListener listener;

    XdCpInitCallback(AdvertListener listener){
        this.listener = listener;
    }

    @Override
    public final void onSuccess(){
        V1YLoadAd.loadXDCP(this.listener);
    }

    @Override
    public final void onFail(String message){
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
