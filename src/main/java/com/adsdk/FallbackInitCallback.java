package com.adsdk;

import android.app.Activity;
import android.content.Context;

import com.valdavo.config.AdConfig2;
import com.valdavo.config.AppConfig;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.parser.TagParser;
import com.valdavo.util.AdInitializer;

/**
 * Resumes the fallback chain through YAPI.loadNext once init succeeds.
 */
final class FallbackInitCallback implements InitStatusListener {
    private Activity activity;
    private LoadListener listener;

    FallbackInitCallback(Activity activity, LoadListener listener){
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(){
        // AdConfig2.SEPARATOR is read and split on commas only now, at init success, not when this
        // callback is built.
        YAPI.loadNext(this.activity, this.listener, TagParser.splitToList(AdConfig2.SEPARATOR, ","));
    }

    /**
     * Reports AppConfig.initFailedMessage, then restarts init with no status listener; the chain
     * does not resume here.
     */
    @Override
    public final void onFail(String message){
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync((Context) AppConfig.application, (InitStatusListener)null);
    }
}
