/*
 * Keeps the shared flag V1YAd.videoLoad in step with the last load result: true on ready, false on
 * error. Each event is then forwarded to an optional wrapped listener.
 */
package com.adsdk;

import com.valdavo.listener.LoadListener;

final class VideoLoadListener3 implements LoadListener {

    private LoadListener listener;

    VideoLoadListener3(LoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReady() {
        V1YAd.videoLoad = true;

        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void onError(String msg) {
        V1YAd.videoLoad = false;
        if (listener != null) {
            listener.onError(msg);
        }
    }
}
