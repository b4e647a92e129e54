/*
 * Reacts to a CP ad load. When the ad is ready it shows it through V1YAd.showCP with no listener
 * and true. On error it calls V1YAd.looperCP and drops the message.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.listener.LoadListener;

final class CpShowListener implements LoadListener {
    private Activity activity;

    CpShowListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public final void onReady(){
        V1YAd.showCP(this.activity, null, true);
    }

    @Override
    public final void onError(String message) {
        V1YAd.looperCP();
    }
}
