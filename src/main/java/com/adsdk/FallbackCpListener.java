/*
 * Wraps a caller's LoadListener for interstitial loading. Success passes straight through. An
 * error stores its message in the shared V1YAPI.msg and calls V1YAPI.loadCP again with the same
 * activity, listener and id list.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.listener.LoadListener;

import java.util.ArrayList;

final class FallbackCpListener implements LoadListener {

    private LoadListener listener;
    private Activity activity;
    private ArrayList cpList;

    FallbackCpListener(LoadListener listener, Activity activity, ArrayList cpList) {
        this.listener = listener;
        this.activity = activity;
        this.cpList = cpList;
    }

    @Override
    public void onReady() {
        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void onError(String msg) {
        V1YAPI.msg = msg;
        // The caller's listener is handed on, not this wrapper, so this wrapper does not see the
        // outcome of the new call.
        V1YAPI.loadCP(activity, listener, cpList);
    }
}
