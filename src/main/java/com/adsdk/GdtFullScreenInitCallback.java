/*
 * Keeps a GDT full-screen video load pending until SDK initialization finishes. onSuccess hands
 * the stored activity and listener to V1YLoadAd.loadGDTFullScreenVideo. onFail reports
 * AppConfig.initFailedMessage to a non-null listener and calls AdInitializer.initAsync on
 * AppConfig.application with a null callback.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.AdInitializer;

final class GdtFullScreenInitCallback implements InitStatusListener {
    private Activity activity;
    private LoadListener listener;

    GdtFullScreenInitCallback(Activity activity, LoadListener listener){
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(){
        V1YLoadAd.loadGDTFullScreenVideo(this.activity, this.listener);
    }

    @Override
    public final void onFail(String message){
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
