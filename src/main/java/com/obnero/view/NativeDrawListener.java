/*
 * Draw listener for a NativeView. Until the view's isShow flag is set, it posts a
 * NativeVisibilityCheck on every draw. It also holds the ViewGroup whose screen position that
 * check tests.
 */
package com.obnero.view;

import android.os.Handler;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class NativeDrawListener implements ViewTreeObserver.OnDrawListener {
    final NativeView view;
    final ViewGroup group;

    NativeDrawListener(NativeView nativeView, ViewGroup viewGroup) {
        this.view = nativeView;
        this.group = viewGroup;
    }

    @Override
    public final void onDraw() {
        if (!view.isShow) {
            if (view.mHandler == null) {
                view.mHandler = new Handler();
            }
            view.mHandler.post(new NativeVisibilityCheck(this));
        }
    }
}
