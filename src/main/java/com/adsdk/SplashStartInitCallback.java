/*
 * Holds a context and splash listener until SDK initialization reports back. Success opens
 * YSplashAllActivity through its start method, with an empty string and null as the last two
 * arguments. Failure sends AppConfig.initFailedMessage to the listener and reruns initialization
 * asynchronously.
 */
package com.adsdk;

import android.content.Context;

import com.valdavo.config.AppConfig;
import com.valdavo.util.AdInitializer;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.ui.YSplashAllActivity;

final class SplashStartInitCallback implements InitStatusListener {
    private Context context;
    private SplashListener listener;

    SplashStartInitCallback(Context context, SplashListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void onSuccess() {
        YSplashAllActivity.start(this.context, this.listener, "", null);
    }

    public final void onFail(String message) {
        if (this.listener != null) {
            this.listener.onError(AppConfig.initFailedMessage);
        }

        AdInitializer.initAsync(AppConfig.application, null);
    }
}
