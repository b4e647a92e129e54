/*
 * Wraps an interstitial load listener and passes ready and error on to it when it is not null. On
 * error, if displayOnError was set at construction, YAd.display is also called.
 */
package com.adsdk;

import com.valdavo.listener.LoadListener;

final class CpLoadCallback implements LoadListener {
    private boolean displayOnError;
    private LoadListener listener;

    CpLoadCallback(LoadListener l, boolean displayOnError) {
        this.listener = l;
        this.displayOnError = displayOnError;
    }

    @Override
    public final void onReady() {
        if (this.listener != null) {
            this.listener.onReady();
        }
    }

    @Override
    public final void onError(String string) {
        if (this.listener != null) {
            this.listener.onError(string);
        }
        // The wrapped listener hears about the error before display runs.
        if (this.displayOnError) {
            YAd.display();
        }
    }
}
