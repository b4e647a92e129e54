/*
 * WebView that logs the x,y coordinates of every touch event, then passes the event to the default
 * handling unchanged.
 */
package com.obnero.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.obnero.util.Logger;

final class TouchLoggingWebView extends WebView {

    TouchLoggingWebView(Context context) {
        super(context);

    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.log("WebView>> "+event.getX()+","+event.getY());
        return super.onTouchEvent(event);
    }
}
