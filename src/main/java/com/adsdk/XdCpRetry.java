/*
 * The load needs only the listener and position id, with no activity or context. If initialisation
 * fails, the listener (if any) gets AppConfig.initFailedMessage instead of the SDK's message, and
 * a new asynchronous init is launched with no callback attached.
 */
package com.adsdk;

import com.valdavo.config.AppConfig;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.util.AdInitializer;

/**
 * Waits for SDK init, then loads the XD CP of the saved position.
 */
final class XdCpRetry
implements InitStatusListener {
    private AdvertListener listener;
    private String posId;

    XdCpRetry(AdvertListener l, String position) {
        this.listener = l;
        this.posId = position;
    }

    @Override
    public final void onSuccess() {
        YLoadAd.loadXDCP(this.listener, this.posId);
    }

    @Override
    public final void onFail(String msg) {
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }
        AdInitializer.initAsync(AppConfig.application, null);
    }
}
