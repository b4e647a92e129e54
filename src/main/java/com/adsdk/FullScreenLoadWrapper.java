/*
 * Wraps a full-screen video load listener and records the outcome in YAd.loadFullVideo: true on
 * ready, false on error. The event is then passed on to a non-null listener.
 */
package com.adsdk;

import com.valdavo.listener.LoadListener;

final class FullScreenLoadWrapper
implements LoadListener {
    private LoadListener listener;

    FullScreenLoadWrapper(LoadListener l) {
        this.listener = l;
    }

    public final void onReady() {
        // Set before the listener runs, so the listener already sees the video as loaded.
        YAd.loadFullVideo = true;
        if (this.listener != null) {
            this.listener.onReady();
        }
    }

    public final void onError(String error) {
        YAd.loadFullVideo = false;
        if (this.listener != null) {
            this.listener.onError(error);
        }
    }
}
