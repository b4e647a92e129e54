/*
 * Delays a GDT native ad load until SDK initialization is done. Unlike the CSJ and XD versions, it
 * stores a plain Context rather than an Activity and passes it to V1YLoadAd.loadGDTNativeAd on
 * success. On failure a non-null listener receives AppConfig.initFailedMessage, and init restarts
 * with no callback.
 */
package com.adsdk;

import android.content.Context;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.util.AdInitializer;

final class GdtNativeAdInitCallback implements InitStatusListener {
    private Context context;
    private NAdLoadListener listener;

    GdtNativeAdInitCallback(Context context, NAdLoadListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(){
        V1YLoadAd.loadGDTNativeAd(this.context, this.listener);
    }

    @Override
    public final void onFail(String message){
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
