/*
 * Keeps web pages inside the WebView and sends other URL schemes out. Any URL that neither starts
 * with "http" nor equals "about:blank" goes to ActivityUtil.openScheme, and any other URL is
 * loaded into the same WebView. Page start, page finish and load errors are logged, and the
 * default WebViewClient handling still runs.
 */
package com.obnero.view;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obnero.util.ActivityUtil;
import com.obnero.util.Logger;

final class AdWebViewClient extends WebViewClient {
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.log("WebView onPageStarted>>" + url);
        // A load that has already started with a non-web URL is stopped before the scheme is
        // handed to ActivityUtil.openScheme.
        if (!url.startsWith("http") && !url.startsWith("https") && !"about:blank".equalsIgnoreCase(url)) {
            view.stopLoading();
            ActivityUtil.openScheme(view.getContext(), url);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log("WebView shouldOverrideUrlLoadingurl>>" + url);
        if (!url.startsWith("http") && !url.startsWith("https") && !"about:blank".equalsIgnoreCase(url)) {
            ActivityUtil.openScheme(view.getContext(), url);
            return true;
        }
        // Both branches return true, so the WebView's own navigation is cancelled and this
        // explicit loadUrl is what loads web pages.
        view.loadUrl(url);
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = null;
        // WebResourceRequest.getUrl is read only on LOLLIPOP and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            url = request.getUrl().toString();
        }
        Logger.log("WebView shouldOverrideUrlLoadingurl new>>" + url);
        if (!url.startsWith("http") && !url.startsWith("https") && !"about:blank".equalsIgnoreCase(url)) {
            ActivityUtil.openScheme(view.getContext(), url);
            return true;
        }
        view.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Logger.log("WebView onPageFinished>>" + url);
        super.onPageFinished(view, url);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // WebResourceError.getDescription is available from M, so the description is logged only
        // there, while super runs on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.log("WebView onReceivedError>>" + error.getDescription().toString());
        }
        super.onReceivedError(view, request, error);
    }
}
