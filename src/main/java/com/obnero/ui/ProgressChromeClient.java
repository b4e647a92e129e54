/*
 * Chrome client that logs each page-load progress value, from 0 to 100, after the default
 * handling.
 */
package com.obnero.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obnero.util.Logger;

final class ProgressChromeClient extends WebChromeClient{
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        Logger.log("progress>>" + newProgress);
    }
}
