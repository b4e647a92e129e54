/*
 * Wraps a banner load listener so that a failed attempt leads to another attempt instead of ending
 * the request. onReady passes straight through to the caller's listener. onError records the
 * message and calls YAPI.loadBanner again with the same activity, original listener and V2AdTag.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.bean.V2AdTag;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.Lg;

final class BannerLoadFallbackListener implements LoadListener {
    private LoadListener listener;
    private Activity activity;
    private V2AdTag tag;

    BannerLoadFallbackListener(LoadListener listener, Activity activity, V2AdTag tag){
        this.listener = listener;
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onReady(){
        if (this.listener != null) {
            this.listener.onReady();
        }
    }

    @Override
    public final void onError(String message){
        // The message is stored before the retry, so YAPI.msg holds the most recent failure text
        // while the next attempt runs.
        YAPI.msg = message;
        Lg.d("loadBanner onError->" + message);
        YAPI.loadBanner(this.activity, this.listener, this.tag);
    }
}
