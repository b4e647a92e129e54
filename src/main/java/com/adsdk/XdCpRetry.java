package com.adsdk;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.util.AdInitializer;

/**
 * Waits for SDK init, then loads the XD CP. It needs only a listener.
 */
final class XdCpRetry
implements InitStatusListener {
    private AdvertListener listener;

    XdCpRetry(AdvertListener l) {
        this.listener = l;
    }

    @Override
    public final void onSuccess() {
        YLoadAd.loadXDCP(this.listener);
    }

    @Override
    public final void onFail(String msg) {
        // The listener gets AppConfig.initFailedMessage, and init is restarted with no listener.
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
