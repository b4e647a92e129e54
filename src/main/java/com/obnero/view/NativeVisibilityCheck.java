/*
 * Applies the quarter-height screen test to the ViewGroup held by the draw listener. The group's
 * top must be at least height/4 below the screen top and at most the screen height minus height/4.
 * Passing sets the native view's isShow, which ends further checks, and calls its listener's
 * onShow.
 */
package com.obnero.view;

import com.obnero.XDAPI;
import com.obnero.util.ScreenUtil;

final class NativeVisibilityCheck implements Runnable {
    private NativeDrawListener owner;

    NativeVisibilityCheck(NativeDrawListener nativeDrawListener) {
        this.owner = nativeDrawListener;
    }

    @Override
    public final void run() {
        int[] location = new int[2];
        owner.group.getLocationOnScreen(location);
        int height = owner.group.getHeight();
        int top = location[1];
        int margin = height / 4;
        if (top < margin || location[1] > ScreenUtil.getInstance(XDAPI.app).getScreenHeight() - margin) {
            return;
        }
        owner.view.isShow = true;
        if (owner.view.listener != null) {
            owner.view.listener.onShow();
        }
    }
}
