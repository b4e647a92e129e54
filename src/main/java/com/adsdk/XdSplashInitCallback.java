/*
 * Holds an XD splash that needs a host view until SDK initialization completes. On success
 * V1YLoadAd.showXDSplash gets the stored activity, the ViewGroup container and the listener. On
 * failure a non-null SplashListener receives AppConfig.initFailedMessage, and init is restarted
 * asynchronously with no callback.
 */
package com.adsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.AdInitializer;

final class XdSplashInitCallback implements InitStatusListener {
    private Activity activity;
    private ViewGroup container;
    private SplashListener listener;

    XdSplashInitCallback(Activity activity, ViewGroup container, SplashListener listener){
        this.activity = activity;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(){
        // The container is used only after init finishes, which can be some time after
        // construction, so it has to remain valid until then.
        V1YLoadAd.showXDSplash(this.activity, this.container, this.listener);
    }

    @Override
    public final void onFail(String message){
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
