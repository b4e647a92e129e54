/*
 * Wraps a caller's LoadListener for full-screen video loading. Success passes straight through. An
 * error stores its message in the shared V1YAPI.msg and calls V1YAPI.loadFullScreenVideo again
 * with the same activity, listener and id list.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.listener.LoadListener;

import java.util.ArrayList;

final class FallbackFullScreenListener implements LoadListener {

    private LoadListener listener;
    private Activity activity;
    private ArrayList idList;

    FallbackFullScreenListener(LoadListener listener, Activity activity, ArrayList idList) {
        this.listener = listener;
        this.activity = activity;
        this.idList = idList;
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
        V1YAPI.loadFullScreenVideo(activity, listener, idList);
    }
}
