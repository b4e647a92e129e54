/*
 * Wraps a native ad load listener so that a failed attempt leads to another attempt. onReady
 * narrows the loader's Object to NativeInfo and passes it to the caller's listener. onError
 * records the message in YAPI.msg and calls YAPI.loadNativeAd again with the same activity,
 * original listener and V2AdTag.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.bean.V2AdTag;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.util.Lg;
import com.valdavo.view.NativeInfo;

final class NativeLoadFallbackListener implements NAdLoadListener {
    private NAdLoadListener listener;
    private Activity activity;
    private V2AdTag tag;

    NativeLoadFallbackListener(NAdLoadListener listener, Activity activity, V2AdTag tag){
        this.listener = listener;
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onReady(Object nativeInfo){
        // If the loader hands over anything other than a NativeInfo, the cast throws
        // ClassCastException before the listener is reached; a null value passes through
        // unchanged.
        NativeInfo info = (NativeInfo)nativeInfo;
        if (this.listener != null) {
            this.listener.onReady(info);
        }
    }

    @Override
    public final void onError(String message){
        Lg.d("YAPI loadNativeAd onError->" + message);
        YAPI.msg = message;
        YAPI.loadNativeAd(this.activity, this.listener, this.tag);
    }
}
