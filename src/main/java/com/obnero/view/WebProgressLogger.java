/*
 * Logs each load progress value (0 to 100) reported for a WebView, after the default
 * WebChromeClient handling.
 */
package com.obnero.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obnero.util.Logger;

final class WebProgressLogger extends WebChromeClient {
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Logger.log("progress>>" + newProgress);
    }
}
