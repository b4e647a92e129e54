/*
 * Delays a GDT splash that needs only a Context and no container until SDK initialization
 * finishes. onSuccess calls the Context overload of V1YLoadAd.showGDTSplash with the stored
 * listener. onFail reports AppConfig.initFailedMessage to a non-null listener and restarts init
 * with a null callback.
 */
package com.adsdk;

import android.content.Context;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.AdInitializer;

final class GdtSplashNoViewInitCallback implements InitStatusListener {
    private Context context;
    private SplashListener listener;

    GdtSplashNoViewInitCallback(Context context, SplashListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(){
        V1YLoadAd.showGDTSplash(this.context, this.listener);
    }

    @Override
    public final void onFail(String message){
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
