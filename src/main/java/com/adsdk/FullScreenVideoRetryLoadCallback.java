/*
 * Load callback used when a full-screen video has to be loaded before it can be shown. When the
 * video is ready, it sets YAd.loadFullVideo and calls YAd.showFullScreenVideo again with the same
 * activity and listener. Errors go to the listener.
 */
package com.adsdk;

import android.app.Activity;

import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;

final class FullScreenVideoRetryLoadCallback
implements LoadListener {
    private Activity activity;
    private AdvertListener listener;

    FullScreenVideoRetryLoadCallback(Activity act, AdvertListener l) {
        this.activity = act;
        this.listener = l;
    }

    @Override
    public final void onReady() {
        // The flag is set before showFullScreenVideo runs.
        YAd.loadFullVideo = true;
        YAd.showFullScreenVideo(this.activity, this.listener);
    }

    @Override
    public final void onError(String string) {
        if (this.listener != null) {
            this.listener.onError(string);
        }
    }
}
